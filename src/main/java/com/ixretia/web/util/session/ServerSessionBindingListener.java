package com.ixretia.web.util.session;

import java.util.EventListener;

/**
 * An attribute value told when it is put into a session and when it leaves it.
 */
public interface ServerSessionBindingListener extends EventListener {

    public void valueBound(ServerSessionBindingEvent event);

    public void valueUnbound(ServerSessionBindingEvent event);
}
