package org.ixnovia.design.properties;

/**
 * An object that holds named properties.
 */
public interface PropertyHolder {

	/** @return the value stored under the key, or null */
	Object getProperty(String key);

	/** Stores a value under the key. */
	void setProperty(String key, Object value);
}
