package org.garnetor.wasp.serialization.xsdbuiltin;

/**
 * A text is no xsd:dateTime.
 */
public class DateTimeException extends Exception {

    public DateTimeException(String message) {
        super(message);
    }
}
