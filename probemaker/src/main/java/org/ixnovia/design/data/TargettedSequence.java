package org.ixnovia.design.data;

import org.ixnovia.lib.seq.NucleotideSequence;

/**
 * A template for a probe arm, taken from a target.
 */
public interface TargettedSequence extends NucleotideSequence {
}
