package com.ixretia.wasp.management.console.web.util;

import java.util.ArrayList;
import java.util.List;

import org.garnetor.security.Credentials;

/**
 * A group of servers the console's user logs in to together; one of them is the current one.
 */
public class SecurityDomain {

    private String name;
    private String description;
    DomainManager dm;
    private List servers = new ArrayList();
    private String currentServer;
    private String username;
    /** The logged-in user's credentials, sent to the domain's other servers too. */
    Credentials[] credentials;

    public SecurityDomain(String name, String description, DomainManager dm) {
        this.name = name;
        this.description = description;
        this.dm = dm;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Logs in to the domain's current server; a wrong user or password is refused with a
     * SecurityException. The other servers of the domain get the same credentials, which each
     * server checks itself.
     */
    public void login(String userName, byte[] password) {
        Server server = getCurrentServer();
        if (server == null) {
            throw new SecurityException("Domain " + name + " has no server to log in to.");
        }
        server.login(userName, password);
        username = userName;
        credentials = new Credentials[] {new Credentials(userName, new String(password, java.nio.charset.StandardCharsets.UTF_8))};
        for (int i = 0; i < servers.size(); i++) {
            ((Server) servers.get(i)).clearCache(null);
        }
    }

    public void logout() {
        for (int i = 0; i < servers.size(); i++) {
            ((Server) servers.get(i)).logout();
        }
        username = null;
        credentials = null;
    }

    public boolean isLogged() {
        return username != null;
    }

    public String getUsername() {
        return username;
    }

    public void addServer(Server server) {
        server.domain = this;
        servers.add(server);
    }

    public void removeServer(String serverName) {
        Server s = getServer(serverName);
        if (s != null) {
            servers.remove(s);
            if (serverName.equals(currentServer)) {
                currentServer = null;
            }
        }
    }

    public Server getServer(String serverName) {
        for (int i = 0; i < servers.size(); i++) {
            Server s = (Server) servers.get(i);
            if (s.getServerName() != null && s.getServerName().equals(serverName)) {
                return s;
            }
        }
        return null;
    }

    public Server[] getServers() {
        return (Server[]) servers.toArray(new Server[servers.size()]);
    }

    public String[] getServerNames() {
        String[] names = new String[servers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((Server) servers.get(i)).getServerName();
        }
        return names;
    }

    /**
     * The chosen server, else the first one.
     */
    public Server getCurrentServer() {
        Server s = getServer(currentServer);
        if (s == null && !servers.isEmpty()) {
            s = (Server) servers.get(0);
        }
        return s;
    }

    public void setCurrentServer(String serverName) {
        currentServer = serverName;
    }
}
