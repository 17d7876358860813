package com.ixretia.wasp.monitoring.config;

/**
 * The configuration of an event type (section <code>&lt;event name="type"&gt;</code>): the trap
 * it is sent as.
 */
public interface EventConfig {

    public String getTrapName();
}
