/*
 * Adds to SessionImpl's value map a second map that holds parameter maps by action id.
 */
package com.ixretia.web;

import java.util.HashMap;
import java.util.Map;

public class LocalSessionImpl extends SessionImpl implements LocalSession {

    private Map actions = new HashMap();

    public void addActionParameters(String actionId, Map parameters) {
        actions.put(actionId, parameters);
    }

    public Map getActionParameters(String actionId) {
        return (Map) actions.get(actionId);
    }

    public Map getAllActionsParameters() {
        // Returns a copy of the outer map, so adding to it leaves the stored ids unchanged; the
        // inner maps stay shared.
        return new HashMap(actions);
    }

    public void putAllActionParameters(Map parameters) {
        if (parameters != null) {
            // A null map is ignored, and ids already present are overwritten.
            actions.putAll(parameters);
        }
    }

    public void clearAllActionsParameters() {
        actions.clear();
    }
}
