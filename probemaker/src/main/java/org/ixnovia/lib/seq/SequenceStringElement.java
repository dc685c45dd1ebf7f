package org.ixnovia.lib.seq;

/**
 * A run of plain bases.
 */
public class SequenceStringElement implements SequenceElement {

	private final String str;

	public SequenceStringElement(String str) {
		this.str = str;
	}

	/** @return the bases */
	public String seqString() {
		return str;
	}

	public int length() {
		return str.length();
	}
}
