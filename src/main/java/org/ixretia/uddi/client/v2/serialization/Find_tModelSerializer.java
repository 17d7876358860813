package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.Find_tModel;

/**
 * Writes a Find_tModel as the find_tModel element (see StructSerializer).
 */
public class Find_tModelSerializer extends StructSerializer {

    /** The XML parts of find_tModel, in schema order. */
    static final String[] XML = {"@generic", "@maxRows", "name", "categoryBag"};

    public static final Find_tModelSerializer serializer = new Find_tModelSerializer();

    public static Find_tModelSerializer getInstance() {
        return serializer;
    }

    public Find_tModelSerializer() {
        super("urn:uddi-org:api_v2", "find_tModel", Find_tModel.class, XML);
    }
}
