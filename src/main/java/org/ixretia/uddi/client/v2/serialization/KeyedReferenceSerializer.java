package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.KeyedReference;

/**
 * Writes a KeyedReference as the keyedReference element (see StructSerializer).
 */
public class KeyedReferenceSerializer extends StructSerializer {

    /** The XML parts of keyedReference, in schema order. */
    static final String[] XML = {"@tModelKey", "@keyName", "@keyValue"};

    public static final KeyedReferenceSerializer serializer = new KeyedReferenceSerializer();

    public static KeyedReferenceSerializer getInstance() {
        return serializer;
    }

    public KeyedReferenceSerializer() {
        super("urn:uddi-org:api_v2", "keyedReference", KeyedReference.class, XML);
    }
}
