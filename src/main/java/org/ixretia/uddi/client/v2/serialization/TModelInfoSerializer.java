package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.TModelInfo;

/**
 * Writes a TModelInfo as the tModelInfo element (see StructSerializer).
 */
public class TModelInfoSerializer extends StructSerializer {

    /** The XML parts of tModelInfo, in schema order. */
    static final String[] XML = {"@tModelKey", "name"};

    public static final TModelInfoSerializer serializer = new TModelInfoSerializer();

    public static TModelInfoSerializer getInstance() {
        return serializer;
    }

    public TModelInfoSerializer() {
        super("urn:uddi-org:api_v2", "tModelInfo", TModelInfo.class, XML);
    }
}
