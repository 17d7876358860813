package com.garnetor.wasp.serialization;

import org.garnetor.wasp.serialization.Reference;
import org.garnetor.xml.schema.Type;

/**
 * A reference of a schema type that keeps its value and hands it on to the next reference.
 */
public abstract class AbstractReference implements Reference {

    private Type type;

    private Object value;

    private Reference next;

    protected AbstractReference(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setNextReference(Reference next) {
        this.next = next;
    }

    public void setObjectValue(Object value) {
        this.value = value;
        if (next != null) {
            next.setObjectValue(value);
        }
    }

    public Object getObjectValue() {
        return value;
    }
}
