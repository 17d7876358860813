package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.BusinessService;

/**
 * Writes a BusinessService as the businessService element (see StructSerializer).
 */
public class BusinessServiceSerializer extends StructSerializer {

    /** The XML parts of businessService, in schema order. */
    static final String[] XML = {"@serviceKey", "@businessKey", "name*", "description*", "bindingTemplates/bindingTemplate*", "categoryBag"};

    public static final BusinessServiceSerializer serializer = new BusinessServiceSerializer();

    public static BusinessServiceSerializer getInstance() {
        return serializer;
    }

    public BusinessServiceSerializer() {
        super("urn:uddi-org:api_v2", "businessService", BusinessService.class, XML);
    }
}
