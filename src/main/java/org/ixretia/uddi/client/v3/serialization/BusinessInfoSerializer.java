package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.BusinessInfo;

/**
 * Writes a BusinessInfo as the businessInfo element (see StructSerializer).
 */
public class BusinessInfoSerializer extends StructSerializer {

    /** The XML parts of businessInfo, in schema order. */
    static final String[] XML = {"@businessKey", "name*", "description*", "serviceInfos/serviceInfo*"};

    public static final BusinessInfoSerializer serializer = new BusinessInfoSerializer();

    public static BusinessInfoSerializer getInstance() {
        return serializer;
    }

    public BusinessInfoSerializer() {
        super("urn:uddi-org:api_v3", "businessInfo", BusinessInfo.class, XML);
    }
}
