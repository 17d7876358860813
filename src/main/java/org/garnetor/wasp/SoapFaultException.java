package org.garnetor.wasp;

import javax.xml.namespace.QName;

import org.garnetor.xml.Tokenizer;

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

    /**
     * A fault read by a client: its code as a qualified name, its string, actor and detail.
     */
    public SoapFaultException(QName faultCode, String faultString, String faultActor, Tokenizer detail) {
        this(faultCode == null ? null : faultCode.getLocalPart(), faultString);
    }

    public String getFaultCode() {
        return faultCode;
    }

    public String getFaultString() {
        return faultString;
    }
}
