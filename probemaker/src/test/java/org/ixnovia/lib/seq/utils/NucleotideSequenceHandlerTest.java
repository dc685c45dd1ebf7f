/*
 * Checks that getRevComp reverses a sequence while complementing both plain bases and ambiguity
 * codes, and that it throws SequenceFormatException for any other character.
 */
package org.ixnovia.lib.seq.utils;

import static org.junit.Assert.assertEquals;

import org.ixnovia.design.data.PropertyHolderNucleotideSequence;
import org.ixnovia.lib.seq.SequenceFormatException;
import org.junit.Test;

public class NucleotideSequenceHandlerTest {

	@Test
	public void reverseComplementsBasesAndSnpCodes() throws SequenceFormatException {
		// Reversed, "AACWSRGK" reads "KGRSWCAA"; complementing each code (K to M, G to C, R to Y,
		// S and W unchanged, C to G, A to T) gives "MCYSWGTT".
		assertEquals("MCYSWGTT", NucleotideSequenceHandler.getRevComp(new PropertyHolderNucleotideSequence("s", "AACWSRGK")));
	}

	@Test(expected = SequenceFormatException.class)
	public void rejectsOtherCharacters() throws SequenceFormatException {
		NucleotideSequenceHandler.getRevComp(new PropertyHolderNucleotideSequence("s", "ACXT"));
	}
}
