package org.garnetor.wasp.serialization;

import org.garnetor.xml.schema.Type;

/**
 * A serialization that writes a value met several times once, as a multi-reference.
 */
public interface ReferenceSerializationContext extends SerializationContext {

    /**
     * Registers the value; returns null the first time, else the id it has.
     */
    public Object registerReference(Object data, Type type);
}
