package org.garnetor.wasp.serialization;

/**
 * A deserialization that resolves references (href) to values written elsewhere in the message.
 */
public interface ReferenceDeserializationContext extends DeserializationContext {

    /**
     * The reference gets the value of the id once it is read.
     */
    public void addReference(String id, Reference reference);
}
