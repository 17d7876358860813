package com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch;

import com.ixretia.wasp.admin.preferences.transport.JettyPrefs;
import com.ixretia.wasp.admin.preferences.transport.TransportPrefs;

import org.garnetor.transport.config.HttpServerConfig;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.preferences.PreferencesException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

/**
 * Takes "TransportHTTPServer" names. "TransportHTTPSServer..." does not match this prefix, so
 * HTTPS servers go only to JettysPrefsDispatcher.
 */
public class JettyPrefsDispatcher
    extends ServerTransportSpecificPrefsDispatcher {


    /**
     * Return Configuration for the HTTP server
     * @param md PrefsMetadata
     * @return transport configuration
     */
    public Object getConfiguration(PrefsMetadata md) {
        return this.confHelper.getTransportConfig(md.name);
    }

    /**
     * Set Jetty Transport configuration
     * @param tPrefs wanted TransportProperties
     * @param md metadata of the transport
     * @throws AdminServiceException if the configuration can not be set
     */
    public void setTransportPrefs(TransportPrefs tPrefs, PrefsMetadata md)
        throws AdminServiceException {

        JettyPrefs jetty = (JettyPrefs) tPrefs;
        // getConfiguration is virtual, so when called from JettysPrefsDispatcher this receives
        // that class's result, cast here to HttpServerConfig.
        HttpServerConfig conf = (HttpServerConfig) getConfiguration(md);

        Integer tmp;
        // Port, thread bounds and read time are each copied only when non-null; a null keeps the
        // stored value.
        if ((tmp = jetty.getPort()) != null) {
            conf.setPort(tmp);
        }
        if ((tmp = jetty.getMinThreads()) != null) {
            conf.setMinThreads(tmp);
        }
        if ((tmp = jetty.getMaxThreads()) != null) {
            conf.setMaxThreads(tmp);
        }
        if ((tmp = jetty.getMaxReadTime()) != null) {
            conf.setMaxReadTime(tmp);
        }
        // Stored before the superclass step runs with the same prefs.
        confHelper.setPreference(conf);
        super.setTransportPrefs(tPrefs, md);
    }

    /**
     * Handles HTTP Server transports
     * @param md PrefsMetadata
     * @return boolean
     */
    public boolean handlesTransport(PrefsMetadata md) {
        return (md.name.startsWith("TransportHTTPServer"));
    }

    /**
     * Set Transport Service Preferences
     * @param prefs Tagged Structure
     * @param md PrefsMetadata
     * @throws AdminServiceException
     */
    public void set(TaggedStructure prefs, PrefsMetadata md)
        throws AdminServiceException {
        JettyPrefs http = new JettyPrefs(prefs);
        setTransportPrefs(http, md);

    }

    /**
     * Return Transport Service Preferences
     * @param result helper structure
     * @param md PrefsMetadata
     * @throws PreferencesException
     * @return Transport Preferences
     */
    public TaggedStructure get(TaggedStructure result, PrefsMetadata md)
        throws PreferencesException {

        // The runtime class name is recorded, so a subclass reports itself, not
        // JettyPrefsDispatcher.
        JettyPrefs http =
            new JettyPrefs(this.getClass().getName(), md,
                           (HttpServerConfig) getConfiguration(md), true);
        return http.toTaggedStructure(result);
    }
}
