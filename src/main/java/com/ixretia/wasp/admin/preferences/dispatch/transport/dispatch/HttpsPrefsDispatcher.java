package com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch;

import com.ixretia.wasp.admin.preferences.transport.HttpsPrefs;
import com.ixretia.wasp.admin.preferences.transport.TransportPrefs;

import org.garnetor.transport.config.HttpClientConfig;
import org.garnetor.transport.config.HttpsClientConfig;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.preferences.PreferencesException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

/**
 * Reuses the HTTP accessors but overrides every step, with a narrower prefix and HTTPS config
 * types.
 */
public class HttpsPrefsDispatcher
    extends HttpPrefsDispatcher {

    /**
     * Handles HTTPSClient transports
     * @param md PrefsMetadata
     * @return boolean
     */
    public boolean handlesTransport(PrefsMetadata md) {
        // Disjoint from the parent's "TransportHTTPClient" prefix, so a transport is never handled
        // by both.
        return (md.name.startsWith("TransportHTTPSClient"));
    }

    /**
     * Set HTTPS Transport configuration
     * @param tPrefs wanted TransportProperties
     * @param md metadata of the transport
     * @throws AdminServiceException if the configuration can not be set
     */
    public void setTransportPrefs(TransportPrefs tPrefs, PrefsMetadata md) throws
        AdminServiceException {
        HttpsPrefs http = (HttpsPrefs) tPrefs;
        // Uses the inherited getConfiguration. The cast fails if the config stored for this name
        // is not an HttpsClientConfig.
        HttpsClientConfig conf = (HttpsClientConfig) getConfiguration(md);
        // used as HttpClientConfig
        Integer tmp;
        // Same rules as HTTP: a null timeout or port is skipped, while proxy host and non-proxy
        // hosts are always copied.
        if ((tmp = http.getDefaultTimeout()) != null) {
            ( (HttpClientConfig) conf).setDefaultTimeout(tmp);
        }
        if ((tmp = http.getProxyPort()) != null) {
            ( (HttpClientConfig) conf).setProxyPort(tmp);
        }
        String tmpS = http.getProxyHost();
        ( (HttpClientConfig) conf).setProxyHost(tmpS);
        tmpS = http.getNonProxyHosts();
        ( (HttpClientConfig) conf).setNonProxyHosts(tmpS);
        // Stored once here. The parent's setTransportPrefs is not called, as its fields are copied
        // above.
        confHelper.setPreference(conf);
    }

    /**
     * Set Transport Service Preferences
     * @param prefs Tagged Structure
     * @param md PrefsMetadata
     * @throws AdminServiceException
     */
    public void set(TaggedStructure prefs, PrefsMetadata md) throws
        AdminServiceException {
        // HttpsPrefs rather than HttpPrefs, so the cast in setTransportPrefs holds.
        HttpsPrefs https = new HttpsPrefs(prefs);
        setTransportPrefs(https, md);
    }

    /**
     * Return Transport Service Preferences
     * @param result helper structure
     * @param md PrefsMetadata
     * @throws PreferencesException
     * @return Transport Preferences
     */
    public TaggedStructure get(TaggedStructure result, PrefsMetadata md) throws
        PreferencesException {
        HttpsPrefs https =
            new HttpsPrefs(this.getClass().getName(), md,
                           (HttpsClientConfig) getConfiguration(md));
        return https.toTaggedStructure(result);
    }
}
