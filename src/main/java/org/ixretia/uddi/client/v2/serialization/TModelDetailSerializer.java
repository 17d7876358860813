package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.TModelDetail;

/**
 * Writes a TModelDetail as the tModelDetail element (see StructSerializer).
 */
public class TModelDetailSerializer extends StructSerializer {

    /** The XML parts of tModelDetail, in schema order. */
    static final String[] XML = {"@generic", "@operator", "@truncated", "tModel*"};

    public static final TModelDetailSerializer serializer = new TModelDetailSerializer();

    public static TModelDetailSerializer getInstance() {
        return serializer;
    }

    public TModelDetailSerializer() {
        super("urn:uddi-org:api_v2", "tModelDetail", TModelDetail.class, XML);
    }
}
