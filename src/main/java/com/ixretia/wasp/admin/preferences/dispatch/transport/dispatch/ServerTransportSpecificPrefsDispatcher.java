/*
 * Abstract base for dispatchers of server transports that only accepts preferences keeping the
 * transport active. setTransportPrefs treats the passed preferences as ServerTransportPrefs, so
 * any other TransportPrefs type ends in a ClassCastException.
 */
package com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch;

import com.garnetor.debug.Category;
import com.ixretia.wasp.admin.preferences.transport.ServerTransportPrefs;
import com.ixretia.wasp.admin.preferences.transport.TransportPrefs;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

public abstract class ServerTransportSpecificPrefsDispatcher extends TransportSpecificPrefsDispatcherImpl {
    private static final Category cat = Category.getCategory("com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch.ServerTransportSpecificPrefsDispatcher");

    public void setTransportPrefs(TransportPrefs tPrefs, PrefsMetadata md)
            throws AdminServiceException {
        ServerTransportPrefs prefs = (ServerTransportPrefs) tPrefs;
        // A true state means the transport stays active and nothing is done. A false state is set
        // back to true on the passed object before the exception, so the caller's preferences show
        // the transport as active again.
        if (prefs.getState()) {
            // unchanged - activated
            return;
        }
        else {
            // currently not able to deactivate transport
            // trying to deactivate
            prefs.setState(true);
            throw new AdminServiceException("Transport started/stopped feature is not supported in WASP 5.5");
        }
    }
}
