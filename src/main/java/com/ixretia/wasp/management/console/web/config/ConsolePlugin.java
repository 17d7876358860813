package com.ixretia.wasp.management.console.web.config;

import com.ixretia.web.config.PluginConfig;

/**
 * A console plugin: its tasks and the services it adds to the console's.
 */
public interface ConsolePlugin extends PluginConfig {

    public ConsoleConfiguration.ManagementConsole.DomainManager.Services getServices();
}
