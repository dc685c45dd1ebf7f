package org.ixnovia.apps.probemaker.seq;

/**
 * One variant of a target, such as an allele of a polymorphism.
 */
public interface Variant {

	String getName();

	/** @return the variants that are alternatives to each other, this one among them */
	Variant[] getVariantGroup();
}
