package org.ixretia.wasp.handler;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.MessageContext;

import org.ixretia.wasp.webservice.Current;

/**
 * A handler that works on the message coming in (handleInput) and the message going out
 * (handleOutput), whichever side it runs on: on a client the request goes out, on a service
 * endpoint it comes in.
 */
public abstract class WaspGenericHandler extends GenericHandler {

    private HandlerInfo config;

    public void init(HandlerInfo config) {
        this.config = config;
    }

    public QName[] getHeaders() {
        return config == null ? new QName[0] : config.getHeaders();
    }

    public boolean handleInput(MessageContext context) {
        return true;
    }

    public boolean handleOutput(MessageContext context) {
        return true;
    }

    public boolean handleRequest(MessageContext context) {
        return Current.getProcessingType() == 1 ? handleOutput(context) : handleInput(context);
    }

    public boolean handleResponse(MessageContext context) {
        return Current.getProcessingType() == 1 ? handleInput(context) : handleOutput(context);
    }
}
