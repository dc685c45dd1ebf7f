package org.ixnovia.lib.seq;

/**
 * Thrown on sequence text that cannot be read.
 */
public class SequenceFormatException extends Exception {

	private static final long serialVersionUID = 1L;

	public SequenceFormatException(String message) {
		super(message);
	}
}
