package org.ixnovia.apps.probemaker;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the core, from the bundle org.ixnovia.apps.probemaker.coremessages.
 */
public class CoreMessages {

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("org.ixnovia.apps.probemaker.coremessages"); //$NON-NLS-1$

	/** @return the text under the key, or !key! when there is none */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
