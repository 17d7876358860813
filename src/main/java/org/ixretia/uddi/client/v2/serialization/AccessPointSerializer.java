package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.AccessPoint;

/**
 * Writes a AccessPoint as the accessPoint element (see StructSerializer).
 */
public class AccessPointSerializer extends StructSerializer {

    /** The XML parts of accessPoint, in schema order. */
    static final String[] XML = {"@URLType", "#"};

    public static final AccessPointSerializer serializer = new AccessPointSerializer();

    public static AccessPointSerializer getInstance() {
        return serializer;
    }

    public AccessPointSerializer() {
        super("urn:uddi-org:api_v2", "accessPoint", AccessPoint.class, XML);
    }
}
