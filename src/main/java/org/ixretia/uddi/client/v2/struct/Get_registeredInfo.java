/*
 * Holds a get_registeredInfo request, which has no fields of its own beyond the authorization and
 * generic fields it inherits from AuthorizedRequest. Helper reads and writes it with the version 2
 * namespace, the element name get_registeredInfo and the shared Get_registeredInfoSerializer.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.Get_registeredInfoSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The get_registeredInfo message (UDDI version 2).
 */
public class Get_registeredInfo extends AuthorizedRequest {

    public Get_registeredInfo() {
    }

    public Get_registeredInfo(String authInfo, String generic) {
        // Sets the two inherited fields directly, with no checks. Mind the argument order: auth
        // info comes first, then generic.
        this.authInfo = authInfo;
        this.generic = generic;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfoSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), document);
    }

    public static Get_registeredInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), xml);
    }

    public static Get_registeredInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Get_registeredInfo) Helper.deserialize("urn:uddi-org:api_v2", "get_registeredInfo", Get_registeredInfoSerializer.getInstance(), element);
    }
}
