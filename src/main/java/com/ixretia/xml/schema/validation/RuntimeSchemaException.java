package com.ixretia.xml.schema.validation;

import org.garnetor.xml.schema.SchemaException;

/**
 * Carries a SchemaException through code that cannot throw it.
 */
public class RuntimeSchemaException extends RuntimeException {

    private SchemaException reason;

    public RuntimeSchemaException(SchemaException reason) {
        super(reason);
        this.reason = reason;
    }

    public SchemaException getReason() {
        return reason;
    }
}
