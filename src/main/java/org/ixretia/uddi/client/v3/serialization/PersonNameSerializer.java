package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.PersonName;

/**
 * Writes a PersonName as the personName element (see StructSerializer).
 */
public class PersonNameSerializer extends StructSerializer {

    /** The XML parts of personName, in schema order. */
    static final String[] XML = {"@xml:lang", "#"};

    public static final PersonNameSerializer serializer = new PersonNameSerializer();

    public static PersonNameSerializer getInstance() {
        return serializer;
    }

    public PersonNameSerializer() {
        super("urn:uddi-org:api_v3", "personName", PersonName.class, XML);
    }
}
