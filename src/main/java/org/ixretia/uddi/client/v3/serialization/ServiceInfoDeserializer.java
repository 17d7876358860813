/*
 * Reads serviceInfo elements of the version 3 namespace into ServiceInfo objects through
 * StructSerializer. Because ServiceInfo.class is passed, it never builds ServiceInfoExt.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;

/**
 * Reads a ServiceInfo from the serviceInfo element (see StructSerializer).
 */
public class ServiceInfoDeserializer extends StructSerializer {

    public static final ServiceInfoDeserializer deserializer = new ServiceInfoDeserializer();

    public static ServiceInfoDeserializer getInstance() {
        return deserializer;
    }

    public ServiceInfoDeserializer() {
        // Shares ServiceInfoSerializer.XML, so reading and writing keep one part list.
        super("urn:uddi-org:api_v3", "serviceInfo", ServiceInfo.class, ServiceInfoSerializer.XML);
    }
}
