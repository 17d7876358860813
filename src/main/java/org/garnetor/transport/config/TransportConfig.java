package org.garnetor.transport.config;

/**
 * The configuration of a transport: its name, class and class space.
 */
public interface TransportConfig {

    public String getName();

    public String getClassName();

    public String getClassSpaceName();

    public String getScheme();

    /** Whether the transport is loaded at the start. */
    public boolean getPreload();

    /** Whether the transport is the default server transport of its scheme. */
    public boolean getDefaultServer();
}
