package org.ixnovia.lib.seq.alphabet;

/**
 * The four DNA bases.
 */
public enum Nucleotide implements Symbol {
	A, C, G, T;

	public char getChar() {
		return name().charAt(0);
	}
}
