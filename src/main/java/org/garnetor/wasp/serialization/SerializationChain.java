package org.garnetor.wasp.serialization;

import java.util.List;

/**
 * The serializers registered for one value, in order; each may hand on to the next.
 */
public class SerializationChain {

    private List serializers;

    private int index;

    public SerializationChain(List serializers) {
        this.serializers = serializers;
    }

    /**
     * Returns the next serializer of the mechanism, or null when none is left.
     */
    public Object getNextSerializerAs(String mechanismType) {
        while (index < serializers.size()) {
            Object next = serializers.get(index++);
            String mechanism = next instanceof XMLSerializer ? ((XMLSerializer) next).getMechanismType()
                : ((Serializer) next).getMechanismType();
            if (mechanism.equals(mechanismType)) {
                return next;
            }
        }
        return null;
    }
}
