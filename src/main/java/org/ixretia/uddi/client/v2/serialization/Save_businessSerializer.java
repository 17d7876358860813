package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.Save_business;

/**
 * Writes a Save_business as the save_business element (see StructSerializer).
 */
public class Save_businessSerializer extends StructSerializer {

    /** The XML parts of save_business, in schema order. */
    static final String[] XML = {"@generic", "authInfo", "businessEntity*"};

    public static final Save_businessSerializer serializer = new Save_businessSerializer();

    public static Save_businessSerializer getInstance() {
        return serializer;
    }

    public Save_businessSerializer() {
        super("urn:uddi-org:api_v2", "save_business", Save_business.class, XML);
    }
}
