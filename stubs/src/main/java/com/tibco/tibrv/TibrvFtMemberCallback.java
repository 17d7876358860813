package com.tibco.tibrv;

/**
 * Stand-in for the TIBCO Rendezvous Java API (not to be had): told when a fault-tolerant member
 * is to activate or deactivate.
 */
public interface TibrvFtMemberCallback {

    public void onFtAction(TibrvFtMember member, String ftGroupName, int ftAction);
}
