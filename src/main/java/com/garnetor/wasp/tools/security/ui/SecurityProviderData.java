package com.garnetor.wasp.tools.security.ui;

/**
 * A security provider as a row of JSecurityProviderTable: its name and whether it is an accepting
 * or the initiating provider.
 */
public class SecurityProviderData {

    public String name;

    public boolean accepting;

    public boolean initiating;
}
