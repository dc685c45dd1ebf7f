package org.ixnovia.apps.probemaker.seq.impl;

/**
 * A target whose templates are computed from a position that the host sets.
 */
public abstract class AbstractProbeMakerPositionTarget extends AbstractProbeMakerTarget {

	protected int targetPos;

	public AbstractProbeMakerPositionTarget(String id, String seq, byte type, String description) {
		super(id, seq, description);
		this.type = type;
	}

	public void setTargetPosition(int targetPos) {
		this.targetPos = targetPos;
	}
}
