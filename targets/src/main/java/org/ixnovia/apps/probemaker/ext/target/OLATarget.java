/*
 * Models an oligonucleotide-ligation target whose junction is either a plain position or one
 * allele of a polymorphism. The pair targetPoly/variantIndex encodes the choice: -1/-1 is unset,
 * 0/p is a junction after position p, and n/a with n ≥ 1 is allele a of the n-th polymorphism,
 * counted from 1. setSequence parses the elements, rebuilds the variant list and reselects a
 * variant from that pair. setVariant(Variant) sets the pair, splices the chosen allele into the
 * string form and rebuilds both arm templates. expand yields one copy per allele of the targeted
 * polymorphism.
 */
package org.ixnovia.apps.probemaker.ext.target;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.apptools.plugin.PlugIn;

import org.ixnovia.apps.probemaker.ext.Messages;
import org.ixnovia.apps.probemaker.seq.Polymorphism;
import org.ixnovia.apps.probemaker.seq.Variant;
import org.ixnovia.apps.probemaker.seq.impl.AbstractComplexTarget;
import org.ixnovia.apps.probemaker.seq.impl.InDel;
import org.ixnovia.apps.probemaker.seq.impl.SNP;
import org.ixnovia.design.data.TargettedSequence;
import org.ixnovia.design.data.impl.SimpleSubSequenceTemplate;
import org.ixnovia.lib.seq.SequenceBuilder;
import org.ixnovia.lib.seq.SequenceElement;
import org.ixnovia.lib.seq.SequenceFormatException;
import org.ixnovia.lib.seq.SequenceStringElement;
import org.ixnovia.lib.seq.SequenceView;
import org.ixnovia.lib.seq.alphabet.Nucleotide;
import org.ixnovia.lib.seq.alphabet.Symbol;
import org.ixnovia.lib.seq.utils.SequenceBuilderFactory;

public class OLATarget extends AbstractComplexTarget implements SequenceView, PlugIn  {
	
	static SequenceBuilder<OLATarget> builder = SequenceBuilderFactory.getDefaultBuilder(OLATarget.class);
	
	public static SequenceBuilder<OLATarget> getSequenceBuilder() {
		return builder;
	}
	
	public static String getBriefDescription() {
		return Messages.getString("OLATarget.BRIEF_DESCRIPTION");
	}
	
	public static String getLongDescription() {
		return Messages.getString("OLATarget.LONG_DESCRIPTION");
	}
	
	/**
	 * Polymorphism allele groups come first, then one single-member variant per position;
	 * createVariants rebuilds this array.
	 */
	protected Variant[] variants;
	/**
	 * Selected variant, null when unset.
	 */
	protected Variant variant;

	public OLATarget() {
		this("", "", "");
	}
	
	public OLATarget(String id, String seq, String desc) {
		this(id, seq, desc, (byte) 0);
	}
	
	public OLATarget(String id, String seq, String desc, byte typ) {
		super(id, seq, desc, typ);
		// The pair (0,0) left by the superclass is turned into the unset marker; getTargetPosition
		// would reject a plain position 0 anyway.
		if ((targetPoly == 0) && (variantIndex == 0)) {
			targetPoly = -1;
			variantIndex = -1;
		}
	}
	
	public OLATarget(OLATarget vt) {
		// Fields are copied by assignment, so sequence and variants are the same objects as in vt.
		// A later setSequence on either target clears and refills that shared list for both.
		// setSequenceRepr then takes over vt's current string form.
		this.description = vt.description;
		this.sequence = vt.sequence;
		this.type = vt.type;
		this.targetPoly = vt.targetPoly;
		this.variantIndex = vt.variantIndex;
		this.variants = vt.variants;
		this.variant = vt.variant;
		this.pat5 = vt.pat5;
		this.pat3 = vt.pat3;
		setSequenceRepr(vt.seqString());
	}
	
	@Override
	public void setSequence(String str) throws SequenceFormatException {
		if (str == null) {
			setSequenceRepr("");
		}
		else if (str == "") {
			setSequenceRepr(str);
		}
		else {
			// Elements are parsed into a fresh list and then moved into the existing one, so the
			// list object itself is kept.
			List<SequenceElement> newSequence = new ArrayList<SequenceElement>();
			setSequenceRepr(parse(str, getType(), newSequence));
			sequence.clear();
			sequence.addAll(newSequence);
			// Create new sequence template and variants
			setProbeArmTemplates();
			// Variants must exist before setVariant() can look one up from the stored targetPoly
			// and variantIndex.
			createVariants();
			setVariant();
		}
	}
	
	@Override
	protected void createVariants() {
		Polymorphism[] polys = getPolys();
		List<Variant> v = new ArrayList<Variant>();
		for (int polyno = 0; polyno < polys.length; polyno++) {
			PadlockVariant[] variants = PadlockVariant.getVariants(polys[polyno], polyno);
			for (int varno = 0; varno < variants.length; varno++) {
				v.add(variants[varno]);
			}
		}
		// Position variants run from 1 to length()-1, so a 5-base target gets positions 1 to 4,
		// leaving at least one base on each side of the junction.
		for (int pos = 1; pos < length(); pos++) {
			v.add(new PadlockVariant(pos));
		}
		this.variants = v.toArray(new PadlockVariant[v.size()]);
	}

	@Override
	protected int getPolyPosition(int poly) {
		// polyno starts at 0, so poly is 1-based: with elements 'ACG', a SNP and 'TT', poly 1
		// gives 4.
		int pos = 1;
		int polyno = 0;
		Iterator<SequenceElement> i = sequence.iterator();
		while (i.hasNext()) {
			SequenceElement e = i.next();
			if (e instanceof Polymorphism) {
				polyno++;
			}
			if (polyno == poly) {
				return pos;
			}
			pos += e.length();
		}
		throw new UnsupportedOperationException("No such polymorphism found");
	}

	@Override
	public int getTargetPosition() {
		Polymorphism[] polys = getPolys();
		if (targetPoly == -1) {
			throw new UnsupportedOperationException("Target position not set");
		}
		else if (targetPoly == 0) {
			// A plain position p puts the target at p+1, so variantIndex 3 yields 4. p must lie in
			// 1..length()-1, the range createVariants offers.
			if ((variantIndex < 1) || (variantIndex > length() - 1)) {
				throw new UnsupportedOperationException("Invalid target position");
			}
			return(variantIndex + 1);
		}
		else if (targetPoly <= polys.length) {
			return getPolyPosition(targetPoly);
		}
		else {
			throw new UnsupportedOperationException("No such polymorphism found");
		}
	}
	
	@Override
	protected void setTemplateForThreePrimeArm() {
		// The 3' arm template is everything before the target: a target at 4 gives positions 1 to
		// 3.
		int pos = getTargetPosition();
		pat3 = new SimpleSubSequenceTemplate(this, "TEMPLATE|3|" + getID(),
				getType(), 1, pos - 1, getID());
	}
	
	@Override
	protected void setTemplateForFivePrimeArm() {
		String tempID = "TEMPLATE|5|" + getID();
		TargettedSequence template;
		if (targetPoly == 0) {	// Plain position target
			template = new SimpleSubSequenceTemplate(this, tempID,
					getType(), getTargetPosition(), length(), getID());
		}
		else {					// Polymorphism target
			Polymorphism poly = getPolys()[targetPoly - 1];
			if (poly instanceof SNP) {
				// The template is built from a string rather than from this target: the selected
				// allele's character followed by the subsequence from the target position to the
				// end.
				Nucleotide n = (Nucleotide) poly.getVariants()[variantIndex];
				if (n == null) {
					throw new UnsupportedOperationException("No target nucleotide found");
				}
				String full = n.getChar() + subsequence(getTargetPosition(), length());
				template = new SimpleSubSequenceTemplate(
						tempID, full, getType(), getTargetPosition(), length(), getID()
				);
			}
			else if (poly instanceof InDel) {
				// Mode 0 keeps the inserted bases in the template. In mode 1 setVariant has already
				// cut them out, so the template also starts at the target. Any other value is rejected.
				switch (variantIndex) {
					case 0:
						// Insertion
						template = new SimpleSubSequenceTemplate(this, tempID,
								getType(), getTargetPosition(), length(), getID());
						break;
					case 1:
						// Deletion
						template = new SimpleSubSequenceTemplate(this, tempID,
								getType(), getTargetPosition(), length(), getID());
						break;
					default:
						throw new UnsupportedOperationException("Invalid InDel mode specified");
				}
			}
			else {
				throw new UnsupportedOperationException("Unsupported Polymorphism type: " + poly.getClass());
			}
		}
		pat5 = template;
	
	}
	
	/**
	 * Reselects a variant from the stored pair after the variant list was rebuilt. If nothing
	 * matches, the current selection is left unchanged.
	 */
	protected void setVariant() {
		if (targetPoly < 0) {
			setVariant(null);
		}
		else if (targetPoly == 0) {
			// Counts only single-member groups. variantIndex p matches the p-th of them, which for
			// position variants created in order 1, 2, ... is position p.
			int v = 0;
			for (int i = 0; i < variants.length; i++) {
				if (variants[i].getVariantGroup().length != 1) {
					continue;
				}
				if (variantIndex == v + 1) {
					setVariant(variants[i]);
					return;
				}
				v++;
			}
		}
		else {
			// Counts multi-member groups, one per polymorphism. With two 2-allele groups and
			// targetPoly 2: i=0 misses, i jumps to 1 and v to 1, the loop moves i to 2, which
			// matches, and allele variantIndex of that group is selected.
			int v = 0;
			for (int i = 0; i < variants.length; i++) {
				if (variants[i].getVariantGroup().length <= 1) {
					continue;
				}
				if (targetPoly == v + 1) {
					setVariant(variants[i].getVariantGroup()[variantIndex]);
					return;
				}
				// Skip the rest of this polymorphism's alleles, so that v counts polymorphisms.
				i += variants[i].getVariantGroup().length - 1;
				v++;
			}
		}
	}

	@Override
	public void setVariant(Variant var) {
		// Start afresh
		setSequenceRepr(sequenceOf(sequence));
		// Now determine what to do
		if (var instanceof PadlockVariant) {
			this.variant = var;
			PadlockVariant pv = (PadlockVariant) variant;
			if (pv.polyNumber >= 0) {
				// polyNumber is 0-based but targetPoly is 1-based, because 0 is reserved for plain
				// positions.
				targetPoly = pv.polyNumber + 1;
				variantIndex = pv.index;
			}
			else {
				targetPoly = 0;
				variantIndex = pv.position;
			}
		}
		else {
			if (var != null) {
				throw new IllegalArgumentException("Invalid variant type");
			}
			else {
				targetPoly = -1;
				variantIndex = -1;
				variant = null;
			}
		}
		
		// Adapt the sequence locally
		if (targetPoly > 0) {
			Polymorphism poly = getPolys()[targetPoly - 1];
			int pos = getPolyPosition(targetPoly);
			int length = poly.length();
			
			String f = seqString().substring(0, pos - 1);
			String t = seqString().substring(pos + length - 1);
			String p = "";
			
			if (poly instanceof SNP) {
				// Insert nucleotide
				p = String.valueOf(((Nucleotide) poly.getVariants()[variantIndex]).getChar());
			}
			else if (poly instanceof InDel) {
				// Insert the insertion if variantIndex is zero
				p = variantIndex == 0 ? ((InDel) poly).seqString() : "";
			}
			else {
				throw new UnsupportedOperationException("Polymorphism type not accepted");
			}
			
			setSequenceRepr(f + p + t);
			
		}
		
		// Reconfigure sequence templates
		setProbeArmTemplates();
	}

	@Override
	public Variant getVariant() {
		return variant;
	}

	@Override
	public Variant[] getVariants() {
		return variants;
	}
	
	@Override
	public List<OLATarget> expand() {
		List<OLATarget> l = new ArrayList<OLATarget>();
		Polymorphism[] polys = getPolys();
		
		int polyIndex = -1;
		// With exactly one polymorphism, this target itself is switched to variants[0], the first
		// allele of that polymorphism, so its group drives the loop below. With no selection or an
		// out-of-range index, only this target is returned.
		if (polys.length == 1) {
			polyIndex = 0;
			setVariant(variants[0]);
		}
		else if (targetPoly < 1) {
			l.add(this);
		}
		else if (targetPoly <= polys.length) {
			polyIndex = targetPoly - 1;
		}
		else {
			l.add(this);
		}
		
		if (polyIndex >= 0) {
			Variant[] varGroup = getVariant().getVariantGroup();
			Polymorphism poly = polys[polyIndex];
			// Makes one copy per allele, with ID and name suffixed by the allele's character, or
			// toString for non-symbols: ID 'x' with alleles A and G gives 'x|A' and 'x|G'. Each
			// copy's setVariant splices its own allele into its string form.
			for (int varno = 0; varno < varGroup.length; varno++) {
				OLATarget vt = new OLATarget(this);
				
				Object var = poly.getVariants()[varno];
				String appendage = var instanceof Symbol ? String.valueOf(((Symbol) var).getChar()) : var.toString();
				vt.setID(getID() + "|" + appendage);
				vt.setName((getName() == null ? getID() : getName()) + "|" + appendage);
				vt.setVariant(varGroup[varno]);
				l.add(vt);
			}
		}
		return l;
	}
	
	public Polymorphism getTargetPoly() {
		// Null for unset and plain-position targets.
		if (targetPoly > 0) {
			return getPolys()[targetPoly - 1];
		}
		else {
			return null;
		}
	}
	
	@Override
	public byte isValidTarget() {
		// Here a plain position may range over 0..length()-1, and an allele index must be below
		// its polymorphism's allele count; otherwise 2 is returned.
		Polymorphism[] polys = getPolys();
		if (!isValidPoly()) {
			return 1;
		}
		else if ((targetPoly < 0) || (targetPoly > polys.length)) {
			return 2;
		}
		else if (targetPoly == 0) {
			if ((variantIndex < 0) || (variantIndex >= length())) {
				return 2;
			}
		}
		else {
			if ((variantIndex < 0) || (variantIndex >= polys[targetPoly - 1].getVariants().length)) {
				return 2;
			}
		}
		return 0;
	}

	@Override
	public String getViewName() {
		return getName();
	}

	@Override
	public String getViewSequence() {
		String viewString = "";
		// Only plain-position targets get a '|', placed after the element whose end equals the
		// position: elements 'ACG' and 'TT' with position 3 give 'ACG|TT'. A position inside an
		// element gets no mark, and every element must be a SequenceStringElement or the cast
		// throws.
		int pos = targetPoly == 0 ? variantIndex : -1;
		int index = 0;
		List<SequenceElement> el = getElements();
		for (int i = 0; i < el.size(); i++) {
			SequenceStringElement se = (SequenceStringElement) el.get(i);
			if (se instanceof InDel) {
				viewString += '[' + se.seqString() + ']';
			}
			else {
				viewString += se.seqString();
			}
			index += se.length();
			if (index == pos) {
				viewString += '|';
			}
		}
		return viewString;
	}
	
	/**
	 * Either one allele of a polymorphism, sharing a group with that polymorphism's other alleles,
	 * or a plain position forming a group of its own; fields that don't apply hold -1.
	 */
	public static class PadlockVariant implements Variant {
		
		public final String description;
		public final Variant[] group;
		public final int polyNumber;
		public final int position;
		public final int index;
		
		public static PadlockVariant[] getVariants(Polymorphism poly, int polyno) {
			Object[] variants = poly.getVariants();
			// All members go into the same array, so getVariantGroup on any of them returns the
			// full allele set in allele order.
			PadlockVariant[] group = new PadlockVariant[variants.length];
			for (int i = 0; i < group.length; i++) {
				group[i] = new PadlockVariant(poly, polyno, i, group);
			}
			return group;
		}
		
		public PadlockVariant(Polymorphism poly, int polyno, int index, Variant[] group) {
			Object var = poly.getVariants()[index];
			// The label joins 'SNP', the 1-based polymorphism number and the allele's character,
			// e.g. 'SNP 1: A'.
			this.description = "SNP " + (polyno + 1) + ": " +
					(var instanceof Symbol ? String.valueOf(((Symbol) var).getChar()) : var.toString());
			this.polyNumber = polyno;
			this.index = index;
			this.group = group;
			this.position = -1;	// Not applicable
		}
		
		
		public PadlockVariant(int position) {
			this.position = position;
			this.description = String.valueOf(position);
			// A one-member group is what setVariant() counts as a position variant.
			this.group = new PadlockVariant[]{this};	// Single-member group
			this.index = -1; // Not applicable
			this.polyNumber = -1;	// Not applicable
		}

		@Override
		public String getName() {
			return description;
		}
	
		public String toString() {
			return getName();
		}

		@Override
		public Variant[] getVariantGroup() {
			return group;
		}
	}

	@Override
	public byte getFivePrimeFixedEnd() {
		// These fixed-end codes are the reverse of PadlockTarget's.
		return 2;
	}

	@Override
	public byte getThreePrimeFixedEnd() {
		return 1;
	}

}
