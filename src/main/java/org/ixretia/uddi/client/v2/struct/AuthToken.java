/*
 * Carries the reply to a get_authToken call (the API version, the operator and the authentication
 * token) and converts it to and from the authToken element of the UDDI version 2 namespace. All
 * four conversion methods hand the object or input, the namespace, the element name and
 * AuthTokenSerializer's shared instance to Helper.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.AuthTokenSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The answer of get_authToken (UDDI version 2).
 */
public class AuthToken extends UDDIStructure {

    protected String generic;
    protected String operator;
    /**
     * In UDDI, the token held here is what later publishing requests send as their own authInfo,
     * as the classes built on AuthorizedRequest do.
     */
    protected String authInfo;

    public AuthToken() {
    }

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String generic) {
        this.generic = generic;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "authToken", AuthTokenSerializer.getInstance());
    }

    /**
     * Passes the caller's document to Helper so that the new element can belong to that document;
     * the String overload needs no document.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "authToken", AuthTokenSerializer.getInstance(), document);
    }

    public static AuthToken fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (AuthToken) Helper.deserialize("urn:uddi-org:api_v2", "authToken", AuthTokenSerializer.getInstance(), xml);
    }

    public static AuthToken fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (AuthToken) Helper.deserialize("urn:uddi-org:api_v2", "authToken", AuthTokenSerializer.getInstance(), element);
    }
}
