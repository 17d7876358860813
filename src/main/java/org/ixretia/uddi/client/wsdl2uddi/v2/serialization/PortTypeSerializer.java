package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortType;

/**
 * Writes a PortType as the portType element (see StructSerializer).
 */
public class PortTypeSerializer extends StructSerializer {

    /** The XML parts of portType, in schema order. */
    static final String[] XML = {"@name", "@namespace", "@tModelKey", "{urn:uddi-org:api_v2}tModel"};

    public static final PortTypeSerializer serializer = new PortTypeSerializer();

    public static PortTypeSerializer getInstance() {
        return serializer;
    }

    public PortTypeSerializer() {
        super("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType", PortType.class, XML);
    }
}
