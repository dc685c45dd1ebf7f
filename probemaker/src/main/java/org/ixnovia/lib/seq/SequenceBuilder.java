package org.ixnovia.lib.seq;

/**
 * Builds sequence objects of one type.
 */
public interface SequenceBuilder<T> {

	T build(String id, String seq, String description);
}
