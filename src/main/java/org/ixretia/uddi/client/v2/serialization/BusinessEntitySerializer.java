package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.BusinessEntity;

/**
 * Writes a BusinessEntity as the businessEntity element (see StructSerializer).
 */
public class BusinessEntitySerializer extends StructSerializer {

    /** The XML parts of businessEntity, in schema order. */
    static final String[] XML = {"@businessKey", "@operator", "@authorizedName", "discoveryURLs/discoveryURL*", "name*", "description*", "businessServices/businessService*", "categoryBag"};

    public static final BusinessEntitySerializer serializer = new BusinessEntitySerializer();

    public static BusinessEntitySerializer getInstance() {
        return serializer;
    }

    public BusinessEntitySerializer() {
        super("urn:uddi-org:api_v2", "businessEntity", BusinessEntity.class, XML);
    }
}
