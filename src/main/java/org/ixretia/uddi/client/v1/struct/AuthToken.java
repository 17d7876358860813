/*
 * Carries the token that a get_authToken reply returns. The fields are only filled by fromXML,
 * because the class has no setters.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * The authentication token a registry gives on get_authToken.
 */
public class AuthToken extends V1Struct {

    private static final String[] XML = {"@generic", "@operator", "authInfo"};

    protected String generic;
    protected String operator;
    protected String authInfo;

    public AuthToken() {
    }

    /**
     * Returns null on an instance built with the no-arg constructor, since only fromXML sets
     * authInfo.
     */
    public String getAuthInfo() {
        return authInfo;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static AuthToken fromXML(Element element) {
        return (AuthToken) fromXML(element, AuthToken.class);
    }
}
