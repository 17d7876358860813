package com.ixretia.wasp.monitoring;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;

import com.ixretia.wasp.monitoring.config.EventConfig;

/**
 * The configuration of the server's event types: the sections
 * <code>&lt;event name="type"&gt;</code> of the server configuration.
 */
public class WaspEventConfigurator {

    private static WaspEventConfigurator instance = new WaspEventConfigurator();

    public static WaspEventConfigurator getInstance() {
        return instance;
    }

    /**
     * Returns the configuration of the event type, or null.
     */
    public EventConfig getEventConfig(String type) {
        Configurable section = Configurator.getConfigurable("event", type);
        return section == null ? null : (EventConfig) section.narrow(EventConfig.class);
    }
}
