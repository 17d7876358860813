/*
 * Reads personName elements of the version 3 namespace into PersonName objects through
 * StructSerializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.PersonName;

/**
 * Reads a PersonName from the personName element (see StructSerializer).
 */
public class PersonNameDeserializer extends StructSerializer {

    public static final PersonNameDeserializer deserializer = new PersonNameDeserializer();

    public static PersonNameDeserializer getInstance() {
        return deserializer;
    }

    public PersonNameDeserializer() {
        // Shares PersonNameSerializer.XML, so the element is read with exactly the parts it is
        // written with.
        super("urn:uddi-org:api_v3", "personName", PersonName.class, PersonNameSerializer.XML);
    }
}
