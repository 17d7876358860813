package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlMapping;

/**
 * Writes a WsdlMapping as the wsdlMapping element (see StructSerializer).
 */
public class WsdlMappingSerializer extends StructSerializer {

    /** The XML parts of wsdlMapping, in schema order. */
    static final String[] XML = {"businessKey", "{urn:uddi-org:api_v2}businessEntity", "service*", "binding*", "portType*"};

    public static final WsdlMappingSerializer serializer = new WsdlMappingSerializer();

    public static WsdlMappingSerializer getInstance() {
        return serializer;
    }

    public WsdlMappingSerializer() {
        super("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping", WsdlMapping.class, XML);
    }
}
