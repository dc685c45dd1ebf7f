package org.ixnovia.lib.seq;

/**
 * A sequence of nucleotides.
 */
public interface NucleotideSequence extends Sequence {
}
