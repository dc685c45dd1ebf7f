// Stand-in for net.sf.apptools, which no registry serves: written from this project's callers.
package net.sf.apptools.utils;

import java.util.Locale;

/**
 * The HTML tags and attribute names that this project writes.
 */
public enum HTMLWriter {
	H4, TABLE, BORDER, CELLSPACING, CELLPADDING, TR, ALIGN, LEFT, TH, TD, TT, UL, LI, FONT, COLOR;

	/** @return the lower-case tag or attribute name */
	public String getTag() {
		return name().toLowerCase(Locale.ENGLISH);
	}
}
