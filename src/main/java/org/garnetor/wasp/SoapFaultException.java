package org.garnetor.wasp;

/**
 * A SOAP fault answered to a call.
 */
public class SoapFaultException extends RuntimeException {

    private String faultCode;
    private String faultString;

    public SoapFaultException(String faultCode, String faultString) {
        super(faultString);
        this.faultCode = faultCode;
        this.faultString = faultString;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public String getFaultString() {
        return faultString;
    }
}
