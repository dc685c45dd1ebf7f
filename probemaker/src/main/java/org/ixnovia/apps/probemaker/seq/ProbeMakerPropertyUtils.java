package org.ixnovia.apps.probemaker.seq;

import java.util.Collection;
import java.util.Collections;

import org.ixnovia.apps.probemaker.messages.Message;
import org.ixnovia.design.properties.PropertyHolder;

/**
 * The keys of the design properties, and their reading.
 */
public class ProbeMakerPropertyUtils {

	/** Key of the hybridization temperature, a Number. */
	public static final String HYBRIDIZATION_TEMP = "ixnovia.hybridizationTemp"; //$NON-NLS-1$
	/** Key of the rank, a Number. */
	public static final String RANK = "ixnovia.rank"; //$NON-NLS-1$
	/** Key of the messages, a Collection of Message. */
	public static final String MESSAGES = "ixnovia.messages"; //$NON-NLS-1$

	/** @return the hybridization temperature, or NaN when unset */
	public static double getHybridizationTemp(PropertyHolder holder) {
		Number temp = (Number) holder.getProperty(HYBRIDIZATION_TEMP);
		return (temp == null) ? Double.NaN : temp.doubleValue();
	}

	/** @return the messages, empty when there are none */
	@SuppressWarnings("unchecked")
	public static Collection<Message> getAllMessages(PropertyHolder holder) {
		Collection<Message> messages = (Collection<Message>) holder.getProperty(MESSAGES);
		return (messages == null) ? Collections.<Message>emptyList() : messages;
	}

	/** @return the rank, or 0 when unset */
	public static int getRank(PropertyHolder holder) {
		Number rank = (Number) holder.getProperty(RANK);
		return (rank == null) ? 0 : rank.intValue();
	}
}
