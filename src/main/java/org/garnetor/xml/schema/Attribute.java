/*
 * Describes an attribute of a schema type by its qualified name, type and required flag. It is
 * exposed as a repeatable construct so callers can treat it like a member. Its occurrence bounds
 * come from the required flag alone.
 */
package org.garnetor.xml.schema;

import javax.xml.namespace.QName;

/**
 * An attribute of a type; occurs at most once (maxOccurs 1, minOccurs 1 when required).
 */
public class Attribute implements RepeatableSchemaConstruct {

    private QName name;

    private Type type;

    private boolean required;

    public Attribute(QName name, Type type, boolean required) {
        this.name = name;
        this.type = type;
        this.required = required;
    }

    public QName getName() {
        return name;
    }

    public ConstructType getConstructType() {
        return ConstructType.ATTRIBUTE;
    }

    public Type getType() {
        return type;
    }

    public int getMinOccurs() {
        // A required attribute gives bounds 1..1, and an optional one gives 0..1.
        return required ? 1 : 0;
    }

    public int getMaxOccurs() {
        return 1;
    }

    public String toString() {
        return "attribute " + name;
    }
}
