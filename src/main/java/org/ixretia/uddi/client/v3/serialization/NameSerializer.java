package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.Name;

/**
 * Writes a Name as the name element (see StructSerializer).
 */
public class NameSerializer extends StructSerializer {

    /** The XML parts of name, in schema order. */
    static final String[] XML = {"@xml:lang", "#"};

    public static final NameSerializer serializer = new NameSerializer();

    public static NameSerializer getInstance() {
        return serializer;
    }

    public NameSerializer() {
        super("urn:uddi-org:api_v3", "name", Name.class, XML);
    }
}
