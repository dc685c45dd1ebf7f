package org.ixnovia.lib.seq;

/**
 * A sequence as it is shown to a user.
 */
public interface SequenceView {

	String getViewName();

	String getViewSequence();
}
