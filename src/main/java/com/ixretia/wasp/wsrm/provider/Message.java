/*
 * A reliable-messaging message that can be cloned and externalized. It exposes its sequence,
 * message number, policy, SOAP factory, metadata and last-message flag.
 */
package com.ixretia.wasp.wsrm.provider;

import java.io.Externalizable;

import org.ixretia.wasp.sequence.ISequence;

public interface Message extends Cloneable, java.io.Externalizable {
    public long getMessageNumber();

    public ISequence getSequence();

    public String getSequenceId();

    public Policy getPolicy();

    public javax.xml.soap.MessageFactory getMessageFactory();

    public Externalizable getMetadata();

    public boolean isLast();
}
