package org.ixretia.uddi.client.v3.ext.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.ext.struct.ContactInfo;

/**
 * Writes a ContactInfo as the contactInfo element (see StructSerializer).
 */
public class ContactInfoSerializer extends StructSerializer {

    /** The XML parts of contactInfo, in schema order. */
    static final String[] XML = {"@useType", "{urn:uddi-org:api_v3}personName*"};

    public static final ContactInfoSerializer serializer = new ContactInfoSerializer();

    public static ContactInfoSerializer getInstance() {
        return serializer;
    }

    public ContactInfoSerializer() {
        super("http://ixretia.com/uddi/api/v3/ext/5.0", "contactInfo", ContactInfo.class, XML);
    }
}
