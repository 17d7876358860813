package org.ixretia.wasp.policy;

/**
 * Names the domain (a part of the server) a policy applies to.
 */
public interface DomainExpression {

    public String getDomain();
}
