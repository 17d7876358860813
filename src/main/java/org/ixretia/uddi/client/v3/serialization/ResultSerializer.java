package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.Result;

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
        super("urn:uddi-org:api_v3", "result", Result.class, XML);
    }
}
