package com.ixretia.web;

import java.util.Map;

/**
 * The session of one task on the stack. It also keeps the parameters of the controls rendered
 * by the task, by action id, until one of them is clicked.
 */
public interface LocalSession extends Session {

    public void addActionParameters(String actionId, Map parameters);

    public Map getActionParameters(String actionId);

    public Map getAllActionsParameters();

    public void putAllActionParameters(Map parameters);

    public void clearAllActionsParameters();
}
