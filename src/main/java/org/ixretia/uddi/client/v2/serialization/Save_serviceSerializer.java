package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.Save_service;

/**
 * Writes a Save_service as the save_service element (see StructSerializer).
 */
public class Save_serviceSerializer extends StructSerializer {

    /** The XML parts of save_service, in schema order. */
    static final String[] XML = {"@generic", "authInfo", "businessService*"};

    public static final Save_serviceSerializer serializer = new Save_serviceSerializer();

    public static Save_serviceSerializer getInstance() {
        return serializer;
    }

    public Save_serviceSerializer() {
        super("urn:uddi-org:api_v2", "save_service", Save_service.class, XML);
    }
}
