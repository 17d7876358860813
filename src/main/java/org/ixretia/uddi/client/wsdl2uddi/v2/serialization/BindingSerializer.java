package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Binding;

/**
 * Writes a Binding as the binding element (see StructSerializer).
 */
public class BindingSerializer extends StructSerializer {

    /** The XML parts of binding, in schema order. */
    static final String[] XML = {"@name", "@namespace", "@tModelKey", "{urn:uddi-org:api_v2}tModel"};

    public static final BindingSerializer serializer = new BindingSerializer();

    public static BindingSerializer getInstance() {
        return serializer;
    }

    public BindingSerializer() {
        super("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "binding", Binding.class, XML);
    }
}
