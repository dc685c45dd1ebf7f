package org.ixnovia.apps.probemaker.seq;

import org.ixnovia.lib.seq.SequenceElement;

/**
 * A sequence element that varies between alleles.
 */
public interface Polymorphism extends SequenceElement {

	/** @return the alleles */
	Object[] getVariants();
}
