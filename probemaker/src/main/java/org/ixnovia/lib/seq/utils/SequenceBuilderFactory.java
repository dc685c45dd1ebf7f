/*
 * Wraps a class in a SequenceBuilder that creates instances through the class's public constructor
 * taking three Strings; the constructor is looked up again on every build.
 */
package org.ixnovia.lib.seq.utils;

import java.lang.reflect.InvocationTargetException;

import org.ixnovia.lib.seq.SequenceBuilder;

/**
 * Makes sequence builders.
 */
public class SequenceBuilderFactory {

	/**
	 * @return a builder that calls the class's public (id, seq, description) constructor
	 */
	public static <T> SequenceBuilder<T> getDefaultBuilder(final Class<T> cls) {
		return new SequenceBuilder<T>() {
			public T build(String id, String seq, String description) {
				try {
					return cls.getConstructor(String.class, String.class, String.class).newInstance(id, seq, description);
				}
				catch (InvocationTargetException e) {
					// A runtime exception from the constructor, such as AbstractComplexTarget's
					// IllegalArgumentException, is rethrown as it is. Checked causes and other
					// reflection failures become IllegalStateException.
					if (e.getCause() instanceof RuntimeException) {
						throw (RuntimeException) e.getCause();
					}
					throw new IllegalStateException(e.getCause());
				}
				catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		};
	}
}
