package com.ixretia.xml.schema.validation;

import org.ixretia.xml.schema.validation.SimpleTypeValidator;
import org.ixretia.xml.schema.validation.ValidationContext;
import org.ixretia.xml.schema.validation.ValidationFactory;

/**
 * The validation factory of simple types, with the mapping of facets to their validators.
 */
public class SimpleTypeValidationFactory extends ValidationFactory {

    public SimpleTypeValidator newSimpleTypeValidator() {
        return new SimpleTypeValidatorImpl();
    }

    public ValidationContext newValidationContext() {
        return new ValidationContextImpl();
    }

    public Facet2ValidatorMapping newFacet2ValidatorMapping() {
        return new Facet2ValidatorMappingImpl();
    }
}
