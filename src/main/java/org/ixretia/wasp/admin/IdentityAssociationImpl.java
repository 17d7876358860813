package org.ixretia.wasp.admin;

/**
 * Associates a principal with the identity a service runs under.
 */
public class IdentityAssociationImpl {

    public String principal;

    public String identity;
}
