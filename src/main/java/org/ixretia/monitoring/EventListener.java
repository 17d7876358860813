package org.ixretia.monitoring;

/**
 * Handles the events of the types it is registered for.
 */
public interface EventListener {

    public void init(Object configurable);

    public void handle(Event event);

    public void destroy();
}
