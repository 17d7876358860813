package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.Delete_service;

/**
 * Writes a Delete_service as the delete_service element (see StructSerializer).
 */
public class Delete_serviceSerializer extends StructSerializer {

    /** The XML parts of delete_service, in schema order. */
    static final String[] XML = {"@generic", "authInfo", "serviceKey*"};

    public static final Delete_serviceSerializer serializer = new Delete_serviceSerializer();

    public static Delete_serviceSerializer getInstance() {
        return serializer;
    }

    public Delete_serviceSerializer() {
        super("urn:uddi-org:api_v2", "delete_service", Delete_service.class, XML);
    }
}
