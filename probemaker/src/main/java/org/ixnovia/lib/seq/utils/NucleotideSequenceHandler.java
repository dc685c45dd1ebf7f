package org.ixnovia.lib.seq.utils;

import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.SequenceFormatException;

/**
 * Operations on nucleotide sequences.
 */
public class NucleotideSequenceHandler {

	// Each character of SYMBOLS pairs with the character at the same index of COMPLEMENTS.
	private static final String SYMBOLS = "ACGTRYKMSW"; //$NON-NLS-1$
	private static final String COMPLEMENTS = "TGCAYRMKSW"; //$NON-NLS-1$

	/**
	 * @return the reverse complement of the sequence's string
	 * @throws SequenceFormatException on a character that is no base or SNP code
	 */
	public static String getRevComp(Sequence seq) throws SequenceFormatException {
		String str = seq.seqString();
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = str.length() - 1; i >= 0; i--) {
			int index = SYMBOLS.indexOf(str.charAt(i));
			if (index < 0) {
				throw new SequenceFormatException("Cannot complement '" + str.charAt(i) + "' at position " + (i + 1));
			}
			sb.append(COMPLEMENTS.charAt(index));
		}
		return sb.toString();
	}
}
