package org.ixnovia.apps.probemaker.seq.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ixnovia.apps.probemaker.seq.Polymorphism;
import org.ixnovia.apps.probemaker.seq.VariantTarget;
import org.ixnovia.design.data.TargettedSequence;
import org.ixnovia.lib.seq.SequenceElement;
import org.ixnovia.lib.seq.SequenceFormatException;
import org.ixnovia.lib.seq.SequenceStringElement;

/**
 * A target whose sequence holds polymorphisms: SNPs as IUPAC codes (R Y S W K M) and InDels in
 * brackets, as in ACGTRTTG[AA]CT.
 */
public abstract class AbstractComplexTarget extends AbstractProbeMakerTarget implements VariantTarget {

	// A run of bases, an SNP code, or the bases of an InDel in brackets.
	private static final Pattern ELEMENT = Pattern.compile("([ACGT]+)|([RYSWKM])|\\[([ACGT]+)\\]"); //$NON-NLS-1$

	protected List<SequenceElement> sequence = new ArrayList<SequenceElement>();
	protected int targetPoly = -1, variantIndex = -1;
	protected TargettedSequence pat5, pat3;

	public AbstractComplexTarget() {
	}

	/** @throws IllegalArgumentException when the sequence text cannot be read */
	public AbstractComplexTarget(String id, String seq, String desc, byte typ) {
		super(id, seq, desc);
		this.type = typ;
		try {
			setSequence(seq);
		}
		catch (SequenceFormatException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/** Reads the sequence text into a new element list; no variant is selected. */
	public void setSequence(String str) throws SequenceFormatException {
		List<SequenceElement> elements = new ArrayList<SequenceElement>();
		setSequenceRepr(parse(str, getType(), elements));
		sequence = elements;
		createVariants();
		setProbeArmTemplates();
	}

	/** @return the bases of the elements that the text is read into */
	protected String parse(String str, byte type, List<SequenceElement> out) throws SequenceFormatException {
		Matcher m = ELEMENT.matcher(str);
		for (int pos = 0; pos < str.length(); pos = m.end()) {
			m.region(pos, str.length());
			if (!m.lookingAt()) {
				throw new SequenceFormatException("Cannot read the sequence at position " + (pos + 1) + ": " + str.substring(pos));
			}
			if (m.group(1) != null)	out.add(new SequenceStringElement(m.group(1)));
			else if (m.group(2) != null)	out.add(new SNP(m.group(2).charAt(0)));
			else out.add(new InDel(m.group(3)));
		}
		return sequenceOf(out);
	}

	/** @return the elements' strings joined */
	protected String sequenceOf(List<SequenceElement> elements) {
		StringBuilder sb = new StringBuilder();
		for (SequenceElement e : elements) {
			sb.append(((SequenceStringElement) e).seqString());
		}
		return sb.toString();
	}

	public List<SequenceElement> getElements() {
		return sequence;
	}

	/** @return the polymorphisms, in order */
	public Polymorphism[] getPolys() {
		List<Polymorphism> polys = new ArrayList<Polymorphism>();
		for (SequenceElement e : sequence) {
			if (e instanceof Polymorphism)	polys.add((Polymorphism) e);
		}
		return polys.toArray(new Polymorphism[polys.size()]);
	}

	public int countPolys() {
		return getPolys().length;
	}

	/** @return false when a polymorphism is the first or last element or follows another */
	public boolean isValidPoly() {
		for (int i = 0; i < sequence.size(); i++) {
			if ((sequence.get(i) instanceof Polymorphism)
					&& ((i == 0) || (i == sequence.size() - 1) || (sequence.get(i - 1) instanceof Polymorphism))) {
				return false;
			}
		}
		return true;
	}

	protected TargettedSequence getTemplateForFivePrime() {
		return pat5;
	}

	protected TargettedSequence getTemplateForThreePrime() {
		return pat3;
	}

	/** Sets both templates when the target is valid, else clears them. */
	protected void setProbeArmTemplates() {
		pat5 = null;
		pat3 = null;
		if (isValidTarget() == 0) {
			try {
				setTemplateForFivePrimeArm();
				setTemplateForThreePrimeArm();
			}
			catch (UnsupportedOperationException e) {
				// No position yet
				pat5 = null;
				pat3 = null;
			}
		}
	}

	protected abstract void createVariants();

	protected abstract int getPolyPosition(int poly);

	public abstract int getTargetPosition();

	/** @return 0 for a valid target, 1 for misplaced polymorphisms, 2 for no valid selection */
	public abstract byte isValidTarget();

	protected abstract void setTemplateForFivePrimeArm();

	protected abstract void setTemplateForThreePrimeArm();
}
