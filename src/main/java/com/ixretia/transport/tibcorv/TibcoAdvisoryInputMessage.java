/*
 * Waits for the reply of a client request and exposes it as an input message whose status, headers
 * and body all block until a result is set. The result comes from setResult when the reply
 * arrives, from delivered on a failed delivery or a confirmed one-way request, or from result()
 * itself as a 504 once replyTimeout seconds pass. Only the first result is kept, and the two paths
 * that end without a reply also remove messageID from pendingReplies.
 */
package com.ixretia.transport.tibcorv;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.Map;
import java.util.Set;

import org.garnetor.transport.InputMessage;
import org.garnetor.transport.RawInputMessage;

/**
 * The reply of a client call, awaited: the reply message when it comes, else what the certified
 * delivery advisories of the request tell (a one-way request confirmed: 202; a chunk not
 * delivered: 500), else after replyTimeout seconds a timeout (504).
 */
public class TibcoAdvisoryInputMessage extends RawInputMessage {

    private String messageID;
    private int replyTimeout;
    private boolean oneWay;
    /**
     * Locked on the map itself, not on this object, whenever this class removes messageID from it.
     */
    private Map pendingReplies;
    private InputMessage result;

    TibcoAdvisoryInputMessage(String messageID, int replyTimeout, boolean oneWay, Map pendingReplies) {
        // There is no stream yet: setResult supplies the wrapped stream, so every read passes
        // through result() first.
        super(null);
        this.messageID = messageID;
        this.replyTimeout = replyTimeout;
        this.oneWay = oneWay;
        this.pendingReplies = pendingReplies;
    }

    synchronized void setResult(InputMessage message) {
        // Only the first result counts; a reply that arrives after a timeout or an advisory is
        // dropped here.
        if (result == null) {
            result = message;
            setWrappedStream((InputStream) message);
            notifyAll();
        }
    }

    /**
     * A certified delivery advisory of the request: confirmed or failed.
     */
    void delivered(boolean confirmed) {
        // A confirmed two-way request still awaits its reply, so only a failure or a one-way
        // confirmation ends the wait.
        if (!confirmed || oneWay) {
            synchronized (pendingReplies) {
                pendingReplies.remove(messageID);
            }
            setResult(confirmed ? new SimpleMessage(null, 202, null, messageID)
                      : new SimpleMessage("Request not delivered", 500, "text/plain", messageID));
        }
    }

    private synchronized InputMessage result() throws IOException {
        // The deadline counts from this call: replyTimeout 30 gives now plus 30000 ms, while 0 or
        // less skips the wait and times out at once.
        long end = System.currentTimeMillis() + 1000L * replyTimeout;
        long wait;
        // Loops because wait can return early or spuriously; the remaining time is recomputed on
        // each pass.
        while (result == null && (wait = end - System.currentTimeMillis()) > 0) {
            try {
                wait(wait);
            } catch (InterruptedException e) {
                // The request stays pending: a later read still gets the reply.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException("Interrupted while waiting for the reply");
            }
        }
        if (result == null) {
            synchronized (pendingReplies) {
                pendingReplies.remove(messageID);
            }
            setResult(new SimpleMessage("Timeout expired for the reply", 504, "text/plain", messageID));
        }
        return result;
    }

    public int getStatusCode() throws IOException {
        return result().getStatusCode();
    }

    public Set getHeaderNames() throws IOException {
        return result().getHeaderNames();
    }

    public String getStringHeader(String name) throws IOException {
        return result().getStringHeader(name);
    }

    public int read() throws IOException {
        // Blocks until the wrapped stream exists, since the superclass reads from it.
        result();
        return super.read();
    }

    public int read(byte[] b, int off, int len) throws IOException {
        result();
        return super.read(b, off, len);
    }

    public int available() throws IOException {
        result();
        return super.available();
    }
}
