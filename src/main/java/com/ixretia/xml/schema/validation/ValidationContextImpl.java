package com.ixretia.xml.schema.validation;

import java.util.HashMap;
import java.util.Map;

import org.ixretia.xml.schema.validation.SimpleTypeValidator;
import org.ixretia.xml.schema.validation.ValidationContext;

/**
 * The context of a simple type validation: the type that failed and the facets checked so far.
 */
public class ValidationContextImpl implements ValidationContext {

    public static final String FAILING_TYPE_KEY = "failingType";

    public static final String CHECKED_FACETS_KEY = "checkedFacets";

    private Map data = new HashMap();

    private SimpleTypeValidator validator;

    public Map getContextData() {
        return data;
    }

    public void clear() {
        data.clear();
    }

    public void setSimpleTypeValidator(SimpleTypeValidator validator) {
        this.validator = validator;
    }

    public SimpleTypeValidator getSimpleTypeValidator() {
        return validator;
    }
}
