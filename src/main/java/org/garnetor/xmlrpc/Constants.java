package org.garnetor.xmlrpc;

/**
 * Namespaces of the SOAP messages.
 */
public final class Constants {

    /** The SOAP 1.2 encoding namespace. */
    public static final String SOAP12_ENC_NS = "http://www.w3.org/2003/05/soap-encoding";

    private Constants() {
    }
}
