package org.ixretia.xml.schema.validation;

import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;

/**
 * Checks a lexical value against a simple type: its lexical space and its facets.
 */
public interface SimpleTypeValidator {

    public boolean validate(ValidationContext context, String lexicalValue, Type xmlSchemaType)
        throws SchemaException;

    public ValidatorErrorReport getErrorReport(ValidationContext context, String lexicalValue,
                                               Type xmlSchemaType);
}
