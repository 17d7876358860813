package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.TModel;

/**
 * Writes a TModel as the tModel element (see StructSerializer).
 */
public class TModelSerializer extends StructSerializer {

    /** The XML parts of tModel, in schema order. */
    static final String[] XML = {"@tModelKey", "@operator", "@authorizedName", "name", "description*", "overviewDoc", "identifierBag", "categoryBag"};

    public static final TModelSerializer serializer = new TModelSerializer();

    public static TModelSerializer getInstance() {
        return serializer;
    }

    public TModelSerializer() {
        super("urn:uddi-org:api_v2", "tModel", TModel.class, XML);
    }
}
