package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.Get_registeredInfo;

/**
 * Writes a Get_registeredInfo as the get_registeredInfo element (see StructSerializer).
 */
public class Get_registeredInfoSerializer extends StructSerializer {

    /** The XML parts of get_registeredInfo, in schema order. */
    static final String[] XML = {"@generic", "authInfo"};

    public static final Get_registeredInfoSerializer serializer = new Get_registeredInfoSerializer();

    public static Get_registeredInfoSerializer getInstance() {
        return serializer;
    }

    public Get_registeredInfoSerializer() {
        super("urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfo.class, XML);
    }
}
