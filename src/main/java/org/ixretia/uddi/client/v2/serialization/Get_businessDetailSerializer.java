package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.Get_businessDetail;

/**
 * Writes a Get_businessDetail as the get_businessDetail element (see StructSerializer).
 */
public class Get_businessDetailSerializer extends StructSerializer {

    /** The XML parts of get_businessDetail, in schema order. */
    static final String[] XML = {"@generic", "businessKey*"};

    public static final Get_businessDetailSerializer serializer = new Get_businessDetailSerializer();

    public static Get_businessDetailSerializer getInstance() {
        return serializer;
    }

    public Get_businessDetailSerializer() {
        super("urn:uddi-org:api_v2", "get_businessDetail", Get_businessDetail.class, XML);
    }
}
