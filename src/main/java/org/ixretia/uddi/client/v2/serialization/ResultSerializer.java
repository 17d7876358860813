package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.Result;

/**
 * Writes a Result as the result element (see StructSerializer).
 */
public class ResultSerializer extends StructSerializer {

    /** The XML parts of result, in schema order. */
    static final String[] XML = {"@keyType", "@errno", "errInfo"};

    public static final ResultSerializer serializer = new ResultSerializer();

    public static ResultSerializer getInstance() {
        return serializer;
    }

    public ResultSerializer() {
        super("urn:uddi-org:api_v2", "result", Result.class, XML);
    }
}
