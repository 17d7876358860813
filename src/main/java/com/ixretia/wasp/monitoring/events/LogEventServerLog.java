/*
 * Turns a server log message into a monitoring event and, just by being constructed, writes it at
 * once to the debug Category of that name. The parameters map holds only the category and message,
 * and every accessor returns a value given to the constructor, or a constant.
 */
package com.ixretia.wasp.monitoring.events;

import java.util.HashMap;
import java.util.Map;

import org.ixretia.monitoring.Event;
import org.ixretia.monitoring.Severities;

import com.garnetor.debug.Category;

/**
 * A message the server logs: its log category, severity (see org.ixretia.monitoring.Severities),
 * text and throwable. Made, it is also written to the log of its category.
 */
public class LogEventServerLog implements Event {

    public static final String TYPE = "LogEventServerLog";

    private String categoryName;
    private int severity;
    private String message;
    private Throwable throwable;
    /**
     * Filled once in the constructor and returned as is by getEventParameters, so every caller
     * shares this one map and any change a caller makes shows to the others.
     */
    private Map parameters = new HashMap();

    public LogEventServerLog(String categoryName, int severity, String message, Throwable throwable) {
        this.categoryName = categoryName;
        this.severity = severity;
        this.message = message;
        this.throwable = throwable;
        parameters.put("category", categoryName);
        parameters.put("message", message);
        Category log = Category.getCategory(categoryName);
        // The first bound the severity does not exceed picks the log level, so a severity above
        // INFO is logged as debug. The throwable may be null and is passed on as it was given.
        if (severity <= Severities.ERROR) {
            log.error(message, throwable);
        } else if (severity <= Severities.WARNING) {
            log.warn(message, throwable);
        } else if (severity <= Severities.INFO) {
            log.info(message, throwable);
        } else {
            log.debug(message, throwable);
        }
    }

    public String getType() {
        return TYPE;
    }

    public Map getEventParameters() {
        return parameters;
    }

    public String getLogCategoryName() {
        return categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getSeverity() {
        return severity;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageText() {
        return message;
    }

    /**
     * Always empty, so the text of getMessageText needs no parameters filled in.
     */
    public Object[] getMessageParameters() {
        return new Object[0];
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
