package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.BindingTemplate;

/**
 * Writes a BindingTemplate as the bindingTemplate element (see StructSerializer).
 */
public class BindingTemplateSerializer extends StructSerializer {

    /** The XML parts of bindingTemplate, in schema order. */
    static final String[] XML = {"@bindingKey", "@serviceKey", "description*", "accessPoint", "tModelInstanceDetails/tModelInstanceInfo*"};

    public static final BindingTemplateSerializer serializer = new BindingTemplateSerializer();

    public static BindingTemplateSerializer getInstance() {
        return serializer;
    }

    public BindingTemplateSerializer() {
        super("urn:uddi-org:api_v2", "bindingTemplate", BindingTemplate.class, XML);
    }
}
