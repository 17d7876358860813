package org.ixretia.monitoring;

import java.util.Map;

/**
 * An event of the server, of a type, with named parameters.
 */
public interface Event {

    public String getType();

    public Map getEventParameters();
}
