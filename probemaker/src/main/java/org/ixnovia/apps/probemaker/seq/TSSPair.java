package org.ixnovia.apps.probemaker.seq;

import java.util.ArrayList;
import java.util.List;

import org.ixnovia.design.data.PropertyHolderNucleotideSequence;

/**
 * The target specific sequences of a probe: its 5' and 3' arms.
 */
public class TSSPair {

	private final PropertyHolderNucleotideSequence fivePrime;
	private final PropertyHolderNucleotideSequence threePrime;

	/** Either sequence may be null. */
	public TSSPair(PropertyHolderNucleotideSequence fivePrime, PropertyHolderNucleotideSequence threePrime) {
		this.fivePrime = fivePrime;
		this.threePrime = threePrime;
	}

	/** @return the sequences that are not null, 5' first */
	public List<PropertyHolderNucleotideSequence> getSequences() {
		List<PropertyHolderNucleotideSequence> seqs = new ArrayList<PropertyHolderNucleotideSequence>();
		if (fivePrime != null)	seqs.add(fivePrime);
		if (threePrime != null)	seqs.add(threePrime);
		return seqs;
	}
}
