package org.ixnovia.apps.probemaker.ext.target;

/**
 * An allele-specific padlock target whose gap between the arms is filled in.
 */
public abstract class GapFillPadlockTarget extends AlleleSpecificPadlockTarget {

	public GapFillPadlockTarget(String id, String seq, String desc) {
		super(id, seq, desc);
	}

	public GapFillPadlockTarget(GapFillPadlockTarget vt) {
		super(vt);
	}
}
