/*
 * Reads businessInfo elements of the version 3 namespace into BusinessInfo objects through
 * StructSerializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.BusinessInfo;

/**
 * Reads a BusinessInfo from the businessInfo element (see StructSerializer).
 */
public class BusinessInfoDeserializer extends StructSerializer {

    public static final BusinessInfoDeserializer deserializer = new BusinessInfoDeserializer();

    public static BusinessInfoDeserializer getInstance() {
        return deserializer;
    }

    public BusinessInfoDeserializer() {
        // Reuses BusinessInfoSerializer.XML instead of keeping its own list, so a change to that
        // array reaches both directions.
        super("urn:uddi-org:api_v3", "businessInfo", BusinessInfo.class, BusinessInfoSerializer.XML);
    }
}
