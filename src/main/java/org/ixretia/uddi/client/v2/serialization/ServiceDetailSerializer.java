package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.ServiceDetail;

/**
 * Writes a ServiceDetail as the serviceDetail element (see StructSerializer).
 */
public class ServiceDetailSerializer extends StructSerializer {

    /** The XML parts of serviceDetail, in schema order. */
    static final String[] XML = {"@generic", "@operator", "@truncated", "businessService*"};

    public static final ServiceDetailSerializer serializer = new ServiceDetailSerializer();

    public static ServiceDetailSerializer getInstance() {
        return serializer;
    }

    public ServiceDetailSerializer() {
        super("urn:uddi-org:api_v2", "serviceDetail", ServiceDetail.class, XML);
    }
}
