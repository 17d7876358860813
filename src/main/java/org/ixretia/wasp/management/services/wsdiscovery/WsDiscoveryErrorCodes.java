package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * Error codes used of wsdiscovery exceptions (see WsDiscoveryException)
 */
public class WsDiscoveryErrorCodes
    implements Serializable
{
    /**
     * This is 0, the errno left by the no-arg WsDiscoveryException constructor. The codes are
     * stored in WsDiscoveryException.errno, so each value must stay distinct.
     */
    public static final int E_SUCCESS = 0;
    
    /** Fatal error occurred */
    public static final int E_FATAL_ERROR = 1;

    /** Error were reported by UDDI registry */
    public static final int E_UDDI_ERROR = 2;

    /** Bad formed wsdl or error in parsing it */
    public static final int E_WSDL_ERROR = 3;

    /** Registry can't be accessed */
    public static final int E_REGISTRY_NOT_ACCESSIBLE = 4;

    /** Name of registry  is too long */
    public static final int E_NAME_TOO_LONG = 5;

    /** Inquiry port of UddiRegistry is not accessible */
    public static final int E_INQUIRY_PORT_NOT_ACCESSIBLE = 6;

    /** Publishing port of UddiRegistry is not accessible */
    public static final int E_PUBLISHING_PORT_NOT_ACCESSIBLE = 7;

    /** Both ports (inquiry and publishing) are not accessible */
    public static final int E_REGISTY_PORTS_NOT_ACCESSIBLE = 8;

}
