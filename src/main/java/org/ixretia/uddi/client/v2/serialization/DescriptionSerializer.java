package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.Description;

/**
 * Writes a Description as the description element (see StructSerializer).
 */
public class DescriptionSerializer extends StructSerializer {

    /** The XML parts of description, in schema order. */
    static final String[] XML = {"@xml:lang", "#"};

    public static final DescriptionSerializer serializer = new DescriptionSerializer();

    public static DescriptionSerializer getInstance() {
        return serializer;
    }

    public DescriptionSerializer() {
        super("urn:uddi-org:api_v2", "description", Description.class, XML);
    }
}
