package org.ixnovia.apps.probemaker;

/**
 * Constants of the probe design.
 */
public class ProbeMakerConstants {

	/** The quality of a candidate, indexed by its rank; rank 0 is not ranked. */
	public static String[] qualityStrings = {"not ranked", "high", "medium", "low"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
}
