/*
 * Reads errInfo elements of the version 3 namespace into ErrInfo objects through StructSerializer,
 * with the part list of ErrInfoSerializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.ErrInfo;

/**
 * Reads a ErrInfo from the errInfo element (see StructSerializer).
 */
public class ErrInfoDeserializer extends StructSerializer {

    public static final ErrInfoDeserializer deserializer = new ErrInfoDeserializer();

    public static ErrInfoDeserializer getInstance() {
        return deserializer;
    }

    public ErrInfoDeserializer() {
        // This is the same array object as ErrInfoSerializer.XML, so the reader and writer lists
        // cannot drift apart.
        super("urn:uddi-org:api_v3", "errInfo", ErrInfo.class, ErrInfoSerializer.XML);
    }
}
