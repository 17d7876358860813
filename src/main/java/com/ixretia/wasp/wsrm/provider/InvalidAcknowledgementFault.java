/*
 * Fault for an invalid acknowledgement, carrying the acknowledged ranges as a LongSet. Its detail
 * nests the identifier and the ranges inside a SequenceAcknowledgement element, and both
 * directions reuse the range helpers of SequenceAcknowledgementHeader.
 */
package com.ixretia.wasp.wsrm.provider;

import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;

import org.garnetor.util.LongSet;

public class InvalidAcknowledgementFault extends Fault {
    private LongSet ranges;

    public static final String LOCAL_NAME = "InvalidAcknowledgement";
    public static final QName NAME = new QName("http://schemas.xmlsoap.org/ws/2003/03/rm", LOCAL_NAME);

    public InvalidAcknowledgementFault(String sequenceId, boolean isOutput, LongSet ranges, String message) {
        super(sequenceId, isOutput, message);
        this.ranges = ranges;
    }

    /**
     * Requires exactly one SequenceAcknowledgement in the detail and at least one
     * AcknowledgementRange inside it; a range parsing error is rethrown as a SOAPException.
     */
    protected static InvalidAcknowledgementFault createFault(boolean isOutput, SOAPEnvelope envelope, SOAPElement detail, String message) throws SOAPException {
        SOAPElement header = getElement(detail, 
                envelope.createName("SequenceAcknowledgement", null, "http://schemas.xmlsoap.org/ws/2003/03/rm"));
        final String sequenceId = getSequenceId(envelope, header);
        
        final Iterator i = header.getChildElements(envelope.createName("AcknowledgementRange", null, "http://schemas.xmlsoap.org/ws/2003/03/rm"));
        if (!i.hasNext()) {
            throw new SOAPException("SequenceAcknowledgement " + sequenceId + " contains no AcknowledgementRange element");
        }
        LongSet ranges;
        try {
            ranges = SequenceAcknowledgementHeader.deserializeSequenceAckRanges(envelope, i,  "SequenceAcknowledgement", sequenceId);
        } catch (WSRMSerializationException e) {
            throw new SOAPException(e);
        }

        return new InvalidAcknowledgementFault(sequenceId, isOutput, ranges, message);
    }

    final String getFaultCode() {
        return LOCAL_NAME;
    }

    /**
     * Unlike the base class, the identifier goes inside a SequenceAcknowledgement element rather
     * than directly into the detail root.
     */
    protected void serializeDetail(SOAPEnvelope envelope, SOAPElement root) throws SOAPException {
        final SOAPElement sequenceAcknowledgement = root.addChildElement("SequenceAcknowledgement", null, "http://schemas.xmlsoap.org/ws/2003/03/rm");
        super.serializeDetail(envelope, sequenceAcknowledgement);
        // With null or empty ranges only the identifier is written, and createFault would reject
        // such a detail for lacking any AcknowledgementRange.
        if (ranges == null || ranges.isEmpty()) {
            return;
        }
        SequenceAcknowledgementHeader.serializeSequenceAckRanges(envelope, sequenceAcknowledgement, ranges);
    }
}
