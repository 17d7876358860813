package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.Find_business;

/**
 * Writes a Find_business as the find_business element (see StructSerializer).
 */
public class Find_businessSerializer extends StructSerializer {

    /** The XML parts of find_business, in schema order. */
    static final String[] XML = {"@generic", "@maxRows", "tModelBag/tModelKey*"};

    public static final Find_businessSerializer serializer = new Find_businessSerializer();

    public static Find_businessSerializer getInstance() {
        return serializer;
    }

    public Find_businessSerializer() {
        super("urn:uddi-org:api_v2", "find_business", Find_business.class, XML);
    }
}
