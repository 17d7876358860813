package org.ixretia.wasp.policy;

/**
 * The whole server: the domain of the policy named "default".
 */
public class DefaultDomainExpression implements DomainExpression {

    public String getDomain() {
        return "default";
    }
}
