package org.ixnovia.lib;

/**
 * An object with a name.
 */
public interface Named {

	String getName();
}
