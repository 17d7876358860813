package com.ixretia.wasp.rpc.handler;

import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.handler.HandlerRepository;

/**
 * Runs the handler chains of one side (client or server); the sides differ in whether the input
 * chain runs on the request or on the response.
 */
abstract class SideHandlerChainInvoker extends HandlerChainInvoker {

    /**
     * Whether the input chain runs on the request (server side) or on the response (client side)
     */
    private final boolean inputOnRequest;

    SideHandlerChainInvoker(boolean inputOnRequest) {
        this.inputOnRequest = inputOnRequest;
    }

    public State processInput(SOAPMessageContext context, String endpointName) {
        return processInput(context, endpointName, 0, -1);
    }

    public State processOutput(SOAPMessageContext context, String endpointName) {
        return processOutput(context, endpointName, 0, -1);
    }

    public State processFault(SOAPMessageContext context, String endpointName) {
        return processFault(context, endpointName, 0, -1);
    }

    public State processInput(SOAPMessageContext context, String endpointName, int startIndex, int endIndex) {
        return process(HandlerRepository.INPUT, inputOnRequest, context, endpointName, startIndex, endIndex);
    }

    public State processOutput(SOAPMessageContext context, String endpointName, int startIndex, int endIndex) {
        return process(HandlerRepository.OUTPUT, !inputOnRequest, context, endpointName, startIndex, endIndex);
    }

    public State processFault(SOAPMessageContext context, String endpointName, int startIndex, int endIndex) {
        return process(HandlerRepository.FAULT, false, context, endpointName, startIndex, endIndex);
    }

    private State process(int type, boolean request, SOAPMessageContext context, String endpointName,
                          int startIndex, int endIndex) {
        // the repository of the running server (a restarted server has a new one)
        HandlerRepository current = (HandlerRepository) Context.getInstance(HandlerRepository.REPOSITORY_NAME);
        if (current != null) {
            handlerRep = current;
        }
        if (handlerRep == null) {
            return new State(true);
        }
        try {
            HandlerRepository.HandlerChainImpl chain = (HandlerRepository.HandlerChainImpl) getHandlerChain(type, endpointName);
            return new State(chain.handle(type, request, context, startIndex, endIndex));
        } catch (Exception e) {
            return new State(e);
        }
    }
}
