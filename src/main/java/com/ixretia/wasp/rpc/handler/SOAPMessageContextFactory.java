package com.ixretia.wasp.rpc.handler;

import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.ixretia.wasp.rpc.handler.soap.WaspSOAPMessageContext;

/**
 * Makes the message contexts the handler chains run on.
 */
public final class SOAPMessageContextFactory {

    private SOAPMessageContextFactory() {
    }

    public static SOAPMessageContext newInstance() {
        return new WaspSOAPMessageContext();
    }
}
