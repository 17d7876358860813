/*
 * Presents a received Rendezvous message as a transport input message. Its ordinary fields become
 * lowercase header entries, and its body is read through a ChunkedInputStreamOverTibco built from
 * the same message, the caller's reply timeout and the shared in-progress and error maps. The
 * chunked stream can be detached once with getChunkedInputStream, after which this message no
 * longer refers to it.
 */
package com.ixretia.transport.tibcorv;

import com.garnetor.debug.Category;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvMsgField;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.garnetor.transport.RawInputMessage;

public class TibcoInputMessage extends RawInputMessage {
    private static final Category log = Category.getCategory(TibcoInputMessage.class.getName());
    private Map headers;

    ChunkedInputStreamOverTibco input = null;

    public TibcoInputMessage(TibrvMsg msg, int replyTimeout, Map messagesInProgress, Map errorMessages) throws IOException {
        super(null);

        synchronized (this) {
            // Headers are filled before the stream is created, both while holding this message's
            // lock.
            initHeaders(msg);
            input = new ChunkedInputStreamOverTibco(msg, replyTimeout, messagesInProgress, errorMessages);
            setWrappedStream(input);
        }
    }

    public void initHeaders(TibrvMsg msg) {
        this.headers = TibcoInputMessage.getMimeHeadersFromTibMsg(msg);
    }

    /*
     * Headers from TibMsg are not case sensitive.
     */
    public static Map getMimeHeadersFromTibMsg(TibrvMsg msg) {
        Map headers = new HashMap(msg.getNumFields());
        for (int i = 0; i < msg.getNumFields(); i++) {
            try {
                TibrvMsgField field = msg.getFieldByIndex(i);
                // The excluded names carry body, chunking or correlation data rather than headers.
                // The comparison is case-sensitive, so a field named "Body" is kept as a header
                // "body", and two fields differing only in case collapse into one entry, with the
                // later index winning.
                if (field.name.compareTo("body") != 0 &&
                    field.name.compareTo("chunk-number") != 0 &&
                    field.name.compareTo("chunk-last") != 0 &&
                    field.name.compareTo("relates-to") != 0 &&
                    field.name.compareTo("message-id") != 0) {
                    // Field data is stored as whatever object Rendezvous returns; getStringHeader
                    // casts it to String, so looking up a non-string field throws
                    // ClassCastException.
                    headers.put(field.name.toLowerCase(), field.data);
                }
            } catch (TibrvException e) {
                log.error("Error while getting message headers from a new request: " + e.getMessage());
                // A single unreadable field aborts the whole scan after logging, so no partial
                // header map is ever returned.
                throw new RuntimeException(
                    "Error while getting message headers from a new request: " + e.getMessage());
            }
        }
        return headers;
    }

    public int getStatusCode() throws IOException {
        return getIntHeader("status-code");
    }

    public Set getHeaderNames() throws IOException {
        return headers.keySet();
    }

    public String getStringHeader(String name) throws IOException {
        return (String) headers.get(name.toLowerCase());
    }

    public ChunkedInputStreamOverTibco getChunkedInputStream() {
        // This getter gives the chunked stream and releases it from this message.
        ChunkedInputStreamOverTibco stream = input;
        // Clearing the field hands the stream to the caller, and a second call returns null.
        input = null;
        return stream;
    }
}
