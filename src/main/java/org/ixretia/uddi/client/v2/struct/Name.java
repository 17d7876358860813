/*
 * Holds a name value, which the class comment pairs with a language, and converts it to and from
 * the name element in the urn:uddi-org:api_v2 namespace. Every conversion goes through Helper with
 * the shared NameSerializer instance.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.LangValue;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.NameSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A name with its language (UDDI version 2).
 */
public class Name extends LangValue {

    public Name() {
    }

    /**
     * Passes the text on to LangValue; no language is given here.
     */
    public Name(String value) {
        super(value);
    }

    public String toXML() {
        // Uses the same namespace and element name as fromXML, so text written here is the input
        // fromXML expects.
        return Helper.serialize(this, "urn:uddi-org:api_v2", "name", NameSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "name", NameSerializer.getInstance(), document);
    }

    /**
     * Helper.deserialize returns a general type, so the result is cast to Name.
     */
    public static Name fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Name) Helper.deserialize("urn:uddi-org:api_v2", "name", NameSerializer.getInstance(), xml);
    }

    public static Name fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Name) Helper.deserialize("urn:uddi-org:api_v2", "name", NameSerializer.getInstance(), element);
    }
}
