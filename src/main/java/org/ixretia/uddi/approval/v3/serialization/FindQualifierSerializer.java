package org.ixretia.uddi.approval.v3.serialization;

import org.ixretia.uddi.approval.v3.struct.FindQualifier;
import org.ixretia.uddi.client.serialization.StructSerializer;

/**
 * Writes a FindQualifier as the findQualifier element (see StructSerializer).
 */
public class FindQualifierSerializer extends StructSerializer {

    /** The XML parts of findQualifier, in schema order. */
    static final String[] XML = {"#"};

    public static final FindQualifierSerializer serializer = new FindQualifierSerializer();

    public static FindQualifierSerializer getInstance() {
        return serializer;
    }

    public FindQualifierSerializer() {
        super("http://ixretia.com/uddi/approval/5.0", "findQualifier", FindQualifier.class, XML);
    }
}
