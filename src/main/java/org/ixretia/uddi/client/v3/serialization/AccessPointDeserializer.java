/*
 * Reads accessPoint elements of the version 3 namespace into AccessPoint objects through
 * StructSerializer, using the same part list that AccessPointSerializer writes with.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.AccessPoint;

/**
 * Reads a AccessPoint from the accessPoint element (see StructSerializer).
 */
public class AccessPointDeserializer extends StructSerializer {

    public static final AccessPointDeserializer deserializer = new AccessPointDeserializer();

    public static AccessPointDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Passes the AccessPointSerializer.XML array itself, so editing that array changes reading and
     * writing together.
     */
    public AccessPointDeserializer() {
        super("urn:uddi-org:api_v3", "accessPoint", AccessPoint.class, AccessPointSerializer.XML);
    }
}
