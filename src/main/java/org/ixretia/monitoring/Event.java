package org.ixretia.monitoring;

import java.util.Map;

/**
 * An event of the server, of a type, with named parameters; a log event also has a category,
 * a severity (see Severities), a message with its parameters and a throwable.
 */
public interface Event {

    public String getType();

    public Map getEventParameters();

    public String getCategoryName();

    public int getSeverity();

    /** The message as it is logged. */
    public String getMessage();

    /** The text of the message, without its parameters filled in. */
    public String getMessageText();

    public Object[] getMessageParameters();

    public Throwable getThrowable();
}
