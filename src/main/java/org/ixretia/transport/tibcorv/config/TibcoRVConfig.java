package org.ixretia.transport.tibcorv.config;

/**
 * The TIBCO RV sections of a transport or service: &lt;clientConfig&gt;, &lt;endpointConfig&gt;
 * and &lt;busConfig&gt;.
 */
public interface TibcoRVConfig {

    /**
     * &lt;bus ref="..."/&gt;: the name of the bus section a client or endpoint uses.
     */
    public interface BusRefConfig {

        public String getRef();
    }

    public ClientConfig getClientConfig();

    public EndpointConfig getEndpointConfig();

    public BusConfig getBusConfig();
}
