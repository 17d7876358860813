package org.garnetor.wasp.serialization;

import java.util.List;

/**
 * The deserializers registered for one value, in order; each may hand on to the next.
 */
public class DeserializationChain {

    private List deserializers;

    private int index;

    public DeserializationChain(List deserializers) {
        this.deserializers = deserializers;
    }

    /**
     * Returns the next deserializer of the mechanism, or null when none is left.
     */
    public Object getNextDeserializerAs(String mechanismType) {
        while (index < deserializers.size()) {
            Object next = deserializers.get(index++);
            String mechanism = next instanceof XMLDeserializer ? ((XMLDeserializer) next).getMechanismType()
                : ((Deserializer) next).getMechanismType();
            if (mechanism.equals(mechanismType)) {
                return next;
            }
        }
        return null;
    }
}
