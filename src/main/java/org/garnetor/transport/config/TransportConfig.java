package org.garnetor.transport.config;

/**
 * The configuration of a transport: its name, class and class space.
 */
public interface TransportConfig {

    public String getName();

    public String getClassName();

    public String getClassSpaceName();
}
