/*
 * Event naming the attribute that is bound to or unbound from a ServerSession, which is kept as
 * the EventObject source.
 */
package com.ixretia.web.util.session;

import java.util.EventObject;

public class ServerSessionBindingEvent extends EventObject {

    private String name;

    public ServerSessionBindingEvent(ServerSession session, String name) {
        super(session);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ServerSession getSession() {
        return (ServerSession) getSource();
    }
}
