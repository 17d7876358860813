package com.ixretia.wasp.rpc.handler;

/**
 * Runs the handler chains on the client: the output chain runs on the request, the input chain on the response.
 */
class ClientHandlerChainInvoker extends SideHandlerChainInvoker {

    ClientHandlerChainInvoker() {
        super(false);
    }

    protected int getProcessingSide() {
        return 1;
    }
}
