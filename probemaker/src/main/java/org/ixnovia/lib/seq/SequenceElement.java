package org.ixnovia.lib.seq;

/**
 * A part of a sequence.
 */
public interface SequenceElement {

	/** @return the number of bases in this element */
	int length();
}
