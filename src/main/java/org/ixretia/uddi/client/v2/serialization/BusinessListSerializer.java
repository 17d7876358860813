package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.BusinessList;

/**
 * Writes a BusinessList as the businessList element (see StructSerializer).
 */
public class BusinessListSerializer extends StructSerializer {

    /** The XML parts of businessList, in schema order. */
    static final String[] XML = {"@generic", "@operator", "@truncated", "businessInfos/businessInfo*"};

    public static final BusinessListSerializer serializer = new BusinessListSerializer();

    public static BusinessListSerializer getInstance() {
        return serializer;
    }

    public BusinessListSerializer() {
        super("urn:uddi-org:api_v2", "businessList", BusinessList.class, XML);
    }
}
