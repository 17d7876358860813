package org.ixretia.wasp.dd;

/**
 * A part of a deployment descriptor that has a configuration.
 */
public interface ConfigurablePart {

    public Configuration getConfiguration();
}
