/*
 * Abstract base for the HTTP client and JMS client dispatchers that adds nothing of its own.
 */
package com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch;

public abstract class ClientTransportSpecificPrefsDispatcher
    extends TransportSpecificPrefsDispatcherImpl {

}
