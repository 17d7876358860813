package org.ixretia.wasp.rpc.handler;

import java.util.Map;

import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.webservice.CallContext;

/**
 * A context holder with the SOAP message of the call.
 */
public class WaspContextHolder extends ContextHolder {

    static final long serialVersionUID = 1L;

    private transient SOAPMessage soapMessage;

    private WaspContextHolder(CallContext callContext, Map messageProperties, SOAPMessage soapMessage) {
        super(callContext, messageProperties, false);
        this.soapMessage = soapMessage;
    }

    private WaspContextHolder(ContextHolder holder, SOAPMessage soapMessage) {
        super(holder, true);
        this.soapMessage = soapMessage;
    }

    /**
     * Refers to the given context data and properties.
     */
    public static WaspContextHolder create(CallContext callContext, Map messageProperties, SOAPMessage soapMessage) {
        return new WaspContextHolder(callContext, messageProperties, soapMessage);
    }

    /**
     * Copies the data and properties of the holder.
     */
    public static WaspContextHolder createClone(ContextHolder holder, SOAPMessage soapMessage) {
        return new WaspContextHolder(holder, soapMessage);
    }

    public SOAPMessage getSoapMessage() {
        return soapMessage;
    }
}
