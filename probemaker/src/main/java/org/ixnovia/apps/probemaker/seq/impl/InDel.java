package org.ixnovia.apps.probemaker.seq.impl;

import org.ixnovia.apps.probemaker.seq.Polymorphism;
import org.ixnovia.lib.seq.SequenceStringElement;

/**
 * An insertion or deletion of some bases.
 */
public class InDel extends SequenceStringElement implements Polymorphism {

	/** @param bases the inserted bases */
	public InDel(String bases) {
		super(bases);
	}

	/** @return the insertion at index 0 and the deletion, "-", at index 1 */
	public Object[] getVariants() {
		return new Object[] {seqString(), "-"}; //$NON-NLS-1$
	}
}
