package com.ixretia.web;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The global session and the stack of local sessions, one per called task; depth 0 is the
 * bottom.
 */
public class SessionStack implements Serializable {

    private Session globalSession = new SessionImpl();

    private List stack = new ArrayList();

    public Session getGlobalSession() {
        return globalSession;
    }

    public LocalSession getCurrentSession() {
        return stack.isEmpty() ? null : (LocalSession) stack.get(stack.size() - 1);
    }

    public LocalSession getSessionAtDepth(int depth) {
        return (LocalSession) stack.get(depth);
    }

    public void addSession(LocalSession session) {
        stack.add(session);
    }

    /**
     * Pops the top session; a caller that pops depth 0 pushes the session that replaces it.
     */
    public LocalSession removeSesion() {
        if (stack.isEmpty()) {
            return null;
        }
        return (LocalSession) stack.remove(stack.size() - 1);
    }

    public int getCurrentDepth() {
        return stack.size() - 1;
    }
}
