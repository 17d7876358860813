/*
 * Adds a started/stopped flag to the transport preferences and carries it through a
 * TaggedStructure under the "status" tag as the text "started" or "stopped". A new empty instance
 * starts as started; the other constructors take the state from the structure or from the caller.
 * equals adds the flag to the parent comparison, while hashCode stays the parent's, which still
 * agrees with equals because equal objects share the parent fields.
 */
package com.ixretia.wasp.admin.preferences.transport;

import org.garnetor.transport.config.TransportConfig;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValue;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

/**
 * Server transport preferences with a started/stopped state.
 */
public class ServerTransportPrefs extends TransportPrefs {
    
    /**
     * Built with the three-argument template constructor, so the entry is neither writeable nor
     * sensitive.
     */
    public static final TaggedValueTempl tvSTATUS = new TaggedValueTempl("status", TaggedValue.STRING, "Server Transport Status");

    boolean started;

    public ServerTransportPrefs() {
        started = true;
    }

    /** Converts a tagged structure {@link TaggedStructure} into ServerTransportPrefs. */
    public ServerTransportPrefs(TaggedStructure prefs) {
        super(prefs);
        String tmp = (String) prefs.readValue(tvSTATUS);
        // Only the exact text "started" gives true; "Started", "running" or any other text gives
        // false.
        if (tmp.equals("started")) {
            started = true;
        } else {
            started = false;
        }
    }

    public ServerTransportPrefs(String key, String name, String className, String classSpace, boolean isStarted) {
        super(key, name, className, classSpace);
        started = isStarted;
    }

    public ServerTransportPrefs(String key, PrefsMetadata md, TransportConfig config, boolean isStarted) {
        super(key, md, config);
        started = isStarted;
    }

    public String getStateString() {
        if (started) {
            return "sever transport is runnig";
        }
        return "sever transport is stopped";        
    }

    public boolean getState() {
        return started;
    }

    // sets state
    public void setState(boolean state) {
        started = state;
    }

    public TaggedStructure toTaggedStructure(TaggedStructure prefs) {
        prefs = super.toTaggedStructure(prefs);
        // Writes only the two texts the TaggedStructure constructor recognises, so a write
        // followed by a read keeps the state.
        if (started) {
            prefs.writeValue(tvSTATUS, "started");
        } else {
            prefs.writeValue(tvSTATUS, "stopped");
        }
        return prefs;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof ServerTransportPrefs)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final ServerTransportPrefs serverTransportPrefs = (ServerTransportPrefs) o;
        if (started != serverTransportPrefs.started) {
            return false;
        }
        return true;
    }

    public String toString() {
        // Appends straight after the parent text with no separator.
        return new StringBuffer().append(super.toString()).append("serverS:").append(started).append(":").toString();
    }

}
