package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.AuthToken;

/**
 * Writes a AuthToken as the authToken element (see StructSerializer).
 */
public class AuthTokenSerializer extends StructSerializer {

    /** The XML parts of authToken, in schema order. */
    static final String[] XML = {"@generic", "@operator", "authInfo"};

    public static final AuthTokenSerializer serializer = new AuthTokenSerializer();

    public static AuthTokenSerializer getInstance() {
        return serializer;
    }

    public AuthTokenSerializer() {
        super("urn:uddi-org:api_v2", "authToken", AuthToken.class, XML);
    }
}
