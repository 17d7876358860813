package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;

/**
 * Writes a ServiceInfo as the serviceInfo element (see StructSerializer).
 */
public class ServiceInfoSerializer extends StructSerializer {

    /** The XML parts of serviceInfo, in schema order. */
    static final String[] XML = {"@serviceKey", "@businessKey", "name*"};

    public static final ServiceInfoSerializer serializer = new ServiceInfoSerializer();

    public static ServiceInfoSerializer getInstance() {
        return serializer;
    }

    public ServiceInfoSerializer() {
        super("urn:uddi-org:api_v3", "serviceInfo", ServiceInfo.class, XML);
    }
}
