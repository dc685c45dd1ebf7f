package org.ixnovia.design.utils;

import org.ixnovia.design.properties.PropertyHolder;

/**
 * Helpers for design objects.
 */
public class DesignUtils {

	/** @return the group of the type that the holder was added to, or null */
	public static Object getGroupWithType(PropertyHolder holder, String type) {
		return holder.getProperty(type);
	}
}
