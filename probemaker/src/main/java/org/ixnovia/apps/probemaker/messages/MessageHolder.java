package org.ixnovia.apps.probemaker.messages;

import org.ixnovia.design.properties.PropertyHolder;

/**
 * An object that holds messages among its properties.
 */
public interface MessageHolder extends PropertyHolder {
}
