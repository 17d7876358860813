package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail;

/**
 * Writes a WsdlDetail as the wsdlDetail element (see StructSerializer).
 */
public class WsdlDetailSerializer extends StructSerializer {

    /** The XML parts of wsdlDetail, in schema order. */
    static final String[] XML = {"wsdl", "wsdlMapping"};

    public static final WsdlDetailSerializer serializer = new WsdlDetailSerializer();

    public static WsdlDetailSerializer getInstance() {
        return serializer;
    }

    public WsdlDetailSerializer() {
        super("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", WsdlDetail.class, XML);
    }
}
