package org.ixretia.wasp.handler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.handler.Handler;
import javax.xml.rpc.handler.HandlerChain;
import javax.xml.rpc.handler.MessageContext;

import org.ixretia.wasp.rpc.handler.soap.WaspSOAPMessageContext;

/**
 * The JAX-RPC handler chains of the server by name (the SOAP runtime runs "DefaultClientHandlers"
 * on its client calls and "DefaultServerHandlers" on the calls it serves). In Context under
 * "wasp.core.jaxrpc_handler_repository".
 */
public class HandlerRepository {

    /** Direction bits of a handler, and the types of chain a representation gives. */
    public static final int INPUT = 1;
    public static final int OUTPUT = 2;
    public static final int FAULT = 12;

    public static final String REPOSITORY_NAME = "wasp.core.jaxrpc_handler_repository";

    public static final String CLIENT_CHAIN = "DefaultClientHandlers";
    public static final String SERVER_CHAIN = "DefaultServerHandlers";

    private final Map chains = new HashMap();

    /**
     * Returns the chain of the name, made empty on the first request.
     */
    public synchronized HandlerChainRepresentation getHandlerChain(String role) {
        HandlerChainRepresentation chain = (HandlerChainRepresentation) chains.get(role);
        if (chain == null) {
            chain = new HandlerChainRepresentation(role);
            chains.put(role, chain);
        }
        return chain;
    }

    /**
     * The handlers of a chain in their order.
     */
    public static class HandlerChainRepresentation {

        private final String role;

        private final List handlers = new ArrayList();

        HandlerChainRepresentation(String role) {
            this.role = role;
        }

        public synchronized int getHandlersCount() {
            return handlers.size();
        }

        public synchronized WaspHandlerInfo getHandler(int index) {
            return (WaspHandlerInfo) handlers.get(index);
        }

        public synchronized void registerHandler(WaspHandlerInfo handler) {
            handlers.add(handler);
        }

        public synchronized void registerHandler(WaspHandlerInfo handler, int index) {
            handlers.add(index, handler);
        }

        /**
         * Returns the handlers that run in the direction of the type, in the order a message
         * meets them: chain order for INPUT, the reverse for OUTPUT and FAULT.
         */
        public synchronized HandlerChain getHandlerChain(int type, int side) {
            HandlerChainImpl chain = new HandlerChainImpl(role);
            for (int j = 0; j < handlers.size(); j++) {
                int i = type == INPUT ? j : handlers.size() - 1 - j;
                WaspHandlerInfo info = (WaspHandlerInfo) handlers.get(i);
                if ((info.getDirection() & type) != 0) {
                    chain.add(info.getHandler());
                }
            }
            return chain;
        }
    }

    /**
     * Where in a chain a call stands: the direction it runs in and the index of the handler.
     */
    public static class DirectionPositionEntry implements Serializable {

        static final long serialVersionUID = 1L;

        public int direction;

        public int position;

        public DirectionPositionEntry(int direction, int position) {
            this.direction = direction;
            this.position = position;
        }
    }

    /**
     * A chain of handler instances run one after another; a handler returning false ends the run.
     */
    public static class HandlerChainImpl extends ArrayList implements HandlerChain {

        private String[] roles;

        HandlerChainImpl(String role) {
            roles = new String[] {role};
        }

        /**
         * Runs the handlers from start to end (end excluded; -1 = to the last) on the request,
         * response or fault side; returns false when one stopped the run.
         */
        public boolean handle(int type, boolean request, MessageContext context, int start, int end) {
            int last = end < 0 || end > size() ? size() : end;
            for (int i = start; i < last; i++) {
                Handler handler = (Handler) get(i);
                if (context instanceof WaspSOAPMessageContext) {
                    ((WaspSOAPMessageContext) context).setPosition(new DirectionPositionEntry(type, i));
                }
                boolean go;
                if (type == FAULT) {
                    go = handler.handleFault(context);
                } else if (request) {
                    go = handler.handleRequest(context);
                } else {
                    go = handler.handleResponse(context);
                }
                if (!go) {
                    return false;
                }
            }
            return true;
        }

        public boolean handleRequest(MessageContext context) {
            return handle(INPUT, true, context, 0, -1);
        }

        public boolean handleResponse(MessageContext context) {
            return handle(OUTPUT, false, context, 0, -1);
        }

        public boolean handleFault(MessageContext context) {
            return handle(FAULT, false, context, 0, -1);
        }

        public void init(Map config) {
        }

        public void destroy() {
            for (int i = 0; i < size(); i++) {
                ((Handler) get(i)).destroy();
            }
        }

        public String[] getRoles() {
            return roles;
        }

        public void setRoles(String[] roles) {
            this.roles = roles;
        }
    }
}
