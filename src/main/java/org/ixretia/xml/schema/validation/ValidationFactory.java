/*
 * Hands out simple-type validators and validation contexts from one implementation class that is
 * loaded by name at run time.
 */
package org.ixretia.xml.schema.validation;

/**
 * Makes validators and their contexts.
 */
public abstract class ValidationFactory {

    private static final String IMPLEMENTATION = "com.ixretia.xml.schema.validation.SimpleTypeValidationFactory";

    public static ValidationFactory newInstance() {
        try {
            // Any failure (class absent, no accessible no-argument constructor, not a
            // ValidationFactory) becomes an IllegalStateException whose message carries the
            // cause's text.
            return (ValidationFactory) Class.forName(IMPLEMENTATION).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot make " + IMPLEMENTATION + ": " + e);
        }
    }

    public abstract SimpleTypeValidator newSimpleTypeValidator();

    public abstract ValidationContext newValidationContext();
}
