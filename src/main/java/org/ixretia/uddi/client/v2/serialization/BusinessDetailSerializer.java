package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.BusinessDetail;

/**
 * Writes a BusinessDetail as the businessDetail element (see StructSerializer).
 */
public class BusinessDetailSerializer extends StructSerializer {

    /** The XML parts of businessDetail, in schema order. */
    static final String[] XML = {"@generic", "@operator", "@truncated", "businessEntity*"};

    public static final BusinessDetailSerializer serializer = new BusinessDetailSerializer();

    public static BusinessDetailSerializer getInstance() {
        return serializer;
    }

    public BusinessDetailSerializer() {
        super("urn:uddi-org:api_v2", "businessDetail", BusinessDetail.class, XML);
    }
}
