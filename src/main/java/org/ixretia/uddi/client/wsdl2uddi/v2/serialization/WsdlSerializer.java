package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl;

/**
 * Writes a Wsdl as the wsdl element (see StructSerializer).
 */
public class WsdlSerializer extends StructSerializer {

    /** The XML parts of wsdl, in schema order. */
    static final String[] XML = {"@wsdlLocation"};

    public static final WsdlSerializer serializer = new WsdlSerializer();

    public static WsdlSerializer getInstance() {
        return serializer;
    }

    public WsdlSerializer() {
        super("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", Wsdl.class, XML);
    }
}
