package com.tibco.tibrv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TIBCO Rendezvous Java API (not to be had): a member of a fault-tolerant group
 * of a service. The members of the bus see each other at once, so the intervals are not needed:
 * on each join and leave the heaviest members (the earlier joined first among equals), as many as
 * a member's active goal, are active, and each member whose state changes is told through its
 * queue (ACTIVATE, DEACTIVATE). A member that leaves is not told.
 */
public class TibrvFtMember extends TibrvEvent {

    public static final int ACTIVATE = 2;

    public static final int DEACTIVATE = 3;

    /** Service and group name to the List of members, in the order they joined. */
    private static Map groups = new HashMap();

    private TibrvFtMemberCallback callback;

    private String groupName;

    private String key;

    private int weight;

    private int activeGoal;

    private boolean active = false;

    public TibrvFtMember(TibrvQueue queue, TibrvFtMemberCallback callback, TibrvTransport transport,
                         String groupName, int weight, int activeGoal, double heartbeatInterval,
                         double preparationInterval, double activationInterval, Object closure)
        throws TibrvException {
        super(queue);
        if (callback == null || transport == null || !transport.isValid() || groupName == null
            || activeGoal < 1) {
            throw new TibrvException("Invalid member of fault-tolerant group " + groupName);
        }
        this.callback = callback;
        this.groupName = groupName;
        this.weight = weight;
        this.activeGoal = activeGoal;
        key = transport.service + " " + groupName;
        synchronized (groups) {
            List members = (List) groups.get(key);
            if (members == null) {
                members = new ArrayList();
                groups.put(key, members);
            }
            members.add(this);
            rebalance(members);
        }
    }

    public String getGroupName() {
        return groupName;
    }

    public void destroy() {
        synchronized (groups) {
            if (!isValid()) {
                return;
            }
            super.destroy();
            List members = (List) groups.get(key);
            members.remove(this);
            if (members.isEmpty()) {
                groups.remove(key);
            } else {
                rebalance(members);
            }
        }
    }

    private static void rebalance(List members) {
        List ranked = new ArrayList(members);
        Collections.sort(ranked, new Comparator() {
            public int compare(Object a, Object b) {
                return ((TibrvFtMember) b).weight - ((TibrvFtMember) a).weight;
            }
        });
        for (int i = 0; i < ranked.size(); i++) {
            final TibrvFtMember member = (TibrvFtMember) ranked.get(i);
            final boolean active = i < member.activeGoal;
            if (active != member.active) {
                member.active = active;
                member.queue.put(new Runnable() {
                    public void run() {
                        if (member.isValid()) {
                            member.callback.onFtAction(member, member.groupName, active ? ACTIVATE : DEACTIVATE);
                        }
                    }
                });
            }
        }
    }
}
