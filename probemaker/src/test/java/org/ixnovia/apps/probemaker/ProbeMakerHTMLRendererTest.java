/*
 * Tests that ProbeMakerHTMLRenderer turns a probe built from two arm sequences into HTML, and that
 * plain sequences and unrelated objects are handled differently. The probe HTML is expected to
 * hold the joined sequence, a quality label taken from the rank, a temperature row per arm and a
 * list of messages. Each test builds its input through the arm helper or plain constructors,
 * renders it once, and checks substrings of the HTML.
 */
package org.ixnovia.apps.probemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.ixnovia.apps.probemaker.messages.Message;
import org.ixnovia.apps.probemaker.seq.Probe;
import org.ixnovia.apps.probemaker.seq.ProbeMakerPropertyUtils;
import org.ixnovia.apps.probemaker.seq.TSSPair;
import org.ixnovia.design.data.PropertyHolderNucleotideSequence;
import org.junit.Test;

public class ProbeMakerHTMLRendererTest {

	/**
	 * Builds an arm that carries a hybridization temperature property, which the renderer is
	 * expected to show in that arm's table row.
	 */
	private static PropertyHolderNucleotideSequence arm(String id, String seq, double temp) {
		PropertyHolderNucleotideSequence arm = new PropertyHolderNucleotideSequence(id, seq);
		arm.setProperty(ProbeMakerPropertyUtils.HYBRIDIZATION_TEMP, temp);
		return arm;
	}

	@Test
	public void rendersProbeWithQualityBlocksTemperaturesAndMessages() {
		Probe probe = new Probe("p1", new TSSPair(arm("five", "ACGTT", 61.0), arm("three", "GGCA", 58.5)));
		probe.setProperty(ProbeMakerPropertyUtils.RANK, 1);
		probe.setProperty(ProbeMakerPropertyUtils.MESSAGES, Collections.singletonList(new Message(1, "arm too short")));
		String html = new ProbeMakerHTMLRenderer().renderHTML(probe);

		// The probe sequence is the five-prime arm followed by the three-prime arm: "ACGTT" +
		// "GGCA".
		assertTrue(html, html.contains("<tt>ACGTTGGCA</tt>"));
		// A RANK of 1 is expected to render as "high".
		assertTrue(html, html.contains("Quality: high"));
		assertTrue(html, html.contains("<li>five: ACGTT</li>") && html.contains("<li>three: GGCA</li>"));
		// Splitting on "<tr " yields one more piece than there are matches, so subtracting one
		// counts the table rows: two, one per arm.
		assertEquals(2, html.split("<tr ").length - 1);
		assertTrue(html, html.contains("<th>five:</th>") && html.contains("61.0 \u00B0C") && html.contains("58.5 \u00B0C"));
		// A message of level 1 is expected to appear as a yellow Warning label followed by its
		// text.
		assertTrue(html, html.contains("<font color=\"#FFFF00\">Warning</font>") && html.contains(": arm too short"));
		assertFalse(html, html.contains("No messages."));
	}

	@Test
	public void probeWithoutMessagesGetsNoteInsteadOfList() {
		// The five-prime arm is null and neither RANK nor MESSAGES is set, so the defaults for
		// both are what get tested.
		String html = new ProbeMakerHTMLRenderer().renderHTML(new Probe("p2", new TSSPair(null, arm("three", "GGCA", 50))));
		assertTrue(html, html.contains("No messages."));
		assertFalse(html, html.contains("<font"));
		assertTrue(html, html.contains("Quality: not ranked"));
	}

	@Test
	public void plainSequenceGoesToDelegateAndTitlesFallBackToClassName() {
		ProbeMakerHTMLRenderer renderer = new ProbeMakerHTMLRenderer();
		PropertyHolderNucleotideSequence seq = new PropertyHolderNucleotideSequence("s1", "CAAAAG");
		assertTrue(renderer.canRenderHTML(seq));
		String html = renderer.renderHTML(seq);
		// In "CAAAAG" the longest run is the four A's between C and G.
		assertTrue(html, html.contains("<h3>s1</h3>") && html.contains("Longest homopolymer: 4 x A"));
		// A plain sequence gets no Messages section at all.
		assertFalse(html, html.contains("Messages"));
		assertEquals("s1", renderer.getHTMLContainerTitle(seq));

		Object other = new Object();
		assertFalse(renderer.canRenderHTML(other));
		assertNull(renderer.renderHTML(other));
		// For an object the renderer cannot handle, the internal title falls back to the fully
		// qualified class name.
		assertEquals("java.lang.Object", renderer.getHTMLContainerTitleInternal(other));
	}
}
