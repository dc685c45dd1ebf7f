/*
 * Models a target for single-base extension at one SNP, which can be probed from either strand.
 * setVariant with a MinisequencingTargetVariant may reverse-complement the whole target so the
 * stored strand matches the variant's polarity. It then records the 0-based polymorphism index in
 * targetPoly and the current strand in variantIndex, and rebuilds the probe-arm templates.
 * createVariants offers a +/- pair for each SNP, and expand turns a target with a selected SNP
 * into two copies, one per polarity. Only a 3' template is built, covering the bases after the
 * SNP.
 */
package org.ixnovia.apps.probemaker.ext.target;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.apptools.plugin.PlugIn;

import org.ixnovia.apps.probemaker.ext.Messages;
import org.ixnovia.apps.probemaker.seq.Polymorphism;
import org.ixnovia.apps.probemaker.seq.Variant;
import org.ixnovia.apps.probemaker.seq.impl.SNP;
import org.ixnovia.design.data.impl.SimpleSubSequenceTemplate;
import org.ixnovia.lib.seq.SequenceBuilder;
import org.ixnovia.lib.seq.SequenceElement;
import org.ixnovia.lib.seq.SequenceFormatException;
import org.ixnovia.lib.seq.utils.NucleotideSequenceHandler;
import org.ixnovia.lib.seq.utils.SequenceBuilderFactory;

public class MinisequencingTarget extends GapFillPadlockTarget implements PlugIn {
	
	static SequenceBuilder<MinisequencingTarget> miniSeqBuilder = SequenceBuilderFactory.getDefaultBuilder(MinisequencingTarget.class);
	
	public static SequenceBuilder<MinisequencingTarget> getSequenceBuilder() {
		return miniSeqBuilder;
	}
	
	public static String getBriefDescription() {
		return Messages.getString("MinisequencingTarget.BRIEF_DESCRIPTION");
	}
	
	public static String getLongDescription() {
		return Messages.getString("MinisequencingTarget.LONG_DESCRIPTION");
	}
	
	/**
	 * Pair of variants for one polymorphism: polarity 0 is named '+' and polarity 1 '-'. Both
	 * members share one group array, so either can reach its partner.
	 */
	public static class MinisequencingTargetVariant implements Variant {
		
		public final int polarity;
		public final int polyNumber;
		public final String description;
		public final Variant[] group;
		
		/**
		 * Both members are stored into the array the constructor receives, so each knows its own
		 * group. The array's runtime type is MinisequencingTargetVariant, so storing another
		 * Variant type in it would throw ArrayStoreException.
		 */
		public static Variant[] getGroup(int polyno) {
			Variant[] group = new MinisequencingTargetVariant[2];
			group[0] = new MinisequencingTargetVariant(polyno, 0, group);
			group[1] = new MinisequencingTargetVariant(polyno, 1, group);
			return group;
		}
		
		public MinisequencingTargetVariant(int polyno, int polarity, Variant[] group) {
			// polyno is 0-based but the label is 1-based: polyno 0 gives 'SNP 1'.
			this.description = "SNP " + (polyno + 1);
			this.polarity = polarity;
			this.group = group;
			this.polyNumber = polyno;
		}

		@Override
		public String getName() {
			return (description + " " + (polarity == 0 ? "+" : "-"));
		}
		
		public String toString() {
			return getName();
		}

		@Override
		public Variant[] getVariantGroup() {
			return group;
		}
	}
	
	public MinisequencingTarget() {
		this("", "", "");
	}
	
	public MinisequencingTarget(String id, String seq, String desc) {
		super(id, seq, desc);
	}
	
	public MinisequencingTarget(MinisequencingTarget vt) {
		super(vt);
	}
	
	@Override
	public void setVariant(Variant var) {
		this.variant = var;
		setSequenceRepr(sequenceOf(sequence));
		if (variant instanceof MinisequencingTargetVariant) {
			MinisequencingTargetVariant mtv = (MinisequencingTargetVariant) variant;
			// variantIndex holds the polarity of the strand currently stored. While it is -1
			// (nothing selected yet) the stored strand is kept as it is; otherwise a differing
			// polarity forces a flip.
			boolean switchPol = variantIndex < 0 ? false : mtv.polarity != variantIndex;
			if (switchPol) {
				try {
					setSequence(NucleotideSequenceHandler.getRevComp(this));
				}
				catch (SequenceFormatException sfx) {
					throw new RuntimeException("Incorrect sequence format", sfx);
				}
				// Polymorphism order reverses with the strand, so the index is mirrored: with 3
				// polymorphisms, polyNumber 0 becomes 2 and polyNumber 2 becomes 0.
				targetPoly = countPolys() - mtv.polyNumber - 1;
				// setSequence made new variants, numbered on the new strand: select the same one there.
				for (int i = 0; i < variants.length; i++) {
					if (((MinisequencingTargetVariant) variants[i]).polyNumber == targetPoly) {
						// Both members of a group carry the same polyNumber, so either match
						// indexes the same group by the requested polarity.
						this.variant = variants[i].getVariantGroup()[mtv.polarity];
					}
				}
			}
			else {
				targetPoly = mtv.polyNumber;
			}
			// Records which strand is now stored, so the next call compares against it.
			variantIndex = mtv.polarity;
		}
		else {
			if (variant != null) {
				throw new IllegalArgumentException("Invalid variant type");
			}
			targetPoly = -1;
			variantIndex = -1;
		}
		// Templates read targetPoly and variantIndex, so they are rebuilt only after both are
		// final.
		setProbeArmTemplates();
	}

	@Override
	public Variant getVariant() {
		return variant;
	}

	@Override
	protected void createVariants() {
		Polymorphism[] polys = getPolys();
		List<Variant> v = new ArrayList<Variant>();
		// Only SNPs get a pair, but polyno counts every polymorphism. With an InDel first and a
		// SNP second, the pair is labelled 'SNP 2' and has polyNumber 1.
		for (int polyno = 0; polyno < polys.length; polyno++) {
			Polymorphism poly = polys[polyno];
			if (poly instanceof SNP) {
				Variant[] group = MinisequencingTargetVariant.getGroup(polyno);
				v.add(group[0]);
				v.add(group[1]);
			}
		}
		this.variants = v.toArray(new Variant[v.size()]);
	}
	
	@Override
	public Variant[] getVariants() {
		return variants;
	}

	@Override
	public List<AlleleSpecificPadlockTarget> expand() {
		List<AlleleSpecificPadlockTarget> l = new ArrayList<AlleleSpecificPadlockTarget>();
		Polymorphism[] polys = getPolys();
		int polyIndex = -1;
		// targetPoly is 0-based here. -1 (no variant selected) or a value at or past the
		// polymorphism count leaves this target unexpanded.
		if ((targetPoly >= 0) && (targetPoly < polys.length)) {
			polyIndex = targetPoly;
		}
		else {
			l.add(this);
		}
		// Each copy gets the polarity-i member of the current variant's group, so variant must be
		// non-null here. With ID 'x' the copies get IDs 'x| +' and 'x| -', and setVariant on a
		// copy may reverse-complement it.
		if (polyIndex >= 0) {
			for (int i = 0; i < 2; i++) {
				MinisequencingTarget vt = new MinisequencingTarget(this);
				String appendage = (i == 0 ? " +" : " -");
				vt.setID(getID() + "|" + appendage);
				vt.setName((getName() == null ? getID() : getName()) + appendage);
				vt.setVariant(variant.getVariantGroup()[i]);
				l.add(vt);
			}
		}
		return l;
	}
	
	@Override
	protected int getPolyPosition(int poly) {
		// Walks the elements keeping a 1-based base position. polyno starts at -1, so the first
		// polymorphism is number 0, and its start is returned before its length is added. With
		// elements 'ACG', a SNP and 'TT', poly 0 gives 4.
		int pos = 1;
		int polyno = -1;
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
		else if (targetPoly < polys.length) {
			return getPolyPosition(targetPoly);
		}
		else {
			throw new UnsupportedOperationException("No such polymorphism found");
		}
	}

	@Override
	public byte isValidTarget() {
		Polymorphism[] polys = getPolys();
		if (!isValidPoly()) {
			return 1;
		}
		else if ((targetPoly < 0) || (targetPoly > polys.length)) {
			return 2;
		}
		else if (variantIndex < 0) {
			return 2;
		}
		else {
			return 0;
		}
	}

	@Override
	protected void setTemplateForThreePrimeArm() {
		SimpleSubSequenceTemplate temp = null;
		Polymorphism[] polys = getPolys();
		// With no valid target the 3' template is cleared. Otherwise it spans from the base after
		// the SNP to the end: a SNP at 4 in a 6-base target gives 5 to 6. Only the template name
		// follows variantIndex, with 1 naming it '+' and anything else '-'.
		if (targetPoly >= 0 && targetPoly < polys.length) {
			Polymorphism poly = polys[targetPoly];
			if (!(poly instanceof SNP)) {
				throw new UnsupportedOperationException("Unsupported Polymorphism type: " + poly.getClass());
			}
			if (variantIndex == 1) {
				temp = new SimpleSubSequenceTemplate(this,
						"Template for primer +", getType(), getTargetPosition() + 1, length(), getID());
			}
			else {
				temp = new SimpleSubSequenceTemplate(this,
						"Template for primer -", getType(), getTargetPosition() + 1, length(), getID());
			}
		}
		pat3 = temp;
	}

	@Override
	protected void setTemplateForFivePrimeArm() {
		// Minisequencing uses no 5' arm, so this template stays null.
		pat5 = null;
	}

	protected SimpleSubSequenceTemplate getTemplateForFivePrime() {
		return null;
	}
	
	@Override
	public String getViewSequence() {
		return seqString();
	}

}
