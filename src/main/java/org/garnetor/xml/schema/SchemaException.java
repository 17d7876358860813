package org.garnetor.xml.schema;

/**
 * A schema is wrong or lacks what is looked for in it.
 */
public class SchemaException extends Exception {

    public SchemaException(String message) {
        super(message);
    }

    public SchemaException(String message, Throwable cause) {
        super(message, cause);
    }
}
