package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.DiscoveryURL;

/**
 * Writes a DiscoveryURL as the discoveryURL element (see StructSerializer).
 */
public class DiscoveryURLSerializer extends StructSerializer {

    /** The XML parts of discoveryURL, in schema order. */
    static final String[] XML = {"@useType", "#"};

    public static final DiscoveryURLSerializer serializer = new DiscoveryURLSerializer();

    public static DiscoveryURLSerializer getInstance() {
        return serializer;
    }

    public DiscoveryURLSerializer() {
        super("urn:uddi-org:api_v2", "discoveryURL", DiscoveryURL.class, XML);
    }
}
