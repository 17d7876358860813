package org.ixretia.wasp.management.services.wsdiscovery;

/**
 * Management API for WsDiscoveryApi.
 */
public interface WsDiscoveryMgmtApi {

    /**
     * Removes passed UDDI registry from array of known UDDI registries.
     *
     * @see WsDiscoveryErrorCodes#E_UDDI_ERROR
     */
    public void removeKnownUddiRegistry(UddiRegistry uddiRegistry) throws WsDiscoveryException;
}
