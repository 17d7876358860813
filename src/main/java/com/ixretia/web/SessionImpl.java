/*
 * Holds values in a HashMap, so putting a key again replaces its value; subclasses reach the map
 * directly.
 */
package com.ixretia.web;

import java.util.HashMap;
import java.util.Map;

/**
 * A session of plain values.
 */
public class SessionImpl implements Session {

    protected Map values = new HashMap();

    public Object getValue(String key) {
        return values.get(key);
    }

    public void putValue(String key, Object value) {
        values.put(key, value);
    }

    public void removeValue(String key) {
        values.remove(key);
    }
}
