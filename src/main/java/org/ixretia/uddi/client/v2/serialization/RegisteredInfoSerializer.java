package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.RegisteredInfo;

/**
 * Writes a RegisteredInfo as the registeredInfo element (see StructSerializer).
 */
public class RegisteredInfoSerializer extends StructSerializer {

    /** The XML parts of registeredInfo, in schema order. */
    static final String[] XML = {"@generic", "@operator", "@truncated", "businessInfos/businessInfo*", "tModelInfos/tModelInfo*"};

    public static final RegisteredInfoSerializer serializer = new RegisteredInfoSerializer();

    public static RegisteredInfoSerializer getInstance() {
        return serializer;
    }

    public RegisteredInfoSerializer() {
        super("urn:uddi-org:api_v2", "registeredInfo", RegisteredInfo.class, XML);
    }
}
