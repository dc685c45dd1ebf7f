package org.ixnovia.apps.probemaker.messages;

/**
 * A message about a design object, with a severity.
 */
public class Message {

	// cf. ProbeMakerHTMLRenderer.fontColorStrings
	public static String[] messageSeverityDescriptions = {"Information", "Warning", "Error", "Fatal error"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private final int severity;
	private final String message;

	/** @param severity an index into messageSeverityDescriptions */
	public Message(int severity, String message) {
		this.severity = severity;
		this.message = message;
	}

	public int getSeverity() {
		return severity;
	}

	public String getMessage() {
		return message;
	}
}
