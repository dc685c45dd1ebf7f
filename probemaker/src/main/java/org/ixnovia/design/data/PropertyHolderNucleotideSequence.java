package org.ixnovia.design.data;

import java.util.HashMap;
import java.util.Map;

import org.ixnovia.design.properties.PropertyHolder;
import org.ixnovia.lib.seq.NucleotideSequence;

/**
 * A nucleotide sequence with an ID and properties.
 */
public class PropertyHolderNucleotideSequence implements NucleotideSequence, PropertyHolder {

	private String id;
	private String sequenceRepr;
	private final Map<String, Object> properties = new HashMap<String, Object>();

	public PropertyHolderNucleotideSequence() {
		this(null, ""); //$NON-NLS-1$
	}

	public PropertyHolderNucleotideSequence(String id, String seq) {
		this.id = id;
		this.sequenceRepr = seq;
	}

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public String seqString() {
		return sequenceRepr;
	}

	public int length() {
		return sequenceRepr.length();
	}

	/** @return the bases from start to end, 0-based and end excluded, as String.substring */
	public String subsequence(int start, int end) {
		return sequenceRepr.substring(start, end);
	}

	/** Sets the sequence string as it is. */
	protected void setSequenceRepr(String seq) {
		this.sequenceRepr = seq;
	}

	public Object getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}
}
