package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.TModelInstanceInfo;

/**
 * Writes a TModelInstanceInfo as the tModelInstanceInfo element (see StructSerializer).
 */
public class TModelInstanceInfoSerializer extends StructSerializer {

    /** The XML parts of tModelInstanceInfo, in schema order. */
    static final String[] XML = {"@tModelKey", "description*", "instanceDetails"};

    public static final TModelInstanceInfoSerializer serializer = new TModelInstanceInfoSerializer();

    public static TModelInstanceInfoSerializer getInstance() {
        return serializer;
    }

    public TModelInstanceInfoSerializer() {
        super("urn:uddi-org:api_v2", "tModelInstanceInfo", TModelInstanceInfo.class, XML);
    }
}
