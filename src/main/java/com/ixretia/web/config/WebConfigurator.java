package com.ixretia.web.config;

import com.garnetor.config.xml.XMLConfigurator;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.garnetor.config.Configurable;
import org.garnetor.config.IConfigurator;

/**
 * The web application's configuration: the one <code>webApplication</code> section of its
 * document, narrowed to the configuration interface (the section's <code>configurationClass</code>
 * when it names a subinterface), its <code>plugin</code> sections and its <code>webBean</code>
 * sections. Changes made through the views are written back by flushConfiguration().
 */
public class WebConfigurator {

    public static final String APPLICATION = "webApplication";
    public static final String PLUGIN = "plugin";

    private IConfigurator configurator;
    private Configurable application;
    private Object configuration;
    private String configRoot;
    private WebBeanConfigurator webBeanConfigurator;

    private WebConfigurator(IConfigurator configurator, Configurable application, Class configClass,
                            String configRoot) throws ConfigurationException {
        this.configurator = configurator;
        this.configRoot = configRoot;
        this.application = application;
        if (application == null) {
            throw new ConfigurationException("The configuration has no " + APPLICATION + " section");
        }
        Class iface = configClass;
        Configurable classNode = application;
        String className = ((ApplicationSection) application.narrow(ApplicationSection.class)).getConfigurationClass();
        if (className != null && className.length() > 0) {
            try {
                Class c = Class.forName(className);
                if (configClass.isAssignableFrom(c)) {
                    iface = c;
                }
            } catch (ClassNotFoundException e) {
                throw new ConfigurationException("Unknown configuration class " + className, e);
            }
        }
        this.configuration = classNode.narrow(iface);
        this.webBeanConfigurator = new WebBeanConfigurator(configurator);
    }

    /**
     * Reads the file at the root folder (the web application's root).
     */
    public static WebConfigurator getInstance(String root, String fileName, Class configClass)
        throws ConfigurationException {
        XMLConfigurator configurator = new XMLConfigurator();
        Properties props = new Properties();
        props.setProperty(XMLConfigurator.CONFIG_LOCATION, new File(root, fileName).getPath());
        try {
            configurator.init(props);
        } catch (IOException e) {
            throw new ConfigurationException("Unable to read " + fileName + " in " + root, e);
        }
        Configurable[] apps = configurator.getTopEntries(APPLICATION);
        return new WebConfigurator(configurator, apps.length == 0 ? null : apps[0], configClass, root);
    }

    /**
     * Uses the section of the server's configuration that holds the web application (the parent
     * of a raw service's section), or the file its configLocation names (relative to the
     * server's root).
     */
    public static WebConfigurator getInstance(Configurable application, Class configClass)
        throws ConfigurationException {
        String root = (String) org.ixretia.wasp.Wasp.getInitialArguments().get("wasp.location");
        String location = ((ApplicationSection) application.narrow(ApplicationSection.class)).getConfigLocation();
        if (location != null) {
            return getInstance(root, location, configClass);
        }
        IConfigurator configurator = (IConfigurator)
            org.garnetor.wasp.Context.getInstance("org.garnetor.config.IConfigurator");
        return new WebConfigurator(configurator, application, configClass, root);
    }

    public Object getConfiguration() {
        return configuration;
    }

    public String getConfigRoot() {
        return configRoot;
    }

    public String[] getPluginNames() {
        Configurable[] plugins = configurator.getTopEntries(PLUGIN);
        String[] names = new String[plugins.length];
        for (int i = 0; i < plugins.length; i++) {
            names[i] = plugins[i].getName();
        }
        return names;
    }

    public boolean hasPlugin(String name) {
        return configurator.getConfigurable(PLUGIN, name) != null;
    }

    public PluginConfig getPluginConfiguration(String name) {
        return (PluginConfig) getPluginConfiguration(name, PluginConfig.class);
    }

    public Object getPluginConfiguration(String name, Class configClass) {
        Configurable c = configurator.getConfigurable(PLUGIN, name);
        return c == null ? null : c.narrow(configClass);
    }

    public WebBeanConfigurator getWebBeanConfigurator() {
        return webBeanConfigurator;
    }

    /**
     * Writes the changed configuration back to its file.
     */
    public void flushConfiguration() {
        configurator.flush();
    }

    /**
     * The attributes naming the configuration's interface and file.
     */
    public interface ApplicationSection {

        public String getConfigurationClass();

        public String getConfigLocation();
    }
}
