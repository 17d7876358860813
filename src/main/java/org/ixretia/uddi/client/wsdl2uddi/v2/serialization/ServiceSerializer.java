package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service;

/**
 * Writes a Service as the service element (see StructSerializer).
 */
public class ServiceSerializer extends StructSerializer {

    /** The XML parts of service, in schema order. */
    static final String[] XML = {"@name", "@namespace", "@serviceKey", "{urn:uddi-org:api_v2}businessService", "port*"};

    public static final ServiceSerializer serializer = new ServiceSerializer();

    public static ServiceSerializer getInstance() {
        return serializer;
    }

    public ServiceSerializer() {
        super("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "service", Service.class, XML);
    }
}
