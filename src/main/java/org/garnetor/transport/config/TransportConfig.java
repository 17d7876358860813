package org.garnetor.transport.config;

/**
 * The configuration section of a transport; each transport's view extends it.
 */
public interface TransportConfig {
}
