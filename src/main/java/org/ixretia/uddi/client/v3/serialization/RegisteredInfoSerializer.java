package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.RegisteredInfo;

/**
 * Writes a RegisteredInfo as the registeredInfo element (see StructSerializer).
 */
public class RegisteredInfoSerializer extends StructSerializer {

    /** The XML parts of registeredInfo, in schema order. */
    static final String[] XML = {"@truncated", "businessInfos/businessInfo*"};

    public static final RegisteredInfoSerializer serializer = new RegisteredInfoSerializer();

    public static RegisteredInfoSerializer getInstance() {
        return serializer;
    }

    public RegisteredInfoSerializer() {
        super("urn:uddi-org:api_v3", "registeredInfo", RegisteredInfo.class, XML);
    }
}
