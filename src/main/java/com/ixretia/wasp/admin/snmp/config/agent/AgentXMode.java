/*
 * Holds the AgentX mode names with their integer codes and turns a mode string into its code.
 */
package com.ixretia.wasp.admin.snmp.config.agent;

public abstract class AgentXMode {

    static public final String NO = "no";
    static public final int I_NO = 1;

    static public final String MASTER = "master";
    static public final int I_MASTER = 2;

    static public final String SUBAGENT = "subagent";
    static public final int I_SUBAGENT = 3;

    /**
     * Matching ignores case, so "Master" gives I_MASTER; null or any unrecognised text falls
     * through to I_NO.
     */
    public static int fromString(String mode) {
        int rv = I_NO;

        if (MASTER.equalsIgnoreCase(mode)) {
            rv = I_MASTER;
        } else if (SUBAGENT.equalsIgnoreCase(mode)) {
            rv = I_SUBAGENT;
        }

        return rv;
    }
}
