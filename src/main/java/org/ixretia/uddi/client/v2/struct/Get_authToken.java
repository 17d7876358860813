/*
 * Holds a get_authToken request with a generic value, a user ID and a credential. The
 * three-argument constructor fills all three fields at once, while the empty one leaves them null
 * for the setters to fill. Helper writes and reads it with the version 2 namespace, the element
 * name get_authToken and the shared Get_authTokenSerializer.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.Get_authTokenSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The get_authToken message (UDDI version 2).
 */
public class Get_authToken extends UDDIStructure {

    protected String generic;
    protected String userID;
    /**
     * Held in memory as given; this class neither copies nor clears it.
     */
    protected String cred;

    public Get_authToken() {
    }

    /**
     * Arguments are stored as given, with no null or empty checks, so a null credential becomes a
     * null field.
     */
    public Get_authToken(String generic, String userID, String cred) {
        this.generic = generic;
        this.userID = userID;
        this.cred = cred;
    }

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String generic) {
        this.generic = generic;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCred() {
        return cred;
    }

    public void setCred(String cred) {
        this.cred = cred;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "get_authToken", Get_authTokenSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "get_authToken", Get_authTokenSerializer.getInstance(), document);
    }

    public static Get_authToken fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Get_authToken) Helper.deserialize("urn:uddi-org:api_v2", "get_authToken", Get_authTokenSerializer.getInstance(), xml);
    }

    public static Get_authToken fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Get_authToken) Helper.deserialize("urn:uddi-org:api_v2", "get_authToken", Get_authTokenSerializer.getInstance(), element);
    }
}
