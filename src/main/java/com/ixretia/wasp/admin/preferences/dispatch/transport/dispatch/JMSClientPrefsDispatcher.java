package com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch;

import com.ixretia.wasp.admin.preferences.transport.FakeJMSConfig;
import com.ixretia.wasp.admin.preferences.transport.JMSClientPrefs;
import com.ixretia.wasp.admin.preferences.transport.TransportPrefs;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.preferences.PreferencesException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

/**
 * Takes every name starting "TransportJMS". JMSServerPrefsDispatcher accepts the same prefix, so
 * each JMS transport is handled by both.
 */
public class JMSClientPrefsDispatcher
    extends ClientTransportSpecificPrefsDispatcher {

    /**
     * Return Configuration for JMS client
     * @param md metadata of the transport
     * @return JMS configuration
     */
    public Object getConfiguration(PrefsMetadata md) {
        // Looked up per transport name; the returned object is edited in place by
        // setTransportPrefs.
        return confHelper.getJMSClientConfig(md.name);
    }

    /**
     * Set JMS Transport configuration
     * @param tPrefs wanted TransportProperties
     * @param md metadata of the transport
     * @throws AdminServiceException if the configuration can not be set
     */
    public void setTransportPrefs(TransportPrefs tPrefs, PrefsMetadata md)
        throws AdminServiceException {
        JMSClientPrefs jms = (JMSClientPrefs) tPrefs;
        FakeJMSConfig conf = (FakeJMSConfig) getConfiguration(md);
        Integer tmp;
        // Only non-null values are copied, so a null field leaves the stored value unchanged.
        // Expiration and priority are Integer, while client timeout is Long.
        if ((tmp = jms.getMessageExpiration()) != null) {
            conf.setMessageExpiration(tmp);
        }
        if ((tmp = jms.getMessagePriority()) != null) {
            conf.setMessagePriority(tmp);
        }
        Long tmpL = jms.getClientTimeout();
        if (tmpL != null) {
            conf.setClientTimeout(tmpL);
        }
        // Only the fields above are written back; other JMS settings are left as they were.
        confHelper.setPreference(conf);
    }


    /**
     * Handles JMS Client transports
     * @param md PrefsMetadata
     * @return boolean
     */
    public boolean handlesTransport(PrefsMetadata md) {
        return (md.name.startsWith("TransportJMS"));
    }

    /**
     * Set Transport Service Preferences
     * @param prefs Tagged Structure
     * @param md PrefsMetadata
     * @throws AdminServiceException
     */
    public void set(TaggedStructure prefs, PrefsMetadata md)
        throws AdminServiceException {
        // JMSClientPrefs, so the cast in setTransportPrefs holds.
        JMSClientPrefs jms = new JMSClientPrefs(prefs);
        setTransportPrefs(jms, md);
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
        JMSClientPrefs jms =
            new JMSClientPrefs(this.getClass().getName(), md,
                               (FakeJMSConfig)getConfiguration(md));
        return jms.toTaggedStructure(result);
    }
}
