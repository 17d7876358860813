package com.tibco.tibrv;

/**
 * Stand-in for the TIBCO Rendezvous Java API (not to be had): the certified-delivery values of a
 * message.
 */
public class TibrvCmMsg {

    /**
     * Seconds a certified message waits for its confirmations; 0 waits with no limit.
     */
    public static void setTimeLimit(TibrvMsg msg, double timeLimit) throws TibrvException {
        if (timeLimit < 0) {
            throw new TibrvException("Negative time limit");
        }
        msg.timeLimit = timeLimit;
    }

    /**
     * The name of the certified transport that sent the message; null for a message sent plainly.
     */
    public static String getSender(TibrvMsg msg) {
        return msg.cmSender == null ? null : msg.cmSender.getName();
    }

    /**
     * The sequence number the certified transport gave the message when it was sent.
     */
    public static long getSequence(TibrvMsg msg) throws TibrvException {
        if (msg.cmSender == null) {
            throw new TibrvException("Not a certified message");
        }
        return msg.sequence;
    }
}
