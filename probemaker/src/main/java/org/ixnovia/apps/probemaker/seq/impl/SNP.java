package org.ixnovia.apps.probemaker.seq.impl;

import static org.ixnovia.lib.seq.alphabet.Nucleotide.A;
import static org.ixnovia.lib.seq.alphabet.Nucleotide.C;
import static org.ixnovia.lib.seq.alphabet.Nucleotide.G;
import static org.ixnovia.lib.seq.alphabet.Nucleotide.T;

import org.ixnovia.apps.probemaker.seq.Polymorphism;
import org.ixnovia.lib.seq.SequenceStringElement;
import org.ixnovia.lib.seq.alphabet.Nucleotide;

/**
 * A single nucleotide polymorphism, written as its IUPAC code.
 */
public class SNP extends SequenceStringElement implements Polymorphism {

	// Each code of CODES stands for the bases at the same index of BASES.
	private static final String CODES = "RYSWKM"; //$NON-NLS-1$
	private static final Nucleotide[][] BASES = {{A, G}, {C, T}, {C, G}, {A, T}, {G, T}, {A, C}};

	/** @param iupacCode one of R Y S W K M */
	public SNP(char iupacCode) {
		super(String.valueOf(iupacCode));
	}

	/** @return a Nucleotide for each base that the code stands for */
	public Object[] getVariants() {
		return BASES[CODES.indexOf(seqString().charAt(0))];
	}
}
