/*
 * Reads bindingTemplate elements of the version 3 namespace into BindingTemplate objects through
 * StructSerializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;

/**
 * Reads a BindingTemplate from the bindingTemplate element (see StructSerializer).
 */
public class BindingTemplateDeserializer extends StructSerializer {

    public static final BindingTemplateDeserializer deserializer = new BindingTemplateDeserializer();

    public static BindingTemplateDeserializer getInstance() {
        return deserializer;
    }

    public BindingTemplateDeserializer() {
        // Shares BindingTemplateSerializer.XML, the four-entry part list, so reading and writing
        // follow one order and one set of parts.
        super("urn:uddi-org:api_v3", "bindingTemplate", BindingTemplate.class, BindingTemplateSerializer.XML);
    }
}
