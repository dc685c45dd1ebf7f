/*
 * Defines a padlock target with one target position. The 5' arm template covers positions 1 to
 * targetPos and the 3' arm template covers targetPos+1 to the end, so the two templates meet
 * without overlap. For targetPos 10 in a 40-base target, that gives 1–10 and 11–40. Both templates
 * are built fresh on each call from the superclass's targetPos.
 */
package org.ixnovia.apps.probemaker.ext.target;

import net.sf.apptools.plugin.PlugIn;

import org.ixnovia.apps.probemaker.ext.Messages;
import org.ixnovia.apps.probemaker.seq.impl.AbstractProbeMakerPositionTarget;
import org.ixnovia.design.data.TargettedSequence;
import org.ixnovia.design.data.impl.SimpleSubSequenceTemplate;
import org.ixnovia.lib.seq.SequenceBuilder;
import org.ixnovia.lib.seq.SequenceView;
import org.ixnovia.lib.seq.utils.SequenceBuilderFactory;

public class PadlockTarget extends AbstractProbeMakerPositionTarget implements SequenceView, PlugIn {
	
	static SequenceBuilder<PadlockTarget> builder = SequenceBuilderFactory.getDefaultBuilder(PadlockTarget.class);
	
	public static SequenceBuilder<PadlockTarget> getSequenceBuilder() {
		return builder;
	}
	
	public static String getBriefDescription() {
		return Messages.getString("PadlockTarget.BRIEF_DESCRIPTION");
	}
	
	public static String getLongDescription() {
		return Messages.getString("PadlockTarget.LONG_DESCRIPTION");
	}
	
	public PadlockTarget() {
		this("", "", "");
	}
	
	public PadlockTarget(String id, String seq, String description) {
		// The type byte 0 is passed ahead of the description, in the superclass's argument order.
		super(id, seq, (byte) 0, description);
	}

	@Override
	protected TargettedSequence getTemplateForFivePrime() {
		return new SimpleSubSequenceTemplate(this, "Template for 5' arm", getType(), 1, targetPos, getID());
	}

	@Override
	protected TargettedSequence getTemplateForThreePrime() {
		return new SimpleSubSequenceTemplate(this, "Template for 3' arm", getType(), targetPos + 1, length(), getID());
	}

	@Override
	public byte getFivePrimeFixedEnd() {
		return 1;
	}

	@Override
	public byte getThreePrimeFixedEnd() {
		return 2;
	}

}
