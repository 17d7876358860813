/*
 * Reads result elements of the version 3 namespace into Result objects through StructSerializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.Result;

/**
 * Reads a Result from the result element (see StructSerializer).
 */
public class ResultDeserializer extends StructSerializer {

    public static final ResultDeserializer deserializer = new ResultDeserializer();

    public static ResultDeserializer getInstance() {
        return deserializer;
    }

    public ResultDeserializer() {
        // The part list is ResultSerializer.XML itself, so editing that array changes reading too.
        super("urn:uddi-org:api_v3", "result", Result.class, ResultSerializer.XML);
    }
}
