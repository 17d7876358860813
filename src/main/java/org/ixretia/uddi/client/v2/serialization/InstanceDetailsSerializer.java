package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.InstanceDetails;

/**
 * Writes a InstanceDetails as the instanceDetails element (see StructSerializer).
 */
public class InstanceDetailsSerializer extends StructSerializer {

    /** The XML parts of instanceDetails, in schema order. */
    static final String[] XML = {"description*", "overviewDoc", "instanceParms"};

    public static final InstanceDetailsSerializer serializer = new InstanceDetailsSerializer();

    public static InstanceDetailsSerializer getInstance() {
        return serializer;
    }

    public InstanceDetailsSerializer() {
        super("urn:uddi-org:api_v2", "instanceDetails", InstanceDetails.class, XML);
    }
}
