/*
 * Builds the discard_authToken message from an authInfo string and a generic attribute. V1Struct
 * maps both through the spec.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * The discard_authToken message.
 */
public class Discard_authToken extends V1Struct {

    /**
     * authInfo is listed without "@", unlike generic, so the two fields map to different XML
     * forms.
     */
    private static final String[] XML = {"@generic", "authInfo"};

    protected String generic;
    protected String authInfo;

    public Discard_authToken() {
    }

    /**
     * The arguments come in the order authInfo then generic, which is the reverse of the spec
     * order. Neither argument is checked.
     */
    public Discard_authToken(String authInfo, String generic) {
        this.authInfo = authInfo;
        this.generic = generic;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static Discard_authToken fromXML(Element element) {
        return (Discard_authToken) fromXML(element, Discard_authToken.class);
    }
}
