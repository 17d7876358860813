package com.garnetor.security.asn1;

/**
 * Thrown when an encoding cannot be read or a value cannot be encoded.
 */
public class Asn1Exception extends Exception {

    public Asn1Exception(String message) {
        super(message);
    }

    public Asn1Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
