package com.ixretia.wasp.management.console.web.config;

/**
 * The UDDI registries the console's UDDI pages (plug-in wsdiscovery_web) log in to: the
 * <code>wsDiscoveryConfiguration</code> section of the console's configuration, one
 * <code>uddiRegistryConfig</code> per registry, in the form of WS-Discovery's known registries.
 */
public interface WsDiscoveryConfiguration {

    public UddiRegistryConfig[] getUddiRegistryConfig();

    public interface UddiRegistryConfig
        extends com.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryConfiguration.WsDiscoveryConfig.UddiRegistryConfig {
    }
}
