/*
 * Defines the WS-RM fault raised when a message number goes past a sequence's last message number.
 * It carries that number beside the sequence id, the direction flag and the reason, which are
 * handed to the Fault superclass.
 */
package com.ixretia.wasp.wsrm.provider;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;

public class LastMessageNumberExceededFault extends Fault {
	public static final String LOCAL_NAME = "LastMessageNumberExceeded";
	/**
	 * Qualified fault name: LOCAL_NAME in the namespace URI given here, so the name matches only
	 * faults from that namespace.
	 */
	public static final QName NAME = new QName("http://schemas.xmlsoap.org/ws/2003/03/rm", LOCAL_NAME);

	private long messageNumber;

    public LastMessageNumberExceededFault(final String sequence,
      final boolean isOutput, final long messageNumber, final String message) {
        super(sequence, isOutput, message);
        this.messageNumber = messageNumber;
    }

	/**
	 * Builds the fault from a received SOAP fault, so getMessageNumber returns -1 for faults made
	 * here.
	 */
	protected static LastMessageNumberExceededFault createFault(boolean isOutput, SOAPEnvelope env, SOAPElement detail, String reason) throws SOAPException {
		return new LastMessageNumberExceededFault(getSequenceId(env, detail), isOutput, -1, reason);
	}

	final String getFaultCode() {
		return LOCAL_NAME;
	}

    public long getMessageNumber() {
        return messageNumber;
    }
}
