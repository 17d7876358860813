package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.Delete_tModel;

/**
 * Writes a Delete_tModel as the delete_tModel element (see StructSerializer).
 */
public class Delete_tModelSerializer extends StructSerializer {

    /** The XML parts of delete_tModel, in schema order. */
    static final String[] XML = {"@generic", "authInfo", "tModelKey*"};

    public static final Delete_tModelSerializer serializer = new Delete_tModelSerializer();

    public static Delete_tModelSerializer getInstance() {
        return serializer;
    }

    public Delete_tModelSerializer() {
        super("urn:uddi-org:api_v2", "delete_tModel", Delete_tModel.class, XML);
    }
}
