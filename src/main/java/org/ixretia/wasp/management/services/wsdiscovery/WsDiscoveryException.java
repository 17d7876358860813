package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * Exception thrown when problem in finding or processing UDDI registries occurs.
 */
public class WsDiscoveryException extends RuntimeException
                                  implements Serializable {
    /**
     * Class errno - one of WsDiscoveryErrorCodes
     */
    public int errno = 0;

    /**
     Original errno reported by UDDI (if any)
     */
    public int uddiErrno = 0;

    /**
     * The no-arg form leaves errno at 0 (E_SUCCESS) and the message at null.
     */
    public WsDiscoveryException() {
    }

    /**
     * A message-only exception is classed as E_FATAL_ERROR. Because this is a RuntimeException,
     * callers are not forced to catch it.
     */
    public WsDiscoveryException(String message) {
        super(message);
        errno = WsDiscoveryErrorCodes.E_FATAL_ERROR;
    }

    public WsDiscoveryException(String message, int errno) {
        super(message);
        this.errno = errno;
    }

    /**
     * Only this form sets uddiErrno; the other constructors leave it at 0.
     */
    public WsDiscoveryException(String message, int errno, int uddiErrno) {
        super(message);
        this.errno = errno;
        this.uddiErrno = uddiErrno;
    }
}
