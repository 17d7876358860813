package org.ixretia.wasp.handler;

import java.util.HashMap;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.Handler;
import javax.xml.rpc.handler.HandlerInfo;

/**
 * The description of a handler in a chain: its class, the headers it understands, the
 * directions it runs in (bits of HandlerRepository.INPUT, OUTPUT, FAULT) and, when it is made
 * from an instance, that instance.
 */
public class WaspHandlerInfo extends HandlerInfo {

    private int direction = HandlerRepository.INPUT | HandlerRepository.OUTPUT | HandlerRepository.FAULT;

    private Handler handler;

    private boolean initialized;

    public WaspHandlerInfo(Class handlerClass, QName[] headers) {
        super(handlerClass, new HashMap(), headers);
    }

    /**
     * Describes the given handler instance; the chains run this instance.
     */
    public static WaspHandlerInfo create(Handler handler, QName[] headers) {
        WaspHandlerInfo info = new WaspHandlerInfo(handler.getClass(), headers);
        info.handler = handler;
        return info;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Returns the handler of this description, made (when it was described by its class) and
     * initialized on the first call.
     */
    public synchronized Handler getHandler() {
        if (handler == null) {
            try {
                handler = (Handler) getHandlerClass().newInstance();
            } catch (Exception e) {
                throw new javax.xml.rpc.JAXRPCException("Can't create handler " + getHandlerClass().getName(), e);
            }
        }
        if (!initialized) {
            initialized = true;
            handler.init(this);
        }
        return handler;
    }
}
