package com.tibco.tibrv;

/**
 * Stand-in for the TIBCO Rendezvous Java API (not to be had): the reliable transport of a
 * service. The bus is in-process, so network and daemon are taken but not used.
 */
public class TibrvRvdTransport extends TibrvTransport {

    public TibrvRvdTransport(String service, String network, String daemon) throws TibrvException {
        super(service == null ? "7500" : service);
    }
}
