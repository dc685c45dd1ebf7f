package org.ixnovia.design.data;

import org.ixnovia.design.properties.PropertyHolder;
import org.ixnovia.lib.seq.NucleotideSequence;

/**
 * A sequence that probes are designed for.
 */
public interface Target extends NucleotideSequence, PropertyHolder {
}
