package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.TModelList;

/**
 * Writes a TModelList as the tModelList element (see StructSerializer).
 */
public class TModelListSerializer extends StructSerializer {

    /** The XML parts of tModelList, in schema order. */
    static final String[] XML = {"@generic", "@operator", "@truncated", "tModelInfos/tModelInfo*"};

    public static final TModelListSerializer serializer = new TModelListSerializer();

    public static TModelListSerializer getInstance() {
        return serializer;
    }

    public TModelListSerializer() {
        super("urn:uddi-org:api_v2", "tModelList", TModelList.class, XML);
    }
}
