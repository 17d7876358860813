/*
 * Common base for transport dispatchers. It gives each instance its own ConfigurationHelper and a
 * public clone, and leaves the transport-specific operations abstract.
 */
package com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch;

import com.ixretia.wasp.admin.preferences.ConfigurationHelper;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.preferences.PreferencesException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

public abstract class TransportSpecificPrefsDispatcherImpl implements TransportSpecificPrefsDispatcher {

    protected ConfigurationHelper confHelper;
    protected String name = null;

    public TransportSpecificPrefsDispatcherImpl() {
        // Each dispatcher builds its own helper, including the ones TransportPrefsDispatchers
        // creates by reflection through subclass no-argument constructors.
        confHelper = new ConfigurationHelper();
    }

    public Object clone() {
	// Object.clone makes a shallow copy, so a clone shares confHelper and name with the original.
	// The catch only runs if the class is not Cloneable, which the interface rules out.
	try { return super.clone(); }
	catch (CloneNotSupportedException e) {
	    throw new RuntimeException("Unable to clone:"+getClass().getName());
	}
    }

    public abstract Object getConfiguration(PrefsMetadata md);
    public abstract boolean handlesTransport(PrefsMetadata md);
    public abstract void set(TaggedStructure prefs, PrefsMetadata md)
            throws AdminServiceException;
    public abstract TaggedStructure get(TaggedStructure prefs, PrefsMetadata md)
            throws PreferencesException;
}
