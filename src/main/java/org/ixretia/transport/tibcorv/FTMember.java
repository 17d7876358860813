package org.ixretia.transport.tibcorv;

/**
 * A subscriber's membership of a fault-tolerant group of the TIBCO RV transport.
 */
public interface FTMember {

    /**
     * Returns true while the group's member in this server is to answer.
     */
    public boolean isActive();
}
