package com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch;

import com.ixretia.wasp.admin.preferences.transport.HttpPrefs;
import com.ixretia.wasp.admin.preferences.transport.TransportPrefs;

import org.garnetor.transport.config.HttpClientConfig;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.preferences.PreferencesException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

/**
 * Takes names starting "TransportHTTPClient". "TransportHTTPSClient..." differs at the fifth
 * letter after "Transport", so HTTPS clients go only to HttpsPrefsDispatcher.
 */
public class HttpPrefsDispatcher
    extends ClientTransportSpecificPrefsDispatcher {

    /**
     * Set HTTP Transport configuration
     * @param tPrefs wanted TransportProperties
     * @param md metadata of the transport
     * @throws AdminServiceException if the configuration can not be set
     */
    public void setTransportPrefs(TransportPrefs tPrefs, PrefsMetadata md)
        throws AdminServiceException {
        HttpPrefs http = (HttpPrefs) tPrefs;
        HttpClientConfig conf = (HttpClientConfig) getConfiguration(md);
        Integer tmp;
        // A null timeout or port leaves the current value. Proxy host and non-proxy hosts are
        // copied even when null.
        if ((tmp = http.getDefaultTimeout()) != null) {
            conf.setDefaultTimeout(tmp);
        }
        if ((tmp = http.getProxyPort()) != null) {
            conf.setProxyPort(tmp);
        }
        String tmpS = http.getProxyHost();
        conf.setProxyHost(tmpS);
        tmpS = http.getNonProxyHosts();
        conf.setNonProxyHosts(tmpS);
        // Edits are made on the object from getConfiguration and only then handed to confHelper.
        confHelper.setPreference(conf);
    }

    /**
     * Handles HTTPClient transports
     * @param md PrefsMetadata
     * @return boolean
     */
    public boolean handlesTransport(PrefsMetadata md) {
        return (md.name.startsWith("TransportHTTPClient"));
    }

    /**
     * Return Configuration for HTTP
     * @param md PrefsMetadata
     * @return transport configuration
     **/
    public Object getConfiguration(PrefsMetadata md) {
        return confHelper.getTransportConfig(md.name);
    }

    /**
     * Set Transport Service Preferences
     * @param prefs Tagged Structure
     * @param md PrefsMetadata
     * @throws AdminServiceException
     */
    public void set(TaggedStructure prefs, PrefsMetadata md)
        throws AdminServiceException {
        HttpPrefs http = new HttpPrefs(prefs);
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
        // getClass() gives the runtime class, so a subclass reports its own name here.
        HttpPrefs http =
            new HttpPrefs(this.getClass().getName(), md,
                          (HttpClientConfig)getConfiguration(md));
        return http.toTaggedStructure(result);
    }
}
