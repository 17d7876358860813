package org.ixretia.wasp.security.ws.conf;

/**
 * The server-wide WS-Security preferences (preference "SecurityWS-Security"): the settings of
 * WSSEConf, the prefixes and namespaces written, and the security token handlers.
 */
public interface WSSEGlobalConf extends WSSEConf {

    public String getDsNamespace();

    public String getDsPrefix();

    public String getEncNamespace();

    public String getEncPrefix();

    public String getWssePrefix();

    public String getWsuPrefix();

    public String[] getSecurityTokenHandlers();
}
