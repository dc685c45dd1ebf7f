package org.ixnovia.lib.seq.alphabet;

/**
 * A symbol of a sequence alphabet.
 */
public interface Symbol {

	char getChar();
}
