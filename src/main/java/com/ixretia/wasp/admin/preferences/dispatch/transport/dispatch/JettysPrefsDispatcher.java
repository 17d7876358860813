package com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch;

import com.ixretia.wasp.admin.preferences.transport.JettysPrefs;
import com.ixretia.wasp.admin.preferences.transport.TransportPrefs;

import org.garnetor.transport.config.HttpsServerConfig;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.preferences.PreferencesException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

/**
 * Chains through its parent. Its setTransportPrefs stores the HTTPS fields, then
 * JettyPrefsDispatcher copies port and threads, then the server base runs.
 */
public class JettysPrefsDispatcher
    extends JettyPrefsDispatcher {

    /**
     * Return Configuration for the HTTPS server
     * @param md PrefsMetadata
     * @return transport configuration
     */
    public Object getConfiguration(PrefsMetadata md) {
        // The parent's setTransportPrefs also calls this method, so both levels edit the config
        // this returns.
        return this.confHelper.getTransportConfig(md.name);
    }

    /**
     * Set Https Transport configuration
     * @param tPrefs wanted TransportProperties
     * @param md metadata of the transport
     * @throws AdminServiceException if the configuration can not be set
     */
    public void setTransportPrefs(TransportPrefs tPrefs, PrefsMetadata md)
        throws AdminServiceException {

        JettysPrefs jettys = (JettysPrefs) tPrefs;
        HttpsServerConfig conf = (HttpsServerConfig) getConfiguration(md);
        // Alias and password are copied even when null. Client auth is copied only when non-null.
        String tmpS = jettys.getAlias();
        conf.setAlias(tmpS);
        tmpS = jettys.getPassword();
        conf.setPassword(tmpS);
        Boolean tmpB = jettys.getNeedsClientAuth();
        if (tmpB != null) {
            conf.setNeedsClientAuth(tmpB);
        }
        confHelper.setPreference(conf);
        // The parent casts tPrefs to JettyPrefs and stores the configuration again after its own
        // fields.
        super.setTransportPrefs(tPrefs, md);
    }

    /**
     * Handles HTTPS Server transports
     * @param md PrefsMetadata
     * @return boolean
     */
    public boolean handlesTransport(PrefsMetadata md) {
        return (md.name.startsWith("TransportHTTPSServer"));
    }

    /**
     * Set Transport Service Preferences
     * @param prefs Tagged Structure
     * @param md PrefsMetadata
     * @throws AdminServiceException
     */
    public void set(TaggedStructure prefs, PrefsMetadata md)
        throws AdminServiceException {
        // JettysPrefs, so both this class's cast and the parent's JettyPrefs cast hold.
        JettysPrefs http = new JettysPrefs(prefs);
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

        JettysPrefs http =
            new JettysPrefs(this.getClass().getName(), md,
                            (HttpsServerConfig) getConfiguration(md), true);
        return http.toTaggedStructure(result);
    }
}
