package org.ixretia.transport.tibcorv.config;

/**
 * The fault-tolerant group a subscriber joins: its name, the member's weight, how many members
 * are active, and the intervals in seconds.
 */
public interface FTConfig {

    public String getGroupName();

    public Integer getWeight();

    public Integer getActiveGoal();

    public Float getHeartbeatInterval();

    public Float getPreparationInterval();

    public Float getActivationInterval();
}
