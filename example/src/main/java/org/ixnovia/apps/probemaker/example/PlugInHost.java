/*
 * Runs a target plug-in from the command line. It loads the named class from the ext.target
 * package by reflection, gets its description and builder through static methods, and builds a
 * target whose ID and description are both args[1]. The optional number then selects a variant or
 * sets a position. After that the templates are printed, a probe is made from copies of the two
 * templates, and the target, its first expanded target and the probe are rendered in that order.
 */
package org.ixnovia.apps.probemaker.example;

import java.util.Collections;
import java.util.List;

import net.sf.apptools.plugin.PlugIn;

import org.ixnovia.apps.probemaker.ProbeMakerHTMLRenderer;
import org.ixnovia.apps.probemaker.messages.Message;
import org.ixnovia.apps.probemaker.seq.Probe;
import org.ixnovia.apps.probemaker.seq.ProbeMakerPropertyUtils;
import org.ixnovia.apps.probemaker.seq.ProbeMakerTarget;
import org.ixnovia.apps.probemaker.seq.TSSPair;
import org.ixnovia.apps.probemaker.seq.Variant;
import org.ixnovia.apps.probemaker.seq.VariantTarget;
import org.ixnovia.apps.probemaker.seq.impl.AbstractComplexTarget;
import org.ixnovia.apps.probemaker.seq.impl.AbstractProbeMakerPositionTarget;
import org.ixnovia.apps.probemaker.seq.impl.AbstractProbeMakerTarget;
import org.ixnovia.design.data.PropertyHolderNucleotideSequence;
import org.ixnovia.design.data.impl.TargetGroup;
import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.SequenceBuilder;

/**
 * Plays the host that loads a target plug-in. Run as: TargetClass id sequence [number], where
 * number is the variant to select (1-based) or the target position.
 */
public class PlugInHost {

	private static final ProbeMakerHTMLRenderer RENDERER = new ProbeMakerHTMLRenderer();

	public static void main(String[] args) throws Exception {
		// Only IllegalArgumentException ends the run with status 1 and just its message; that
		// includes the NumberFormatException of an unreadable number. A missing class or too few
		// arguments propagate out of main.
		try {
			run(args);
		}
		catch (IllegalArgumentException e) {	// a sequence that cannot be read, a class that is no plug-in, or no number
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}

	private static void run(String[] args) throws Exception {
		Class<?> cls = Class.forName("org.ixnovia.apps.probemaker.ext.target." + args[0]);
		if (!PlugIn.class.isAssignableFrom(cls))	throw new IllegalArgumentException(args[0] + " is not a plug-in");
		// invoke(null) needs the plug-in's getBriefDescription and getSequenceBuilder to be static
		// methods.
		System.out.println(cls.getMethod("getBriefDescription").invoke(null));
		SequenceBuilder<?> builder = (SequenceBuilder<?>) cls.getMethod("getSequenceBuilder").invoke(null);
		AbstractProbeMakerTarget target = (AbstractProbeMakerTarget) builder.build(args[1], args[2], args[1]);
		int number = (args.length > 3) ? Integer.parseInt(args[3]) : 0;
		if (target instanceof VariantTarget) {
			Variant[] variants = ((VariantTarget) target).getVariants();
			for (int i = 0; i < variants.length; i++)	System.out.println("Variant " + (i + 1) + ": " + variants[i].getName());
			// The number is 1-based, so 2 selects variants[1]. A value of 0 or less leaves the
			// selection untouched, and the number must not exceed the number of variants.
			if (number > 0)	((VariantTarget) target).setVariant(variants[number - 1]);
		}
		else if (target instanceof AbstractProbeMakerPositionTarget) {
			((AbstractProbeMakerPositionTarget) target).setTargetPosition(number);
		}
		if (target instanceof AbstractComplexTarget)	System.out.println("isValidTarget: " + ((AbstractComplexTarget) target).isValidTarget());
		System.out.println("View: " + target.getViewSequence());
		printTemplates(target);
		// Built and rendered before the expansion, which may select another variant on the target.
		Probe probe = new Probe(target.getID() + "|probe", new TSSPair(arm(target.getFivePrimeTemplate()), arm(target.getThreePrimeTemplate())));
		// Rank 1 reads as "high" in ProbeMakerConstants.qualityStrings, and the message severity 0
		// below is "Information" in Message.messageSeverityDescriptions.
		probe.setProperty(ProbeMakerPropertyUtils.RANK, 1);
		probe.setProperty(ProbeMakerPropertyUtils.MESSAGES, Collections.singletonList(new Message(0, "Arm temperatures by the Wallace rule, 2 x (A+T) + 4 x (G+C)")));
		render(target);
		if (target instanceof VariantTarget) {
			List<? extends VariantTarget> expanded = ((VariantTarget) target).expand();
			// addMember stores the group on each expanded target under "ixnovia.targetGroup", so
			// DesignUtils.getGroupWithType can find the group from any member.
			TargetGroup group = new TargetGroup("ixnovia.targetGroup");
			for (VariantTarget vt : expanded) {
				group.addMember((ProbeMakerTarget) vt);
				printTemplates((ProbeMakerTarget) vt);
			}
			// Only the first expanded target is rendered; the others only have their templates
			// printed.
			if (!expanded.isEmpty())	render(expanded.get(0));
		}
		render(probe);
	}

	private static void printTemplates(ProbeMakerTarget target) {
		System.out.println(target.getID() + ": 5' " + describe(target.getFivePrimeTemplate()) + "; 3' " + describe(target.getThreePrimeTemplate()));
	}

	private static String describe(Sequence template) {
		return (template == null) ? "none" : template.getID() + " " + template.seqString();
	}

	/**
	 * Copies the template's ID and bases and sets a temperature of 2 for each character that is
	 * not G or C and 4 for each G or C. For ACGTT that is 2 x 3 + 4 x 2 = 14. A null template
	 * gives a null arm, which TSSPair leaves out of the probe's bases.
	 */
	private static PropertyHolderNucleotideSequence arm(Sequence template) {
		if (template == null)	return null;
		String bases = template.seqString();
		PropertyHolderNucleotideSequence arm = new PropertyHolderNucleotideSequence(template.getID(), bases);
		int gc = bases.replaceAll("[^GC]", "").length();
		arm.setProperty(ProbeMakerPropertyUtils.HYBRIDIZATION_TEMP, 2 * (bases.length() - gc) + 4 * gc);
		return arm;
	}

	/**
	 * Prints the renderer's title after "== " and then the rendered text, for whatever object is
	 * given.
	 */
	private static void render(Object o) {
		System.out.println("== " + RENDERER.getHTMLContainerTitle(o));
		System.out.println(RENDERER.renderHTML(o));
	}
}
