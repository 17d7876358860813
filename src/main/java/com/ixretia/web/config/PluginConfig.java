package com.ixretia.web.config;

/**
 * A plugin of the web application: its tasks, stylesheet and resource bundle.
 */
public interface PluginConfig {

    public String getName();

    public Configuration.Task[] getTask();

    public String getPluginStyleSheet();

    public String getResourceBundle();
}
