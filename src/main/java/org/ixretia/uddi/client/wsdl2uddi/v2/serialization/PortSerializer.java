package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Port;

/**
 * Writes a Port as the port element (see StructSerializer).
 */
public class PortSerializer extends StructSerializer {

    /** The XML parts of port, in schema order. */
    static final String[] XML = {"@name", "{urn:uddi-org:api_v2}bindingTemplate"};

    public static final PortSerializer serializer = new PortSerializer();

    public static PortSerializer getInstance() {
        return serializer;
    }

    public PortSerializer() {
        super("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port", Port.class, XML);
    }
}
