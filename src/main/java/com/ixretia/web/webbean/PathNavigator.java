/*
 * Rebuilds, on each initialization, one control per task on the session stack from depth 0 up to
 * the current depth, labelled by the task caption or else its id; clicking one returns to its
 * depth, and the current task's control is disabled.
 */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.LocalSession;
import com.ixretia.web.SessionStack;
import com.ixretia.web.TaskDispatcher;

/**
 * The path of the tasks on the session stack; each earlier one is a control that returns to it.
 */
public class PathNavigator extends WebBeanImpl {

    public PathNavigator(Context context) {
        super(context);
        setName("pathNavigator");
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        // Cleared first so that a second initialization does not append another set of controls.
        getChildList().clear();
        SessionStack stack = context.getSessionStack();
        TaskDispatcher dispatcher = context.getTaskDispatcher();
        for (int depth = 0; depth <= stack.getCurrentDepth(); depth++) {
            LocalSession session = stack.getSessionAtDepth(depth);
            String taskId = (String) session.getValue(TaskDispatcher.TASK_NAME);
            // A depth whose local session holds no task name gets no control, so names such as
            // path0, path2 can skip a number.
            if (taskId == null) {
                continue;
            }
            String caption = dispatcher.getTaskCaption(taskId);
            Control c = new Control(context);
            c.setName("path" + depth);
            c.setLabel(caption == null ? taskId : caption);
            c.setTargetDepth(depth);
            c.setDisabled(depth == stack.getCurrentDepth());
            addWebBean(c);
        }
        super.initializeBean(context, obj);
    }
}
