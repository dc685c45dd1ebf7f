// Stand-in for net.sf.apptools, which no registry serves: written from this project's callers.
package net.sf.apptools.plugin;

/**
 * Marks a class that a host may load as a plug-in.
 */
public interface PlugIn {
}
