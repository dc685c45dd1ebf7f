/*
 * Renders any Sequence as a pretty-printed JDOM element named "sequence". The isShow methods
 * switch sections on and the add methods fill them, in the order ID, name, bases, length, longest
 * run, blocks and symbol count. Objects that are not a Sequence go to the delegate; when there is
 * no delegate, the three public methods return false or null. Subclasses change the output by
 * overriding the protected add methods or the isShow methods.
 */
package org.ixnovia.workbench;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import net.sf.apptools.utils.HTMLRenderer;
import net.sf.apptools.utils.HTMLWriter;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.ixnovia.lib.Named;
import org.ixnovia.lib.seq.CompositeSequence;
import org.ixnovia.lib.seq.NucleotideSequence;
import org.ixnovia.lib.seq.Sequence;

/**
 * Renders sequences in HTML, and hands any other object to a delegate renderer.
 */
public class SequenceHTMLRenderer implements HTMLRenderer {

	private final HTMLRenderer delegate;

	/** @param delegate the renderer for objects that this one does not render, or null */
	public SequenceHTMLRenderer(HTMLRenderer delegate) {
		this.delegate = delegate;
	}

	public boolean canRenderHTML(Object o) {
		// The own check comes first, so a sequence is never passed to the delegate, even when the
		// delegate could render it.
		if (canRenderHTMLInternal(o))	return true;
		return (delegate != null) && delegate.canRenderHTML(o);
	}

	public String renderHTML(Object o) {
		if (canRenderHTMLInternal(o))	return renderHTMLInternal(o);
		return (delegate == null) ? null : delegate.renderHTML(o);
	}

	public String getHTMLContainerTitle(Object o) {
		if (canRenderHTMLInternal(o))	return getHTMLContainerTitleInternal(o);
		return (delegate == null) ? null : delegate.getHTMLContainerTitle(o);
	}

	/** @return true for any sequence */
	public boolean canRenderHTMLInternal(Object o) {
		return o instanceof Sequence;
	}

	/** @return the sequence's sections as a pretty-printed "sequence" element */
	protected String renderHTMLInternal(Object obj) {
		Element root = new Element("sequence"); //$NON-NLS-1$
		Sequence seq = (Sequence)obj;
		if (isShowID()) addIDHeader(root, seq);
		// Name, length, longest run and blocks appear only for sequences that also implement
		// Named, NucleotideSequence or CompositeSequence respectively.
		if (isShowName() && (seq instanceof Named))	addName(root, (Named)seq);
		if (isShowSeq()) addSequenceString(root, seq);
		if (isShowLength() && (seq instanceof NucleotideSequence))	addLengthData(root, (NucleotideSequence)seq);
		if (isShowPolys() && (seq instanceof NucleotideSequence))	addPolyData(root, (NucleotideSequence)seq);
		if (isShowBlocks() && (seq instanceof CompositeSequence))	addBlocks(root, (CompositeSequence)seq);
		if (isShowSymbolCount())	addSymbolCount(root, seq);
		return new XMLOutputter(Format.getPrettyFormat()).outputString(root);
	}

	/** @return the sequence's ID */
	protected String getHTMLContainerTitleInternal(Object obj) {
		// The title is the bare ID, which can be null; the no-argument constructor of
		// PropertyHolderNucleotideSequence leaves it so.
		return ((Sequence)obj).getID();
	}

	protected void addIDHeader(Element root, Sequence seq) {
		Element h3 = new Element("h3"); //$NON-NLS-1$
		h3.addContent(seq.getID());
		root.addContent(h3);
	}

	protected void addName(Element root, Named named) {
		addParagraphText(root, "Name: " + named.getName());
	}

	protected void addSequenceString(Element root, Sequence seq) {
		Element tt = new Element(HTMLWriter.TT.getTag());
		tt.addContent(seq.seqString());
		Element p = new Element("p"); //$NON-NLS-1$
		p.addContent(tt);
		root.addContent(p);
	}

	protected void addLengthData(Element root, NucleotideSequence seq) {
		addParagraphText(root, "Length: " + seq.length() + " bases");
	}

	/** Adds the longest run of one base. */
	protected void addPolyData(Element root, NucleotideSequence seq) {
		// Tracks the current run of equal characters and keeps the first longest one. AAGCCC gives
		// runs 1, 2, 1, 1, 2, 3, so 3 x C. A tie keeps the earlier base because only a strictly
		// longer run replaces it, and an empty string yields 0 and a space.
		String str = seq.seqString();
		int longest = 0;
		char base = ' ';
		for (int i = 0, run = 0; i < str.length(); i++) {
			run = (i > 0 && str.charAt(i) == str.charAt(i - 1)) ? run + 1 : 1;
			if (run > longest) {
				longest = run;
				base = str.charAt(i);
			}
		}
		addParagraphText(root, "Longest homopolymer: " + longest + " x " + base);
	}

	/** Adds a list with one item a block: its ID and bases. */
	protected void addBlocks(Element root, CompositeSequence seq) {
		Element list = new Element(HTMLWriter.UL.getTag());
		for (Iterator<? extends Sequence> i = seq.getSequences().iterator(); i.hasNext();) {
			Sequence block = i.next();
			Element li = new Element(HTMLWriter.LI.getTag());
			li.addContent(block.getID() + ": " + block.seqString());
			list.addContent(li);
		}
		root.addContent(list);
	}

	/** Adds how often each symbol occurs. */
	protected void addSymbolCount(Element root, Sequence seq) {
		// The TreeMap orders the symbols by character, so ACCG prints as {A=1, C=2, G=1}.
		Map<Character, Integer> counts = new TreeMap<Character, Integer>();
		String str = seq.seqString();
		for (int i = 0; i < str.length(); i++) {
			Integer count = counts.get(str.charAt(i));
			counts.put(str.charAt(i), (count == null) ? 1 : count + 1);
		}
		addParagraphText(root, "Symbol count: " + counts);
	}

	protected void addParagraphText(Element root, String text) {
		Element p = new Element("p"); //$NON-NLS-1$
		p.addContent(text);
		root.addContent(p);
	}

	/** The sections are all shown. */
	public boolean isShowID() {
		// Every section is on; a subclass hides one by overriding its isShow method to return
		// false.
		return true;
	}
	public boolean isShowName() {
		return true;
	}
	public boolean isShowSeq() {
		return true;
	}
	public boolean isShowLength() {
		return true;
	}
	public boolean isShowPolys() {
		return true;
	}
	public boolean isShowBlocks() {
		return true;
	}
	public boolean isShowSymbolCount() {
		return true;
	}
}
