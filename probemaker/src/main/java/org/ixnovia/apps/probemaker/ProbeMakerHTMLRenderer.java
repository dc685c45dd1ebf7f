/*
 * Turns a ProbeMaker target or probe into an HTML fragment, built as a JDOM element tree and
 * printed as indented markup. canRenderHTMLInternal picks the objects that are accepted.
 * renderHTMLInternal then adds sections one after another to a single root element. Each section
 * is added only when its show flag is on and the object has the type that section needs. Some
 * flags come from the superclass and five are held here, so setters change what the next render
 * produces.
 */
package org.ixnovia.apps.probemaker;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.sf.apptools.utils.HTMLRenderer;
import net.sf.apptools.utils.HTMLWriter;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.ixnovia.apps.probemaker.messages.Message;
import org.ixnovia.apps.probemaker.messages.MessageHolder;
import org.ixnovia.apps.probemaker.seq.Probe;
import org.ixnovia.apps.probemaker.seq.ProbeMakerPropertyUtils;
import org.ixnovia.apps.probemaker.seq.ProbeMakerTarget;
import org.ixnovia.apps.probemaker.seq.VariantTarget;
import org.ixnovia.design.data.Candidate;
import org.ixnovia.design.data.PropertyHolderNucleotideSequence;
import org.ixnovia.design.data.Target;
import org.ixnovia.design.data.impl.TargetGroup;
import org.ixnovia.design.properties.PropertyHolder;
import org.ixnovia.design.utils.DesignUtils;
import org.ixnovia.lib.Identifiable;
import org.ixnovia.lib.Named;
import org.ixnovia.lib.seq.CompositeSequence;
import org.ixnovia.lib.seq.NucleotideSequence;
import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.workbench.SequenceHTMLRenderer;

/**
 * Renders sequences in HTML, optionally with properties.
 * 
 * <p>
 *  To allow for flexible rendering, there is the notion of a delegate renderer that does 
 *  the basic rendering for a sequence. This extending class adds tables for sequence properties like length etc.
 * </p>
 */
public class ProbeMakerHTMLRenderer extends SequenceHTMLRenderer {
	
//	 ====================================================================
	//	 Class methods and properties
	//	 ====================================================================
	 // cf. Message.messageSeverityDescriptions
	 public static String fontColorStrings[] = {"#000000", /* black */
																							 "#FFFF00", /* yellow */
																							 "#FF0000", /* red */
																							 "#FF0000"};/* red */
	//	 ====================================================================
	//	 Instance properties
	//	 ====================================================================
	private boolean showVariant = true;
	/**
	 * Like showVariant above, these flags start true, so every section this class adds shows by
	 * default until a setter turns it off; they only gate sections and never change which objects
	 * canRenderHTMLInternal accepts.
	 */
	private boolean showGroupMembers = true;
	private boolean showQuality = true;
	private boolean showMessages = true;
	private boolean showHybTemps = true;
	
	//	 ====================================================================
	//	 Constructor
	//	 ====================================================================
		public ProbeMakerHTMLRenderer() {
			// Wraps a fresh SequenceHTMLRenderer, itself built with a null delegate, and passes it
			// to the other constructor as the delegate.
			this (new SequenceHTMLRenderer(null));
		}

		public ProbeMakerHTMLRenderer(HTMLRenderer delegateRenderer) {
			super (delegateRenderer);
		}
		
		/**
		 * Only ProbeMakerTarget and Probe instances are accepted; anything else, including null
		 * (instanceof is false for null), returns false.
		 */
		public boolean canRenderHTMLInternal(Object o) {
			if (o instanceof ProbeMakerTarget)			return true;
			if (o instanceof Probe)	return true;
			return false;
		}
		
		/**
		 * Renders a sequence and some of its properties as HTML.
		 * @param obj a sequence object
		 * @return an HTML fragment
		 */
		protected String renderHTMLInternal(Object obj) {
			Element root = new Element("sequence");
			
			// The cast throws ClassCastException for an object that is not a Sequence; the order
			// of the following lines is the order in which sections appear in the output.
			Sequence seq = (Sequence)obj;
			if (isShowID()) addIDHeader(root, seq);
			if (isShowName() && (seq instanceof Named))	addName(root, (Named)seq);
			if (isShowSeq()) addSequenceString(root, seq);
			if (isShowLength() && (seq instanceof NucleotideSequence))	addLengthData(root, (NucleotideSequence)seq);
			if (isShowPolys() && (seq instanceof NucleotideSequence))	addPolyData(root, (NucleotideSequence)seq);
			if (showVariant && (seq instanceof VariantTarget))	addVariantData(root, (VariantTarget)seq);
			if (showGroupMembers && (seq instanceof ProbeMakerTarget))	addTargetGroupData(root, (ProbeMakerTarget)seq);
			if (showQuality && (seq instanceof Candidate))	addQuality(root, (Candidate)seq);
			if (isShowBlocks() && (seq instanceof CompositeSequence))	addBlocks(root, (CompositeSequence)seq);
			if (showHybTemps && (seq instanceof Probe)) addHybTemps(root, (Probe)seq);
			if (showMessages && (seq instanceof MessageHolder))	addMessages(root, (MessageHolder)seq);
			if (isShowSymbolCount())	addSymbolCount(root, seq);

			// outputString on an Element prints just that element and its children, with no XML
			// declaration, in an indented layout.
			return new XMLOutputter(Format.getPrettyFormat()).outputString(root);
		}

		/**
		 * @param obj an object
			* @return the sequence ID or the class name, if no ID is available
		 */
		protected String getHTMLContainerTitleInternal(Object obj) {
			// Null obj throws NullPointerException here; a non-Identifiable object gets its fully
			// qualified class name as title.
			if (obj instanceof Identifiable)	return ((Identifiable)obj).getID();
			return obj.getClass().getName();
		}

	//	 ====================================================================
	//	 Protected methods
	//	 ====================================================================
		protected void addHybTemps(Element root, Probe p) {
			Element h4 = new Element(HTMLWriter.H4.getTag());
			h4.addContent(CoreMessages.getString("ProbeMakerHTMLRenderer.TEXT_TSS_TMS"));
		
			// Copying the pair's sequences into a list and then an array gives one table row per
			// sequence, in the collection's iteration order.
			List<PropertyHolderNucleotideSequence> seqs = new ArrayList<PropertyHolderNucleotideSequence>(p.getTSSPair().getSequences());
			PropertyHolderNucleotideSequence[] tsss = seqs.toArray(new PropertyHolderNucleotideSequence[seqs.size()]);
			
			Element table = new Element(HTMLWriter.TABLE.getTag());
			// Border, spacing and padding of zero keep the rows packed tightly.
			table.setAttribute(HTMLWriter.BORDER.getTag(), "0");
	    table.setAttribute(HTMLWriter.CELLSPACING.getTag(), "0");
	    table.setAttribute(HTMLWriter.CELLPADDING.getTag(), "0");
	    
			for (int i = 0; i < tsss.length; i++) {
	      PropertyHolderNucleotideSequence tss = tsss[i];
				Element tr = new Element(HTMLWriter.TR.getTag());
	      tr.setAttribute(HTMLWriter.ALIGN.getTag(), HTMLWriter.LEFT.getTag());
	      
				Element th = new Element(HTMLWriter.TH.getTag());
				// The header cell shows the sequence ID followed by a colon.
				th.addContent(tss.getID()+": ");
	      Element td = new Element(HTMLWriter.TD.getTag());
	      Element tt = new Element(HTMLWriter.TT.getTag());

	      // The hybridization temperature is boxed as a Double and substituted into the bundle
	      // pattern's placeholder, so number formatting follows that pattern.
	      tt.addContent(
	      				MessageFormat.format(
	      							CoreMessages.getString("ProbeMakerHTMLRenderer.TEXT_TSS_TEMP"), 
	                        new Object[] { new Double(ProbeMakerPropertyUtils.getHybridizationTemp(tss)) }));
	      td.addContent(tt);
	      tr.addContent(th);
	      tr.addContent(td);
	      table.addContent(tr);
	    }
	    // Heading and table are appended after the loop, so a pair with no sequences still yields
	    // the heading and an empty table.
	    root.addContent(h4);
	    root.addContent(table);
		}
		
		protected void addMessages(Element root, PropertyHolder holder) {
			Element h4 = new Element(HTMLWriter.H4.getTag());
			h4.addContent(CoreMessages.getString("ProbeMakerHTMLRenderer.TEXT_MESSAGES"));
			root.addContent(h4);
			
			// An empty collection produces a plain text note after the heading instead of a list.
			Collection<Message> messages = ProbeMakerPropertyUtils.getAllMessages(holder);
			
			if (messages.isEmpty())	root.addContent(CoreMessages.getString("ProbeMakerHTMLRenderer.TEXT_NO_MESSAGES"));
			else {
  			Element list = new Element(HTMLWriter.UL.getTag());
  			
  			for (Iterator<Message> i = messages.iterator(); i.hasNext();) {
  				Message m = i.next();
  				Element li = new Element(HTMLWriter.LI.getTag());

					Element font = new Element(HTMLWriter.FONT.getTag());
					// Severity indexes both arrays; with four colour entries, severity 1 maps to
					// "#FFFF00" and 2 or 3 to "#FF0000", while a severity outside 0 to 3 throws
					// ArrayIndexOutOfBoundsException.
					font.setAttribute(HTMLWriter.COLOR.getTag(), fontColorStrings[m.getSeverity()]);
					font.addContent(Message.messageSeverityDescriptions[m.getSeverity()]);
					li.addContent(font);
					li.addContent(": "+m.getMessage());
  				list.addContent(li);
  			}
  			root.addContent(list);
			}
		}
		
		protected void addQuality(Element root, PropertyHolder candidate) {
			// The rank is used directly as an index into qualityStrings, and the chosen string
			// fills the TEXT_QUALITY pattern; a rank outside that array's range throws.
			Object[] args = new Object[] {ProbeMakerConstants.qualityStrings[ProbeMakerPropertyUtils.getRank(candidate)]};
			String str = MessageFormat.format(CoreMessages.getString("ProbeMakerHTMLRenderer.TEXT_QUALITY"), args); //$NON-NLS-1$
			addParagraphText(root, str);
		}

		protected void addTargetGroupData(Element root, ProbeMakerTarget target) {
			// The cast assumes any group found under this type string is a TargetGroup; a group of
			// another class would throw ClassCastException.
			final TargetGroup targetGroup = (TargetGroup)DesignUtils.getGroupWithType(target, "ixnovia.targetGroup");
			// Targets without a group of type "ixnovia.targetGroup" get a short note instead of
			// the heading and list.
			if (targetGroup == null) {
				addParagraphText(root, CoreMessages.getString("ProbeMakerHTMLRenderer.TEXT_NO_GROUP")); //$NON-NLS-1$
			} else {
				Element h4 = new Element(HTMLWriter.H4.getTag());
				h4.addContent(CoreMessages.getString("ProbeMakerHTMLRenderer.TEXT_GROUPED_WITH")); //$NON-NLS-1$
				Element list = new Element(HTMLWriter.UL.getTag());

        for (final Iterator<? extends Target> i = targetGroup.getMembers().iterator(); i.hasNext();) {
        	// Every member is cast to ProbeMakerTarget, so a group member of another Target type
        	// throws ClassCastException.
        	final ProbeMakerTarget other = (ProbeMakerTarget)i.next();
        	// The comparison is by identity, so only this exact instance is skipped; a group
        	// holding only the target yields the heading over an empty list.
        	if (target == other) continue;	// skip self reference
					final Element li = new Element(HTMLWriter.LI.getTag());
					li.addContent(other.getID());
					list.addContent(li);
        }
				root.addContent(h4);
				root.addContent(list);
			}
		}

		protected void addVariantData(Element root, VariantTarget vt) {
			// A null variant still adds a paragraph, but with empty text, rather than skipping the
			// section.
			final String str = 
							(vt.getVariant() == null)
								? "" //$NON-NLS-1$
								: MessageFormat.format(
											CoreMessages.getString("ProbeMakerHTMLRenderer.TEXT_VARIANT"), //$NON-NLS-1$
										new Object[] {vt.getVariant().toString()});
				addParagraphText(root, str);
		}
		
		/**
		 * Flags are read on every render, so a change made through these setters applies from the
		 * next renderHTMLInternal call.
		 */
		public boolean isShowGroupMembers() {
			return showGroupMembers;
		}
		public void setShowGroupMembers(boolean showGroupMembers) {
			this.showGroupMembers = showGroupMembers;
		}
		public boolean isShowHybTemps() {
			return showHybTemps;
		}
		public void setShowHybTemps(boolean showHybTemps) {
			this.showHybTemps = showHybTemps;
		}
		public boolean isShowMessages() {
			return showMessages;
		}
		public void setShowMessages(boolean showMessages) {
			this.showMessages = showMessages;
		}
		public boolean isShowQuality() {
			return showQuality;
		}
		public void setShowQuality(boolean showQuality) {
			this.showQuality = showQuality;
		}
		public boolean isShowVariant() {
			return showVariant;
		}
		public void setShowVariant(boolean showVariant) {
			this.showVariant = showVariant;
		}
}
