package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.Save_tModel;

/**
 * Writes a Save_tModel as the save_tModel element (see StructSerializer).
 */
public class Save_tModelSerializer extends StructSerializer {

    /** The XML parts of save_tModel, in schema order. */
    static final String[] XML = {"@generic", "authInfo", "tModel*"};

    public static final Save_tModelSerializer serializer = new Save_tModelSerializer();

    public static Save_tModelSerializer getInstance() {
        return serializer;
    }

    public Save_tModelSerializer() {
        super("urn:uddi-org:api_v2", "save_tModel", Save_tModel.class, XML);
    }
}
