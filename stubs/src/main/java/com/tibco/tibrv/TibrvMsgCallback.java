package com.tibco.tibrv;

/**
 * Stand-in for the TIBCO Rendezvous Java API (not to be had): receives the messages of a listener
 * when its queue is dispatched.
 */
public interface TibrvMsgCallback {

    public void onMsg(TibrvListener listener, TibrvMsg msg);
}
