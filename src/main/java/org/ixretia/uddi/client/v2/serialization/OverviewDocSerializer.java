package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.OverviewDoc;

/**
 * Writes a OverviewDoc as the overviewDoc element (see StructSerializer).
 */
public class OverviewDocSerializer extends StructSerializer {

    /** The XML parts of overviewDoc, in schema order. */
    static final String[] XML = {"description*", "overviewURL"};

    public static final OverviewDocSerializer serializer = new OverviewDocSerializer();

    public static OverviewDocSerializer getInstance() {
        return serializer;
    }

    public OverviewDocSerializer() {
        super("urn:uddi-org:api_v2", "overviewDoc", OverviewDoc.class, XML);
    }
}
