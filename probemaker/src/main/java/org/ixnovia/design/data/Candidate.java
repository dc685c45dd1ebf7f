package org.ixnovia.design.data;

import org.ixnovia.design.properties.PropertyHolder;

/**
 * A designed probe.
 */
public interface Candidate extends PropertyHolder {
}
