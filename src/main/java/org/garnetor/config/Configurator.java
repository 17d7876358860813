package org.garnetor.config;

import org.garnetor.wasp.Context;

/**
 * Static access to the server's configuration: hands on to the IConfigurator registered in the
 * Context under <code>org.garnetor.config.IConfigurator</code>. Without one there are no sections
 * and nothing to flush.
 */
public class Configurator {

    public static final String CONFIGURATOR = "org.garnetor.config.IConfigurator";

    public Configurator() {
    }

    private static IConfigurator getConfigurator() {
        return (IConfigurator) Context.getInstance(CONFIGURATOR);
    }

    /**
     * Returns the top section of the type and name, or null.
     */
    public static Configurable getConfigurable(String type, String name) {
        IConfigurator configurator = getConfigurator();
        return configurator == null ? null : configurator.getConfigurable(type, name);
    }

    /**
     * Returns all top sections of the type, in document order.
     */
    public static Configurable[] getTopEntries(String type) {
        IConfigurator configurator = getConfigurator();
        return configurator == null ? new Configurable[0] : configurator.getTopEntries(type);
    }

    /**
     * Writes the changed configuration back to its files.
     */
    public static void flush() {
        IConfigurator configurator = getConfigurator();
        if (configurator != null) {
            configurator.flush();
        }
    }
}
