package com.tibco.tibrv;

/**
 * Stand-in for the TIBCO Rendezvous Java API (not to be had): the error of a bus call.
 */
public class TibrvException extends Exception {

    public TibrvException(String message) {
        super(message);
    }
}
