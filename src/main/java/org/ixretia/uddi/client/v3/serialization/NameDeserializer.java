/*
 * Reads name elements of the version 3 namespace into Name objects through StructSerializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.Name;

/**
 * Reads a Name from the name element (see StructSerializer).
 */
public class NameDeserializer extends StructSerializer {

    public static final NameDeserializer deserializer = new NameDeserializer();

    public static NameDeserializer getInstance() {
        return deserializer;
    }

    public NameDeserializer() {
        // Uses NameSerializer.XML, not DescriptionSerializer.XML, even though both arrays hold the
        // same entries.
        super("urn:uddi-org:api_v3", "name", Name.class, NameSerializer.XML);
    }
}
