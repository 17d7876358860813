package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.ErrInfo;

/**
 * Writes a ErrInfo as the errInfo element (see StructSerializer).
 */
public class ErrInfoSerializer extends StructSerializer {

    /** The XML parts of errInfo, in schema order. */
    static final String[] XML = {"@errCode", "#"};

    public static final ErrInfoSerializer serializer = new ErrInfoSerializer();

    public static ErrInfoSerializer getInstance() {
        return serializer;
    }

    public ErrInfoSerializer() {
        super("urn:uddi-org:api_v3", "errInfo", ErrInfo.class, XML);
    }
}
