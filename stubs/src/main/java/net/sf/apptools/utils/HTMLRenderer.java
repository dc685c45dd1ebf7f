// Stand-in for net.sf.apptools, which no registry serves: written from this project's callers.
package net.sf.apptools.utils;

/**
 * Renders objects as HTML fragments.
 */
public interface HTMLRenderer {

	/** @return true if this renderer can render the object */
	boolean canRenderHTML(Object o);

	/** @return the object as an HTML fragment */
	String renderHTML(Object o);

	/** @return the title of the container that shows the object */
	String getHTMLContainerTitle(Object o);
}
