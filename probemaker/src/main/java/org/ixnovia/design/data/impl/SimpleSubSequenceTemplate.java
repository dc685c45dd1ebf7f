package org.ixnovia.design.data.impl;

import org.ixnovia.design.data.PropertyHolderNucleotideSequence;
import org.ixnovia.design.data.TargettedSequence;
import org.ixnovia.lib.seq.Sequence;

/**
 * A template made of a part of a target. Only the ID and the bases are kept.
 */
public class SimpleSubSequenceTemplate extends PropertyHolderNucleotideSequence implements TargettedSequence {

	/** Takes bases start to end of the parent, 1-based and inclusive; empty when start > end. */
	public SimpleSubSequenceTemplate(Sequence parent, String id, byte type, int start, int end, String targetID) {
		this(id, start > end ? "" : parent.seqString().substring(start - 1, end), type, start, end, targetID); //$NON-NLS-1$
	}

	/** Takes the bases as given. */
	public SimpleSubSequenceTemplate(String id, String seq, byte type, int start, int end, String targetID) {
		super(id, seq);
	}
}
