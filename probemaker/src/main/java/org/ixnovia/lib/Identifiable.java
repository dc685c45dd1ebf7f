package org.ixnovia.lib;

/**
 * An object with an ID.
 */
public interface Identifiable {

	String getID();
}
