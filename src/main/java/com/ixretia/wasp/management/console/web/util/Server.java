package com.ixretia.wasp.management.console.web.util;

import com.garnetor.debug.Category;
import com.ixretia.wasp.management.console.web.config.ConsoleConfiguration.ManagementConsole.DomainManager.Services.Service;
import com.ixretia.web.Context;

import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.garnetor.config.Configurator;
import org.garnetor.security.Credentials;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.WaspSecurity;
import org.ixretia.wasp.admin.PingService;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * A server the console manages: its URLs, and the clients of its services (at the paths of the
 * console's service list). The local server is the one the console runs in; it is secure when
 * its configuration holds users (the <code>user</code> sections: name, password, permissions),
 * and then a user must log in, with a password that matches, to be granted its permissions.
 */
public class Server {

    private static Category cat = Category.getCategory(Server.class.getName());

    public static final String USER_SECTION = "user";

    private String serverName;
    private String description;
    private String url;
    private String secureUrl;
    private boolean local;
    public boolean https;
    SecurityDomain domain;

    /** Interface name to the client of the service. */
    private Map apis = new HashMap();
    /** The logged-in user's HTTP Basic authorization, or null. */
    private String authorization;

    /** The logged-in user's credentials, sent with the calls of the APIs. */
    private Credentials[] credentials;

    public Server(String serverName, String description, String url, String secureUrl, boolean local) {
        this.serverName = serverName;
        this.description = description;
        this.url = url;
        this.secureUrl = secureUrl;
        this.local = local;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        apis.clear();
    }

    public String getSecureUrl() {
        return secureUrl;
    }

    public void setSecureUrl(String secureUrl) {
        this.secureUrl = secureUrl;
        apis.clear();
    }

    public boolean isHttps() {
        return https;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }

    public boolean isLocal() {
        return local;
    }

    public SecurityDomain getDomain() {
        return domain;
    }

    /**
     * Whether the server answers its PingService.
     */
    public boolean isAlive() {
        try {
            return ((PingService) getApi(PingService.class)).isAlive();
        } catch (Exception e) {
            cat.debug("Server " + serverName + " does not answer: " + e);
            return false;
        }
    }

    /**
     * Whether a user must log in: only the local server's configuration is known, and it is
     * secure when it holds users.
     */
    public boolean isSecure() {
        return local && Configurator.getTopEntries(USER_SECTION).length > 0;
    }

    /**
     * The client of the service of the interface; a failure to reach it is unchecked.
     */
    public Object getApi(Class iface) {
        try {
            return getApi(iface, https);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }
    }

    /**
     * The client of the service of the interface, at the secure or the plain URL.
     */
    public synchronized Object getApi(Class iface, boolean secure) throws Exception {
        String key = iface.getName() + (secure ? "/secure" : "");
        Object api = apis.get(key);
        if (api == null) {
            Service service = domain == null ? null : (Service) domain.dm.apiInfos.get(iface.getName());
            if (service == null) {
                throw new IllegalStateException("No path configured for " + iface.getName());
            }
            ServiceClient client = ServiceClient.create((secure ? secureUrl : url) + service.getPath(), iface, null);
            Credentials[] sent = credentials == null && domain != null ? domain.credentials : credentials;
            if (sent != null) {
                WaspSecurity.setCredentials(client, sent);
            }
            api = Registry.lookup(client);
            apis.put(key, api);
        }
        return api;
    }

    public synchronized void clearCache(Context context) {
        apis.clear();
    }

    /**
     * Whether the logged-in user holds the permission; without security everything is allowed.
     */
    public boolean implies(Permission permission) {
        if (!isSecure()) {
            return true;
        }
        if (authorization == null || WaspSecurity.login(authorization) == null) {
            return false;
        }
        try {
            WaspSecurity.checkPermission(permission);
            return true;
        } catch (SecurityException e) {
            return false;
        } finally {
            WaspSecurity.logout();
        }
    }

    /**
     * Checks the user's password with the server's security and keeps the user's credentials.
     */
    void login(String userName, byte[] password) {
        if (!isSecure()) {
            throw new SecurityException("Server " + serverName + " has no users to log in as");
        }
        String pair = userName + ":" + new String(password, StandardCharsets.UTF_8);
        String basic = "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
        String name = WaspSecurity.login(basic);
        WaspSecurity.logout();
        if (name == null) {
            throw new SecurityException("Invalid user name or password.");
        }
        synchronized (this) {
            authorization = basic;
            credentials = new Credentials[] {new Credentials(userName, new String(password, StandardCharsets.UTF_8))};
            apis.clear();
        }
    }

    void logout() {
        synchronized (this) {
            authorization = null;
            credentials = null;
            apis.clear();
        }
    }
}
