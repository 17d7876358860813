/*
 * Carries a language-tagged description, whose text and language are held by LangValue, and
 * converts it to and from the UDDI version 3 description element. The toXML methods and fromXML
 * factories pass Helper the namespace urn:uddi-org:api_v3, the name description and the
 * Description serializer or deserializer singleton.
 */
package org.ixretia.uddi.client.v3.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.LangValue;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v3.serialization.DescriptionDeserializer;
import org.ixretia.uddi.client.v3.serialization.DescriptionSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A description with its language (UDDI version 3).
 */
public class Description extends LangValue {

    public Description() {
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "description", DescriptionSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "description", DescriptionSerializer.getInstance(), document);
    }

    /**
     * The result is cast, so DescriptionDeserializer must produce a Description.
     */
    public static Description fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Description) Helper.deserialize("urn:uddi-org:api_v3", "description", DescriptionDeserializer.getInstance(), xml);
    }

    public static Description fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Description) Helper.deserialize("urn:uddi-org:api_v3", "description", DescriptionDeserializer.getInstance(), element);
    }
}
