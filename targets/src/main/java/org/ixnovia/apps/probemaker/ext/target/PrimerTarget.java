/*
 * Defines a primer target that has only a 3' template, spanning the whole sequence from 1 to
 * length(); the 5' template is null. The 3' template is given type byte 0 rather than getType().
 */
package org.ixnovia.apps.probemaker.ext.target;

import net.sf.apptools.plugin.PlugIn;

import org.ixnovia.apps.probemaker.ext.Messages;
import org.ixnovia.apps.probemaker.seq.impl.AbstractProbeMakerTarget;
import org.ixnovia.design.data.TargettedSequence;
import org.ixnovia.design.data.impl.SimpleSubSequenceTemplate;
import org.ixnovia.lib.seq.SequenceBuilder;
import org.ixnovia.lib.seq.utils.SequenceBuilderFactory;

public class PrimerTarget extends AbstractProbeMakerTarget implements PlugIn {

	static SequenceBuilder<PrimerTarget> builder = SequenceBuilderFactory.getDefaultBuilder(PrimerTarget.class);
	
	public static SequenceBuilder<PrimerTarget> getSequenceBuilder() {
		return builder;
	}
	
	public static String getBriefDescription() {
		return Messages.getString("PrimerTarget.BRIEF_DESCRIPTION");
	}
	
	public static String getLongDescription() {
		return Messages.getString("PrimerTarget.LONG_DESCRIPTION");
	}
	
	public PrimerTarget() {
		this("", "", "");
	}
	
	/**
	 * The third argument goes to the superclass unchanged.
	 */
	public PrimerTarget(String id, String seq, String name) {
		super(id, seq, name);
	}

	@Override
	protected TargettedSequence getTemplateForFivePrime() {
		return null;
	}

	@Override
	protected TargettedSequence getTemplateForThreePrime() {
		// A fresh template is built on every call, so it follows the current length: a 25-base
		// target gives 1 to 25.
		return new SimpleSubSequenceTemplate(this, "Template for 3'", (byte) 0, 1, length(), getID());
	}


	@Override
	public byte getFivePrimeFixedEnd() {
		return 1;
	}

	@Override
	public byte getThreePrimeFixedEnd() {
		return 2;
	}

}
