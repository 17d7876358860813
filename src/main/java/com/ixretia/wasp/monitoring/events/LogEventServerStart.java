/*
 * A fixed event telling that the server has started, of INFO severity: each accessor returns a
 * constant except getEventParameters, which gives this instance's own empty map. getMessageText
 * calls getMessage, so both give the same text.
 */
package com.ixretia.wasp.monitoring.events;

import java.util.HashMap;
import java.util.Map;

import org.ixretia.monitoring.Event;
import org.ixretia.monitoring.Severities;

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

    public String getCategoryName() {
        return "org.ixretia.wasp.Wasp";
    }

    public int getSeverity() {
        return Severities.INFO;
    }

    public String getMessage() {
        return "Server started";
    }

    public String getMessageText() {
        return getMessage();
    }

    public Object[] getMessageParameters() {
        return new Object[0];
    }

    /**
     * A start event never carries a throwable.
     */
    public Throwable getThrowable() {
        return null;
    }
}
