package org.garnetor.wasp;

import org.ixretia.wasp.webservice.ServiceClient;

/**
 * The server's security as its callers use it.
 */
public class WaspSecurity {

    public static final String INITIATING_PROVIDER = "wasp.security.initiatingProvider";

    /**
     * Sets the security provider a client's calls authenticate with; null sends them without.
     */
    public static void setInitiatingProvider(ServiceClient client, String provider) {
        if (provider == null) {
            client.getServiceClientContext().getContextData().remove(INITIATING_PROVIDER);
        } else {
            client.getServiceClientContext().getContextData().put(INITIATING_PROVIDER, provider);
        }
    }
}
