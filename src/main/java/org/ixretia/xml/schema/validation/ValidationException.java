package org.ixretia.xml.schema.validation;

/**
 * A value does not match its schema type, or the schema is wrong.
 */
public class ValidationException extends RuntimeException {

    public ValidationException(String message) {
        super(message);
    }
}
