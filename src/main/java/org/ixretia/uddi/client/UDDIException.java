package org.ixretia.uddi.client;

import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.client.struct.ErrorReport;

/**
 * An error reported by a UDDI registry (its dispositionReport) or met while calling it.
 */
public class UDDIException extends ClientException {

    public UDDIException(ErrorReport errorReport, String faultCode, String faultString) {
        super(errorReport, faultCode, faultString);
    }

    public UDDIException(String msg) {
        super(msg);
    }

    public UDDIException(Exception e) {
        super(e);
    }
}
