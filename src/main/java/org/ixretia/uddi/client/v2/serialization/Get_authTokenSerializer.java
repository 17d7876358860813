package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.Get_authToken;

/**
 * Writes a Get_authToken as the get_authToken element (see StructSerializer).
 */
public class Get_authTokenSerializer extends StructSerializer {

    /** The XML parts of get_authToken, in schema order. */
    static final String[] XML = {"@generic", "@userID", "@cred"};

    public static final Get_authTokenSerializer serializer = new Get_authTokenSerializer();

    public static Get_authTokenSerializer getInstance() {
        return serializer;
    }

    public Get_authTokenSerializer() {
        super("urn:uddi-org:api_v2", "get_authToken", Get_authToken.class, XML);
    }
}
