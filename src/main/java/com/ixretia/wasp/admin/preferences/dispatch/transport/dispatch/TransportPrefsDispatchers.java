/*
 * Maps transport names to the class names of their preference dispatchers and builds a fresh
 * dispatcher on request. The map and the set of transports that need no configuration are filled
 * by init, from built-in defaults, or by initFromConfig, from a configuration object. One of them
 * must run before getDispatcher, or its lookup meets a null map. Both walk the transport metadata
 * from the ConfigurationHelper given at construction and ask each candidate dispatcher whether it
 * handles each transport.
 */
package com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch;

import com.garnetor.debug.Category;
import com.ixretia.wasp.admin.preferences.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.config.TransportPrefsDispatchersConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.garnetor.config.Configurable;
import org.ixretia.wasp.admin.AdminServiceException;

public class TransportPrefsDispatchers {

    private static final Category cat = Category.getCategory("com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch.TransportPrefsDispatchers");
    private Configurable configurable = null;
    private HashMap mapping; // key: transportName, value: dispatcherClassName
    /**
     * Names of transports for which getDispatcher returns null without logging an error.
     */
    private HashSet cfgLessTs;
    private ConfigurationHelper confHelper;

    public TransportPrefsDispatchers(ConfigurationHelper confHelper) {
        this.confHelper = confHelper;
    }

    /**
     * Built-in setup: four fixed configuration-less names, and every transport that a
     * JMSServerPrefsDispatcher accepts is mapped to that class's name.
     */
    public void init() {
        Iterator names;
        cfgLessTs = new HashSet(3);
        cfgLessTs.add("default");
        cfgLessTs.add("file");
        cfgLessTs.add("jar");
        cfgLessTs.add("pop");

        mapping = new HashMap(6);
        JMSServerPrefsDispatcher jmsDisp = new JMSServerPrefsDispatcher();
        names = confHelper.getTransportNames().iterator();
        while (names.hasNext()) {
            org.ixretia.wasp.mgmt.preferences.PrefsMetadata md =
                    (org.ixretia.wasp.mgmt.preferences.PrefsMetadata) names.next();
            if (jmsDisp.handlesTransport(md)) {
                // The class object is looked up on the first match, cached in the static field,
                // and reused for later matches.
                mapping.put(md.name, (jmsServerPrefsDispatcherClass == null ? (jmsServerPrefsDispatcherClass = classForName("com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch.JMSServerPrefsDispatcher")) : jmsServerPrefsDispatcherClass).getName());
            }
        }
    }

    public void initFromConfig(TransportPrefsDispatchersConfig config) {
        Iterator names;
        this.configurable = configurable;
        TransportPrefsDispatchersConfig.TransportPrefsDispatchers tpds = config.getTrasportPrefsDispatchers();
        TransportPrefsDispatchersConfig.MappingPair[] configMapping = tpds.getMapping();
        TransportPrefsDispatchersConfig.Dispatcher[] dispatchers = tpds.getDispatchers();
        TransportSpecificPrefsDispatcher[] tPrefsDisps = new TransportSpecificPrefsDispatcher[dispatchers.length];

        // Each configured dispatcher class is instantiated once, only to answer handlesTransport.
        // A class that fails to load or instantiate is logged and leaves a null slot, which the
        // matching loop skips.
        for (int i = 0; i < dispatchers.length; i++) {
            String className = dispatchers[i].getClassName();
            try {
                tPrefsDisps[i] = (TransportSpecificPrefsDispatcher) Class.forName(className).newInstance();
            } catch (Exception e) {
                cat.error("Cannot create transport preferences dispatcher " + className + ": " + e);
            }
        }
        mapping = new HashMap(configMapping.length);

        names = confHelper.getTransportNames().iterator();
        while (names.hasNext()) {
            org.ixretia.wasp.mgmt.preferences.PrefsMetadata md =
                    (org.ixretia.wasp.mgmt.preferences.PrefsMetadata) names.next();
            confHelper.getTransportConfig(md.name);
            // Every dispatcher is asked, so when several accept the same transport, the one with
            // the highest index wins.
            for (int i = 0; i < tPrefsDisps.length; i++) {
                if (tPrefsDisps[i] != null && tPrefsDisps[i].handlesTransport(md))
                    mapping.put(md.name, tPrefsDisps[i].getClass().getName());
            }

        }

        // Explicit mapping pairs are applied after the discovered ones, so a configured pair
        // overrides discovery for the same transport name.
        for (int i = 0; i < configMapping.length; i++) {
            mapping.put(configMapping[i].getTransportName(),
                    configMapping[i].getDispatcherClassName());
        }

        TransportPrefsDispatchersConfig.ConfigurationLessTransport[] cfgLess =
                config.getTrasportPrefsDispatchers().getConfigurationLessTransports();

        // Replaces the configuration-less set as a whole; the four defaults from init are not
        // kept.
        cfgLessTs = new HashSet(cfgLess.length);
        for (int i = 0; i < cfgLess.length; i++) {
            cfgLessTs.add(cfgLess[i].getName());
        }
    }

    public TransportSpecificPrefsDispatcher getDispatcher(String name) throws AdminServiceException {
        String className = (String) mapping.get(name);

        // Checked before the null test, so a configuration-less transport yields null even if it
        // has a mapping, and no error is logged.
        if (cfgLessTs.contains(name)) return null;

        if (className == null) {
            cat.error("No transport preferences dispatcher for " +
                            "transport : " + name);
            return null;
        }

        // Each call creates a new instance through the no-argument constructor. Reflection
        // failures become an AdminServiceException naming the transport and the class.
        try {
            TransportSpecificPrefsDispatcher td =
                    (TransportSpecificPrefsDispatcher) Class.forName(className).newInstance();
            return td;
        } catch (ClassNotFoundException e) {
            throw new AdminServiceException(
                    "Class for transport dispatcher " + name +
                            " --> " + className + " was not found:" + e);
        } catch (InstantiationException e) {
            throw new AdminServiceException(
                    "Class for transport dispatcher " + name +
                            " --> " + className + " cannot be instantiated:" + e);
        } catch (IllegalAccessException e) {
            throw new AdminServiceException(
                    "Class for transport dispatcher " + name +
                            " --> " + className + " cannot be accessed :" + e);
        }
    }

    static Class jmsServerPrefsDispatcherClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so init needs no try
     * block around it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
