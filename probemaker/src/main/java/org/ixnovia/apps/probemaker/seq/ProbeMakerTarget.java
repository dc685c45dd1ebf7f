package org.ixnovia.apps.probemaker.seq;

import org.ixnovia.design.data.Target;
import org.ixnovia.design.data.TargettedSequence;

/**
 * A target with templates for the 5' and 3' probe arms.
 */
public interface ProbeMakerTarget extends Target {

	/** @return the template of the 5' arm, or null */
	TargettedSequence getFivePrimeTemplate();

	/** @return the template of the 3' arm, or null */
	TargettedSequence getThreePrimeTemplate();

	byte getFivePrimeFixedEnd();

	byte getThreePrimeFixedEnd();
}
