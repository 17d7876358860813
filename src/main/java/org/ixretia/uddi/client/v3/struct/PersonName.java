/*
 * Carries the language-tagged name of a contact person, whose value and language are held by
 * LangValue. It converts that name to and from the UDDI version 3 personName element through
 * Helper, the namespace urn:uddi-org:api_v3 and the PersonName serializer or deserializer
 * singleton.
 */
package org.ixretia.uddi.client.v3.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.LangValue;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v3.serialization.PersonNameDeserializer;
import org.ixretia.uddi.client.v3.serialization.PersonNameSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The name of a contact person with its language (UDDI version 3).
 */
public class PersonName extends LangValue {

    public PersonName() {
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "personName", PersonNameSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "personName", PersonNameSerializer.getInstance(), document);
    }

    /**
     * The cast relies on PersonNameDeserializer producing a PersonName.
     */
    public static PersonName fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (PersonName) Helper.deserialize("urn:uddi-org:api_v3", "personName", PersonNameDeserializer.getInstance(), xml);
    }

    public static PersonName fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (PersonName) Helper.deserialize("urn:uddi-org:api_v3", "personName", PersonNameDeserializer.getInstance(), element);
    }
}
