package com.ixretia.wasp.rpc.handler;

/**
 * Runs the handler chains on the service endpoint: the input chain runs on the request, the output chain on the response.
 */
class ServerHandlerChainInvoker extends SideHandlerChainInvoker {

    ServerHandlerChainInvoker() {
        super(true);
    }

    protected int getProcessingSide() {
        return 2;
    }
}
