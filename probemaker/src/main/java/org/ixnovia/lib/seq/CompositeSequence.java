package org.ixnovia.lib.seq;

import java.util.List;

/**
 * A sequence made of blocks of other sequences.
 */
public interface CompositeSequence extends Sequence {

	/** @return the blocks, in order */
	List<? extends Sequence> getSequences();
}
