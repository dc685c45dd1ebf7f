package org.ixnovia.apps.probemaker.seq;

import java.util.List;

import org.ixnovia.apps.probemaker.messages.MessageHolder;
import org.ixnovia.design.data.Candidate;
import org.ixnovia.design.data.PropertyHolderNucleotideSequence;
import org.ixnovia.lib.seq.CompositeSequence;

/**
 * A designed probe, made of the sequences of its TSS pair.
 */
public class Probe extends PropertyHolderNucleotideSequence implements CompositeSequence, Candidate, MessageHolder {

	private final TSSPair tssPair;

	/** The bases are the pair's sequences joined. */
	public Probe(String id, TSSPair tssPair) {
		super(id, ""); //$NON-NLS-1$
		this.tssPair = tssPair;
		StringBuilder sb = new StringBuilder();
		for (PropertyHolderNucleotideSequence seq : tssPair.getSequences()) {
			sb.append(seq.seqString());
		}
		setSequenceRepr(sb.toString());
	}

	public TSSPair getTSSPair() {
		return tssPair;
	}

	public List<PropertyHolderNucleotideSequence> getSequences() {
		return tssPair.getSequences();
	}
}
