package com.ixretia.xml.schema.validation;

import org.garnetor.xml.schema.Facet;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;

/**
 * Gives the validator of a facet on a type.
 */
public interface Facet2ValidatorMapping {

    public FacetValidator getFacetValidator(Type xmlSchemaType, Facet facet) throws SchemaException;
}
