/*
 * Builds the get_authToken message from generic, userID and cred. All three are mapped as
 * attributes.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * The get_authToken message.
 */
public class Get_authToken extends V1Struct {

    /**
     * All three entries use "@", so none of them becomes a child element.
     */
    private static final String[] XML = {"@generic", "@userID", "@cred"};

    protected String generic;
    protected String userID;
    protected String cred;

    public Get_authToken() {
    }

    /**
     * Unlike the other request messages, generic has no default here. The caller supplies it, and
     * the no-arg constructor leaves it null.
     */
    public Get_authToken(String generic, String userID, String cred) {
        this.generic = generic;
        this.userID = userID;
        this.cred = cred;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static Get_authToken fromXML(Element element) {
        return (Get_authToken) fromXML(element, Get_authToken.class);
    }
}
