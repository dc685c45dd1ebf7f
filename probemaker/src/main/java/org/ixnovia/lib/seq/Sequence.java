package org.ixnovia.lib.seq;

import org.ixnovia.lib.Identifiable;

/**
 * A sequence of symbols with an ID.
 */
public interface Sequence extends Identifiable {

	/** @return the symbols as a string */
	String seqString();

	/** @return the number of symbols */
	int length();
}
