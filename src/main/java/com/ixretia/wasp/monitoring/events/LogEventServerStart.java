package com.ixretia.wasp.monitoring.events;

import java.util.HashMap;
import java.util.Map;

import org.ixretia.monitoring.Event;

/**
 * Fired when the server has started.
 */
public class LogEventServerStart implements Event {

    public static final String TYPE = "LogEventServerStart";

    private Map parameters = new HashMap();

    public String getType() {
        return TYPE;
    }

    public Map getEventParameters() {
        return parameters;
    }
}
