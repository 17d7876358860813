/*
 * Keeps a call's context data and message properties in maps that outlive the thread, either as
 * fresh HashMap copies or as the caller's own maps. The public and protected constructors all
 * funnel into the private one, which chooses between copying and sharing. Serialization writes
 * only the entries that serialize and reads the maps back as they were written.
 */
package org.ixretia.wasp.rpc.handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.ixretia.wasp.webservice.CallContext;

/**
 * The state of a call kept beyond its thread: the call context data and the message properties,
 * copied or shared.
 */
public class ContextHolder implements Serializable {

    static final long serialVersionUID = 1L;

    private Map callContextData;

    private Map messageProperties;

    /**
     * With two nulls and clone set, both fields become empty maps rather than null.
     */
    public ContextHolder() {
        this((Map) null, null, true);
    }

    protected ContextHolder(CallContext callContext, Map messageProperties, boolean clone) {
        this(callContext == null ? null : callContext.getContextData(), messageProperties, clone);
    }

    protected ContextHolder(ContextHolder holder, boolean clone) {
        this(holder == null ? null : holder.callContextData, holder == null ? null : holder.messageProperties, clone);
    }

    private ContextHolder(Map callContextData, Map messageProperties, boolean clone) {
        // A null map is replaced by an empty copy even when sharing, so the fields start non-null.
        // With clone false, a non-null map is shared, and later changes by either side are seen by
        // both.
        this.callContextData = clone || callContextData == null ? copy(callContextData) : callContextData;
        this.messageProperties = clone || messageProperties == null ? copy(messageProperties) : messageProperties;
    }

    private static Map copy(Map map) {
        HashMap copy = new HashMap();
        if (map != null) {
            copy.putAll(map);
        }
        return copy;
    }

    /**
     * Writes the data and properties whose values can be serialized (those of the running
     * server, such as its sequences and policies, stay behind).
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(serializable(callContextData));
        out.writeObject(serializable(messageProperties));
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The maps come back as the filtered HashMaps that were written, so a read holder shares
        // them with no one.
        callContextData = (Map) in.readObject();
        messageProperties = (Map) in.readObject();
    }

    private static Map serializable(Map map) {
        HashMap copy = new HashMap();
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Object[] pair = {entry.getKey(), entry.getValue()};
            try {
                // Serializes key and value together into a discarded buffer; an entry that fails
                // is skipped, not the whole map. Example: a map with one String entry and one
                // holding a ThreadLocal keeps only the String one, because ThreadLocal is not
                // Serializable.
                new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(pair);
                copy.put(entry.getKey(), entry.getValue());
            } catch (IOException e) {
                // not serializable: left behind
            }
        }
        return copy;
    }

    public Map getCallContextData() {
        return callContextData;
    }

    public Map getMessageProperties() {
        return messageProperties;
    }
}
