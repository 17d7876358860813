/*
 * Reads description elements of the version 3 namespace into Description objects through
 * StructSerializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.Description;

/**
 * Reads a Description from the description element (see StructSerializer).
 */
public class DescriptionDeserializer extends StructSerializer {

    public static final DescriptionDeserializer deserializer = new DescriptionDeserializer();

    public static DescriptionDeserializer getInstance() {
        return deserializer;
    }

    public DescriptionDeserializer() {
        // Reading DescriptionSerializer.XML here initializes that class if it is not yet loaded,
        // and the same array object then serves both directions.
        super("urn:uddi-org:api_v3", "description", Description.class, DescriptionSerializer.XML);
    }
}
