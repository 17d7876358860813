package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.AccessPoint;

/**
 * Writes a AccessPoint as the accessPoint element (see StructSerializer).
 */
public class AccessPointSerializer extends StructSerializer {

    /** The XML parts of accessPoint, in schema order. */
    static final String[] XML = {"@useType", "#"};

    public static final AccessPointSerializer serializer = new AccessPointSerializer();

    public static AccessPointSerializer getInstance() {
        return serializer;
    }

    public AccessPointSerializer() {
        super("urn:uddi-org:api_v3", "accessPoint", AccessPoint.class, XML);
    }
}
