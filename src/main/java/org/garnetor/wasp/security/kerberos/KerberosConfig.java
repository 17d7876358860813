package org.garnetor.wasp.security.kerberos;

/**
 * The preferences of the Kerberos security provider (preference "SecurityKerberosProvider").
 */
public interface KerberosConfig {

    public String getServiceRealm();

    public boolean getPrivateState();

    public IdentityPreference[] getServiceIdentities();

    /**
     * The identity a service URI runs as.
     */
    public interface IdentityPreference {

        public String getUri();

        public String getIdentity();
    }
}
