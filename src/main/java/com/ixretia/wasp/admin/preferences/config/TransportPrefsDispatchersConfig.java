/*
 * Declares accessors for a transport preferences configuration. It has a root holder with three
 * arrays: dispatcher class names, pairs linking a transport name to a dispatcher class name, and
 * transport names listed as configuration-less. Each element type is exposed as its own nested
 * getter/setter interface.
 */
package com.ixretia.wasp.admin.preferences.config;

/**
 * Access methods to the TransportPrefsDispatchers property.
 */

public interface TransportPrefsDispatchersConfig {

    /**
     * Returns configuration of the TransportPrefsDispatchers.
     */
    TransportPrefsDispatchers getTrasportPrefsDispatchers();

    /**
     * Sets configuration of the TransportPrefsDispatchers.
     */
    void setTransportPrefsDispatchers(TransportPrefsDispatchers prefs);

    /**
     * The root holder offers only whole-array setters, with no per-element add or remove.
     */
    public interface TransportPrefsDispatchers {

        Dispatcher[] getDispatchers();

        void setDispatchers(Dispatcher[] dispatchers);

        MappingPair[] getMapping();

        void setMapping(MappingPair[] mapping);

        ConfigurationLessTransport[] getConfigurationLessTransports();

        void setConfigurationLessTransports(ConfigurationLessTransport[] transports);

    }

    public interface Dispatcher {

        String getClassName();

        void setClassName(String TransportClassName);
    }

    public interface ConfigurationLessTransport {

        String getName();

        void setName(String TransportName);
    }


    /**
     * The names are plain strings, and nothing here checks that the dispatcher class name matches
     * an entry in the dispatchers array.
     */
    public interface MappingPair {

        String getTransportName();

        void setTransportName(String transportName);

        String getDispatcherClassName();

        void setDispatcherClassName(String dispatcherClassName);
    }

}
