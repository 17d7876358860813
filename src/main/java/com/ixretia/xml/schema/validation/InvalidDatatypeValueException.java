package com.ixretia.xml.schema.validation;

/**
 * A lexical value is not in the lexical space of its type.
 */
public class InvalidDatatypeValueException extends Exception {

    public InvalidDatatypeValueException(String message) {
        super(message);
    }
}
