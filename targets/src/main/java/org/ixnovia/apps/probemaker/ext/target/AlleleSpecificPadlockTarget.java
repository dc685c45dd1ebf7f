package org.ixnovia.apps.probemaker.ext.target;

import org.ixnovia.apps.probemaker.seq.Variant;
import org.ixnovia.apps.probemaker.seq.impl.AbstractComplexTarget;

/**
 * A padlock target whose probes tell the variants of its polymorphisms apart.
 */
public abstract class AlleleSpecificPadlockTarget extends AbstractComplexTarget {

	// No initializers: setSequence sets these while the superclass constructor runs.
	protected Variant[] variants;
	protected Variant variant;

	public AlleleSpecificPadlockTarget(String id, String seq, String desc) {
		super(id, seq, desc, (byte) 0);
	}

	/**
	 * This assigns the same sequence list, variants array and templates objects as vt.
	 */
	public AlleleSpecificPadlockTarget(AlleleSpecificPadlockTarget vt) {
		this.description = vt.description;
		this.sequence = vt.sequence;
		this.type = vt.type;
		this.targetPoly = vt.targetPoly;
		this.variantIndex = vt.variantIndex;
		this.variants = vt.variants;
		this.variant = vt.variant;
		this.pat5 = vt.pat5;
		this.pat3 = vt.pat3;
		setSequenceRepr(vt.seqString());
	}

	public byte getFivePrimeFixedEnd() {
		return 1;
	}

	public byte getThreePrimeFixedEnd() {
		return 2;
	}
}
