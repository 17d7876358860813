package com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch;

import com.ixretia.wasp.admin.preferences.transport.FakeJMSConfig;
import com.ixretia.wasp.admin.preferences.transport.JMSServerPrefs;
import com.ixretia.wasp.admin.preferences.transport.TransportPrefs;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.preferences.PreferencesException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

/**
 * Server-side JMS dispatcher for the same "TransportJMS" prefix as JMSClientPrefsDispatcher.
 */
public class JMSServerPrefsDispatcher
    extends ServerTransportSpecificPrefsDispatcher {

    /**
     * Return Configuration for JMS
     * @param md PrefsMetadata
     * @return JMS configuration
     */
    public Object getConfiguration(PrefsMetadata md) {
        return this.confHelper.getJMSServerConfig(md.name);
    }

    /**
     * Set JMS Transport configuration
     * @param tPrefs wanted TransportProperties
     * @param md metadata of the transport
     * @throws AdminServiceException if the configuration can not be set
     */
    public void setTransportPrefs(TransportPrefs tPrefs, PrefsMetadata md)
        throws AdminServiceException {
        JMSServerPrefs jms = (JMSServerPrefs) tPrefs;
        FakeJMSConfig conf = (FakeJMSConfig) getConfiguration(md);
        // String fields are copied even when null, unlike the numeric fields below, which are
        // copied only when non-null.
        String tmpS = jms.getJMSDestName();
        conf.setJMSDestName(tmpS);
        tmpS = jms.getJMSDestFactoryName();
        conf.setJMSDestFactoryName(tmpS);
        tmpS = jms.getBaseContext();
        conf.setBaseContext(tmpS);
        tmpS = jms.getCommunicationType();
        // The communication type goes to setType.
        conf.setType(tmpS);
        tmpS = jms.getServerID();
        conf.setServerID(tmpS);
        Integer tmp;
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
        // This class's fields are stored first; the superclass then runs its own step with the
        // same prefs.
        confHelper.setPreference(conf);
        super.setTransportPrefs(tPrefs, md);
    }

    /**
     * Handles JMS transports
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
        JMSServerPrefs jms = new JMSServerPrefs(prefs);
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
        // Passes an extra true argument that the client dispatcher does not.
        JMSServerPrefs jms =
            new JMSServerPrefs(this.getClass().getName(), md,
                               (FakeJMSConfig)getConfiguration(md), true);
        return jms.toTaggedStructure(result);
    }
}
