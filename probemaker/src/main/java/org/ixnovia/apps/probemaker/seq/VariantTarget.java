package org.ixnovia.apps.probemaker.seq;

import java.util.List;

/**
 * A target with variants, one of which may be selected.
 */
public interface VariantTarget {

	/** @return the selected variant, or null */
	Variant getVariant();

	/** Selects a variant; null clears the selection. */
	void setVariant(Variant variant);

	Variant[] getVariants();

	/** @return a target for each variant of the selected group */
	List<? extends VariantTarget> expand();
}
