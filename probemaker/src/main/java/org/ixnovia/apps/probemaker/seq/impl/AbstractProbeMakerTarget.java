package org.ixnovia.apps.probemaker.seq.impl;

import org.ixnovia.apps.probemaker.messages.MessageHolder;
import org.ixnovia.apps.probemaker.seq.ProbeMakerTarget;
import org.ixnovia.design.data.PropertyHolderNucleotideSequence;
import org.ixnovia.design.data.TargettedSequence;
import org.ixnovia.lib.Named;

/**
 * The base of the targets: a named sequence with a type and templates for the probe arms.
 */
public abstract class AbstractProbeMakerTarget extends PropertyHolderNucleotideSequence implements ProbeMakerTarget, Named, MessageHolder {

	/** The target's name. */
	protected String description;
	protected byte type;

	public AbstractProbeMakerTarget() {
	}

	/** The bases are kept as given. */
	public AbstractProbeMakerTarget(String id, String seq, String description) {
		super(id, seq);
		this.description = description;
	}

	public byte getType() {
		return type;
	}

	public String getName() {
		return description;
	}

	public void setName(String name) {
		this.description = name;
	}

	public String getViewName() {
		return getName();
	}

	public String getViewSequence() {
		return seqString();
	}

	protected abstract TargettedSequence getTemplateForFivePrime();

	protected abstract TargettedSequence getTemplateForThreePrime();

	public TargettedSequence getFivePrimeTemplate() {
		return getTemplateForFivePrime();
	}

	public TargettedSequence getThreePrimeTemplate() {
		return getTemplateForThreePrime();
	}
}
