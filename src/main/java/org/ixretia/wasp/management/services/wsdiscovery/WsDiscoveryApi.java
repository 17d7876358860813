package org.ixretia.wasp.management.services.wsdiscovery;

/**
 * This API provides methods for publishing
 * Web services into UDDI.
 */
public interface WsDiscoveryApi {

    /**
     * Checks given UDDI registry; checkType is one of the Constants registry check values.
     */
    public void checkUddiRegistry(UddiRegistry uddiRegistry, int checkType) throws WsDiscoveryException;

    /**
     * Returns array of known UDDI registries.
     *
     * @see WsDiscoveryErrorCodes#E_UDDI_ERROR
     */
    public UddiRegistry[] getKnownUddiRegistries() throws WsDiscoveryException;

    /**
     * Adds passed UDDI registry to array of known UDDI registries.
     * @return true if added, false if already exists in the set.
     *
     * @see WsDiscoveryErrorCodes#E_UDDI_ERROR
     */
    public boolean addKnownUddiRegistry (UddiRegistry uddiRegistry) throws WsDiscoveryException;

    /**
     * Initialize UDDI registry.
     *
     * @see WsDiscoveryErrorCodes#E_UDDI_ERROR
     * @see WsDiscoveryErrorCodes#E_FATAL_ERROR
     */
    public WsDiscoveryRecord initializeRegistry (UddiAccount uddiAccount, WaspServerProfile serverProfile)
            throws WsDiscoveryException;

    /**
     * Publishes WSDL description into UDDI using the given approach
     * (one of the Constants publishing approaches).
     *
     * @see WsDiscoveryErrorCodes#E_UDDI_ERROR
     * @see WsDiscoveryErrorCodes#E_FATAL_ERROR
     */
    public WsDiscoveryRecord webService2Uddi(UddiAccount uddiAccount,
                                             String wsdlUri,
                                             int registerType) throws WsDiscoveryException;

    /**
     * Publishes interface information in given files to UDDI.
     */
    public WsDiscoveryRecord webServiceInterface2Uddi(UddiAccount uddiAccount,
                                                      String wsdlUri,
                                                      int registerType) throws WsDiscoveryException;


    /**
     * @param wsdlUri WSDL url.
     * @param registerType approach to be used.
     * @param businessEntityName Name of BusinessEntity used as substitute for default BE name.
     * @param serverProfile profile of the server hosting the services
     * @param typedUuidAlias Represents type and uuid of alias we register services for - may be BusinessEntity, BusinessService or BindingTemplate.
     * @param customData custom descriptions of published entities
     * @param alsoInterfaces If true, then interface files are also published.
     * @return WsDiscoveryRecord describing the published entities
     * @see WsDiscoveryException
     * @see WsDiscoveryErrorCodes#E_UDDI_ERROR
     * @see WsDiscoveryErrorCodes#E_FATAL_ERROR
     * @see WsDiscoveryErrorCodes#E_WSDL_ERROR
     */
    public WsDiscoveryRecord customWebService2Uddi(UddiAccount uddiAccount,
                                                   String wsdlUri,
                                                   int registerType,
                                                   String businessEntityName,
                                                   WaspServerProfile serverProfile,
                                                   TypedUuid typedUuidAlias,
                                                   Ws2UddiCustomData customData,
                                                   boolean alsoInterfaces)
                     throws WsDiscoveryException;

    /**
     * Search for Web services hosted by the given server.
     */
    public WsDiscoveryRecord getServicesHostedByWaspServers (UddiRegistry uddiRegistry,
                                                             WaspServerProfile serverProfile)
        throws WsDiscoveryException;

    /**
     * Search for Web service based of wsdl
     */
    public WsDiscoveryRecord isWebServicePublished(UddiRegistry uddiRegistry, String wsdlUri,
                                                   WaspServerProfile serverProfile)
        throws WsDiscoveryException;

}
