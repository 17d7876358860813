package org.garnetor.xmlrpc;

/**
 * Namespaces of the SOAP messages.
 */
public final class Constants {

    /** The SOAP 1.2 encoding namespace. */
    public static final String SOAP12_ENC_NS = "http://www.w3.org/2003/05/soap-encoding";

    /** The fault code of a message the sender got wrong (SOAP 1.1). */
    public static final javax.xml.namespace.QName CLIENT_FAULT_CODE =
        new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/envelope/", "Client");

    private Constants() {
    }
}
