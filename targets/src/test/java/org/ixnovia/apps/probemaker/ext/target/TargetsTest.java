/*
 * Exercises the target plug-ins through their sequence builders. The tests check how each target
 * splits its sequence into five-prime and three-prime templates, and how OLA and minisequencing
 * targets derive variants from SNP codes and bracketed insertions or deletions. They also check
 * how setVariant rewrites the sequence and the templates, and how expand yields one target per
 * variant. Templates checked before setVariant come back null, so the variant must be chosen
 * first. Rendering of grouped, expanded targets and the bundle lookup of plug-in descriptions are
 * tested as well.
 */
package org.ixnovia.apps.probemaker.ext.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.List;

import org.ixnovia.apps.probemaker.ProbeMakerHTMLRenderer;
import org.ixnovia.apps.probemaker.seq.Variant;
import org.ixnovia.design.data.impl.TargetGroup;
import org.ixnovia.lib.seq.SequenceFormatException;
import org.junit.Test;

public class TargetsTest {

	/**
	 * Forty bases, so position 20 splits the sequence into two equal halves.
	 */
	private static final String FORTY = "ACGTACGTAAGGCCTTACGTTTGGCCAAACGTACGTGGCA";

	@Test
	public void padlockSplitsAtTargetPosition() {
		PadlockTarget t = PadlockTarget.getSequenceBuilder().build("p", FORTY, "p");
		// The five-prime template is expected to hold the bases before the position and the
		// three-prime template those from it onward.
		t.setTargetPosition(20);
		assertEquals(FORTY.substring(0, 20), t.getFivePrimeTemplate().seqString());
		assertEquals(FORTY.substring(20), t.getThreePrimeTemplate().seqString());
	}

	@Test
	public void primerHasOnlyThreePrimeTemplateOverWholeSequence() {
		PrimerTarget t = PrimerTarget.getSequenceBuilder().build("pr", "ACGTAC", "pr");
		assertNull(t.getFivePrimeTemplate());
		assertEquals("ACGTAC", t.getThreePrimeTemplate().seqString());
	}

	@Test
	public void olaSnpVariantsSelectionAndExpansion() throws SequenceFormatException {
		OLATarget t = OLATarget.getSequenceBuilder().build("t", "ACGTRTTGA", "t");
		Variant[] variants = t.getVariants();
		// The R at index 4 gives the two SNP alleles A and G, followed by eight more variants, the
		// first of which is named "1".
		assertEquals(2 + 8, variants.length);
		assertEquals("SNP 1: A", variants[0].getName());
		assertEquals("SNP 1: G", variants[1].getName());
		assertEquals("1", variants[2].getName());
		// Before a variant is chosen, isValidTarget reports 2 and there is no five-prime template;
		// once a variant is chosen it reports 0.
		assertEquals(2, t.isValidTarget());
		assertNull(t.getFivePrimeTemplate());

		t.setVariant(variants[1]);
		assertEquals(0, t.isValidTarget());
		// Choosing G puts G in place of R in seqString, while getViewSequence keeps the ambiguity
		// code.
		assertEquals("ACGTGTTGA", t.seqString());
		assertEquals("ACGTRTTGA", t.getViewSequence());
		// The five-prime template starts at the SNP (index 4, "GTTGA") and the three-prime
		// template holds the bases before it ("ACGT").
		assertEquals("GTTGA", t.getFivePrimeTemplate().seqString());
		assertEquals("ACGT", t.getThreePrimeTemplate().seqString());

		List<OLATarget> expanded = t.expand();
		assertEquals(2, expanded.size());
		OLATarget g = expanded.get(1);
		// Expanded IDs add "|" and the allele, and template IDs add the prefix "TEMPLATE|5|" or
		// "TEMPLATE|3|".
		assertEquals("t|G", g.getID());
		assertEquals("ACGTGTTGA", g.seqString());
		assertEquals("TEMPLATE|5|t|G", g.getFivePrimeTemplate().getID());
		assertEquals("TEMPLATE|3|t|G", g.getThreePrimeTemplate().getID());
		assertEquals("t|A", expanded.get(0).getID());
		// In the A copy, A sits at the SNP, which gives "ATTGA".
		assertEquals("ATTGA", expanded.get(0).getFivePrimeTemplate().seqString());

		OLATarget two = OLATarget.getSequenceBuilder().build("two", "ACRTTYGGA", "two");
		// With two SNPs, index 3 is the second allele of SNP 2. Calling setSequence again keeps
		// that choice, so Y resolves to T while R stays.
		two.setVariant(two.getVariants()[3]);
		two.setSequence("ACRTTYGGA");
		assertEquals("SNP 2: T", two.getVariant().getName());
		assertEquals("ACRTTTGGA", two.seqString());
	}

	@Test
	public void olaInDelTemplatesStartAtTarget() {
		// "[TT]" marks an insertion or deletion after "ACG". Variant 0 keeps the TT and variant 1
		// drops it.
		OLATarget t = OLATarget.getSequenceBuilder().build("i", "ACG[TT]CAGT", "i");
		t.setVariant(t.getVariants()[0]);
		assertEquals("TTCAGT", t.getFivePrimeTemplate().seqString());
		t.setVariant(t.getVariants()[1]);
		assertEquals("ACGCAGT", t.seqString());
		assertEquals("CAGT", t.getFivePrimeTemplate().seqString());
		assertEquals("ACG", t.getThreePrimeTemplate().seqString());
	}

	@Test
	public void olaRejectsMisplacedSnpAndBadCharacters() throws SequenceFormatException {
		// An SNP code at the very first base makes isValidTarget report 1.
		assertEquals(1, OLATarget.getSequenceBuilder().build("f", "RACGT", "f").isValidTarget());
		try {
			OLATarget.getSequenceBuilder().build("bad", "ACGXT", "bad");
			fail();
		}
		catch (IllegalArgumentException e) {
			// The X is the fourth base, counting from 1, and the message is expected to name that
			// position.
			assertTrue(e.getMessage(), e.getMessage().contains("position 4"));
		}
		OLATarget t = OLATarget.getSequenceBuilder().build("t", "ACGT", "t");
		// An unclosed bracket and an empty bracket pair are both rejected by setSequence.
		for (String bad : new String[] {"AC[GT", "AC[]GT"}) {
			try {
				t.setSequence(bad);
				fail(bad);
			}
			catch (SequenceFormatException expected) {
			}
		}
	}

	@Test
	public void minisequencingFlipsStrandsAndExpands() {
		MinisequencingTarget t = MinisequencingTarget.getSequenceBuilder().build("m", "ACGTRTTGAC", "m");
		Variant[] variants = t.getVariants();
		// Minisequencing variants pair each SNP with a strand, "+" or "-".
		assertEquals("SNP 1 +", variants[0].getName());
		assertEquals("SNP 1 -", variants[1].getName());
		assertNull(t.getThreePrimeTemplate());
		// Before a variant is chosen, expand returns only the target itself.
		assertEquals(Collections.singletonList(t), t.expand());

		t.setVariant(variants[0]);
		assertEquals("ACGTRTTGAC", t.seqString());
		assertEquals("TTGAC", t.getThreePrimeTemplate().seqString());
		assertNull(t.getFivePrimeTemplate());
		t.setVariant(variants[1]);
		// On the minus strand the sequence is reverse complemented, so "ACGTRTTGAC" becomes
		// "GTCAAYACGT", and the template is the "ACGT" after the Y.
		assertEquals("GTCAAYACGT", t.seqString());
		assertEquals("ACGT", t.getThreePrimeTemplate().seqString());

		List<AlleleSpecificPadlockTarget> expanded = t.expand();
		assertEquals(2, expanded.size());
		assertEquals("ACGTRTTGAC", expanded.get(0).seqString());
		assertEquals("GTCAAYACGT", expanded.get(1).seqString());
		// After expanding, the target stays on the strand last selected.
		assertEquals("GTCAAYACGT", t.seqString());
	}

	@Test
	public void minisequencingExpandsTheSelectedSnpAfterAFlip() {
		// Choosing the plus and then the minus variant flips the strand. Expansion still follows
		// SNP 1: plus gives the "TTYGGA" after R, and the reverse complement "TCCRAAYGT" gives the
		// "GT" after the flipped code.
		MinisequencingTarget t = MinisequencingTarget.getSequenceBuilder().build("m", "ACRTTYGGA", "m");
		t.setVariant(t.getVariants()[0]);
		t.setVariant(t.getVariants()[1]);
		List<AlleleSpecificPadlockTarget> expanded = t.expand();
		assertEquals("TTYGGA", expanded.get(0).getThreePrimeTemplate().seqString());
		assertEquals("GT", expanded.get(1).getThreePrimeTemplate().seqString());
	}

	@Test
	public void renderedExpandedTargetListsItsSiblingButNotItself() {
		// No variant is chosen, so expand yields one target per allele, A and G.
		List<OLATarget> expanded = OLATarget.getSequenceBuilder().build("t", "ACGTRTTGA", "t").expand();
		TargetGroup group = new TargetGroup("ixnovia.targetGroup");
		for (OLATarget e : expanded) {
			group.addMember(e);
		}
		// Rendering t|A should list its group sibling t|G but not itself.
		String html = new ProbeMakerHTMLRenderer().renderHTML(expanded.get(0));
		assertTrue(html, html.contains("Variant: SNP 1: A"));
		assertTrue(html, html.contains("<li>t|G</li>"));
		assertFalse(html, html.contains("<li>t|A</li>"));
		assertFalse(html, html.contains("Not grouped"));
	}

	@Test
	public void pluginsDescribeThemselvesFromTheBundle() {
		for (String brief : new String[] {PadlockTarget.getBriefDescription(), PrimerTarget.getBriefDescription(),
				OLATarget.getBriefDescription(), MinisequencingTarget.getBriefDescription()}) {
			// A leading "!" would mean Messages.getString found no text under the key.
			assertFalse(brief, brief.startsWith("!"));
		}
		assertFalse(OLATarget.getLongDescription().startsWith("!"));
	}
}
