package org.garnetor.wasp.wsdl;

import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.Type;

/**
 * An operation of a SOAP binding: its style, the encoding of its request (null for literal), its
 * SOAPAction and its message parts with their schema constructs.
 */
public class SOAPMethodInfo {

    public String operationName;

    /** true for rpc style, false for document style. */
    public boolean rpcOperation;

    /** The encodingStyle of an encoded request body, null for literal. */
    public String requestMessageEncodingURI;

    public String soapAction;

    public PartInfo[] parts;

    /**
     * A part of the operation's input (partType bit 1) or output (bit 2) message: the global
     * element it names, or else its type.
     */
    public static class PartInfo {

        public static final int IN = 1;

        public static final int OUT = 2;

        public String partName;

        public int partType;

        public Member inSchemaElement;

        public Type inSchemaType;
    }
}
