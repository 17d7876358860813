/*
 * Describes one access group by name, with its security level, match rule and context prefix, and
 * the three view names that govern read, write and notify access. All values are plain strings, so
 * no format is checked at this level.
 */
package com.ixretia.wasp.admin.snmp.config.agent;

/**
 *  Group interface.
 */
public interface Group {

    public abstract String getName();

    public abstract void setName(String name);

    public abstract String getSecurityLevel();

    public abstract void setSecurityLevel(String securityLevel);

    public abstract String getMatch();

    public abstract void setMatch(String match);

    public abstract String getContextPrefix();

    public abstract void setContextPrefix(String contextPrefix);

    public abstract String getReadView();

    public abstract void setReadView(String readView);

    public abstract String getWriteView();

    public abstract void setWriteView(String writeView);

    public abstract String getNotifyView();

    public abstract void setNotifyView(String notifyView);

}
