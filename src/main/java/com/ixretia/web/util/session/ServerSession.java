/*
 * Contract for a session kept on the server: an id, creation and last-access times, an inactivity
 * timeout, named attributes with their names, a second set of accessors by name (getValue,
 * putValue, removeValue, getValueNames), and invalidate to end it.
 */
package com.ixretia.web.util.session;

import java.util.Enumeration;

/**
 * A session kept on the server, found by the id the page carries.
 */
public interface ServerSession {

    public String getId();

    public long getCreationTime();

    public long getLastAccessedTime();

    public boolean isNew();

    public int getMaxInactiveInterval();

    public void setMaxInactiveInterval(int interval);

    public Object getAttribute(String name);

    public Enumeration getAttributeNames();

    public void setAttribute(String name, Object value);

    public void removeAttribute(String name);

    public Object getValue(String name);

    public String[] getValueNames();

    public void putValue(String name, Object value);

    public void removeValue(String name);

    public void invalidate();
}
