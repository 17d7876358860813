/*
 * Reads registeredInfo elements of the version 3 namespace into RegisteredInfo objects through
 * StructSerializer. Because RegisteredInfo.class is passed, it builds the base class, not
 * RegisteredInfoExt.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.RegisteredInfo;

/**
 * Reads a RegisteredInfo from the registeredInfo element (see StructSerializer).
 */
public class RegisteredInfoDeserializer extends StructSerializer {

    public static final RegisteredInfoDeserializer deserializer = new RegisteredInfoDeserializer();

    public static RegisteredInfoDeserializer getInstance() {
        return deserializer;
    }

    public RegisteredInfoDeserializer() {
        // Takes its part list from RegisteredInfoSerializer.XML, so both directions use one list.
        super("urn:uddi-org:api_v3", "registeredInfo", RegisteredInfo.class, RegisteredInfoSerializer.XML);
    }
}
