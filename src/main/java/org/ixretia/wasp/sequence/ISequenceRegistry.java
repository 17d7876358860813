/*
 * Declares how sequences are created, found and listed by id or prefix, per processing and
 * direction; how providers and listeners are registered by name or processing; and how work runs
 * through invocationTemplate with a checker, a worker and a transaction listener.
 */
package org.ixretia.wasp.sequence;

import org.ixretia.wasp.transaction.PropagationContext;
import org.ixretia.wasp.webservice.Processing;

/**
 * The registry of sequences, in Context under this interface's name.
 */
public interface ISequenceRegistry {

    /**
     * The output flag picks the direction, as in Sequence.isOutput.
     */
    public ISequence createSequence(String prefix, boolean generateSuffix, Processing processing, boolean output)
        throws SequenceException;

    public ISequence getSequence(String sequenceID, boolean output) throws SequenceException;

    public ISequence getSequence(String prefix, boolean matchPrefix, Processing processing, boolean output)
        throws SequenceException;

    public ISequence[] getOutputSequences(String prefix, Processing processing) throws SequenceException;

    public ISequence getAndCreateSequence(String sequenceId, Processing processing, String providerName)
        throws SequenceException;

    public void addProvider(String providerName, Provider provider);

    public void removeProvider(String providerName);

    public void addSequenceListener(SequenceListener listener, Processing processing);

    public void removeSequenceListener(SequenceListener listener, Processing processing);

    /**
     * Takes the sequence-typed Checker and Worker below, which narrow the transaction interfaces
     * so that they throw SequenceException.
     */
    public Object invocationTemplate(Checker checker, Worker worker, PropagationContext.TransactionListener listener)
        throws SequenceException;

    public interface Checker extends org.ixretia.wasp.transaction.Checker {
        boolean check() throws SequenceException;
    }

    public interface Worker extends org.ixretia.wasp.transaction.Worker {
        Object work() throws SequenceException;
    }
}
