package org.ixnovia.design.data.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.ixnovia.design.data.Target;

/**
 * A group of targets of one type.
 */
public class TargetGroup {

	private final String type;
	private final List<Target> members = new ArrayList<Target>();

	public TargetGroup(String type) {
		this.type = type;
	}

	/** Adds the target and records this group on it as the property named by the type. */
	public void addMember(Target target) {
		members.add(target);
		target.setProperty(type, this);
	}

	public Collection<Target> getMembers() {
		return members;
	}
}
