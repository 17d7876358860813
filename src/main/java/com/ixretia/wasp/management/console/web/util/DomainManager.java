/*
 * Builds, for one HTTP session, an in-memory model of security domains and their servers from the
 * console configuration, checks which transports the local server actually answers on, and can
 * write the edited model back to the configuration. getInstance keeps one instance per session
 * under a session attribute, and its constructor runs init. init fills apiInfos (service interface
 * class name to service entry) first, then serverInfos (server name to server entry), then domains
 * (domain name to SecurityDomain). This order matters because checkUrl reads the ping service
 * entry from apiInfos while init probes the servers. valueUnbound logs every domain out, and
 * flushConfiguration runs only when the local server implies AllPermission.
 */
package com.ixretia.wasp.management.console.web.util;

import com.garnetor.debug.Category;
import com.ixretia.wasp.management.console.web.config.ConsoleConfiguration;
import com.ixretia.wasp.management.console.web.config.ConsoleConfiguration.ManagementConsole;
import com.ixretia.wasp.management.console.web.config.ConsoleConfiguration.ManagementConsole.DomainManager.SecurityDomains.Domain;
import com.ixretia.wasp.management.console.web.config.ConsoleConfiguration.ManagementConsole.DomainManager.Services;
import com.ixretia.wasp.management.console.web.config.ConsoleConfiguration.ManagementConsole.DomainManager.Services.Service;
import com.ixretia.wasp.management.console.web.config.ConsolePlugin;
import com.ixretia.web.Context;
import com.ixretia.web.config.ConfigurationException;
import com.ixretia.web.config.WebConfigurator;
import com.ixretia.web.util.session.ServerSessionBindingEvent;
import com.ixretia.web.util.session.ServerSessionBindingListener;

import java.security.AllPermission;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.WaspSecurity;
import org.ixretia.wasp.Wasp;
import org.ixretia.wasp.admin.PingService;
import org.ixretia.wasp.webservice.IRegistry;
import org.ixretia.wasp.webservice.LookupException;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClient;

public class DomainManager implements ServerSessionBindingListener
{
    private static Category cat = Category.getCategory(DomainManager.class.getName());
    /**
     * Session attribute key under which getInstance stores and finds the per-session instance.
     */
    private static String API_HELPER = "API_HELPER";
    /**
     * Domain name to SecurityDomain; HashMap iteration order is unspecified, so the fallback in
     * getCurrentDomain, getLocalDomain and the write order in flushConfiguration depend on it.
     */
    Map domains = new HashMap();
    /**
     * Configured server name to server entry; init resolves each domain's server ids through this
     * map.
     */
    Map serverInfos = new HashMap();
    /**
     * Service interface class name to service entry; later puts replace earlier ones, so a plugin
     * entry with the same interface overrides the console's own.
     */
    Map apiInfos = new HashMap();
    /**
     * May name a domain that is absent from domains; getCurrentDomain then falls back to another
     * domain.
     */
    private String currentDomainName;

    /**
     * Static, so every instance in every session shares whatever configuration the most recent
     * init loaded.
     */
    public static ConsoleConfiguration configuration;

    /**
     * Any init failure, checked or not, is rethrown unchecked, so getInstance stores nothing in
     * the session when construction fails.
     */
    private DomainManager(Context context)
    {
        try
        {
            init(context);
        } catch(Exception e)
        {
            throw new RuntimeWrappedException("Unable to initialize Ixretia Server Administration Console.", e);
        }
    }

    /**
     * Returns the instance already in the session, or builds one (running the full init and URL
     * probes) and stores it for later requests.
     */
    public static DomainManager getInstance(Context context)
    {
        DomainManager helper = (DomainManager) context.getHttpSession().getAttribute(API_HELPER);

        if (helper != null)
        {
            return helper;
        }

        helper = new DomainManager(context);

        context.getHttpSession().setAttribute(API_HELPER, helper);
        return helper;
    }

    /**
     * Loads configuration settings.
     *
     * @exception ConfigurationException if the configuration file is invalid.
     */
    private void init(Context context) throws ConfigurationException
    {
        // Assigned to the shared static field, not just to this instance.
        configuration = (ConsoleConfiguration) context.getWebConfigurator().getConfiguration();
        // Console services go into apiInfos before plugin services, so plugin entries win on
        // duplicate interface names.
        Service serviceInfos[] = configuration.getManagementConsole().getDomainManager().getServices().getService();
        Service serviceInfo;
        for (int i = 0; i < serviceInfos.length; i++)
        {
            serviceInfo = serviceInfos[i];
            apiInfos.put(serviceInfo.getIfaceClass(), serviceInfo);
        }

        //plugins
        initializePluginServices(context);

        // Servers must be indexed by name before domains are read, because domains refer to them
        // only by id.
        ManagementConsole.DomainManager.Servers.Server servers[] = configuration.getManagementConsole().getDomainManager().getServers().getServer();
        ManagementConsole.DomainManager.Servers.Server serverInfo;
        for (int i = 0; i < servers.length; i++)
        {
            serverInfo = servers[i];
            serverInfos.put(serverInfo.getName(), serverInfo);
        }

        Domain doms[] = configuration.getManagementConsole().getDomainManager().getSecurityDomains().getDomain();

        Domain domain;
        SecurityDomain securityDomain;

        for (int i = 0; i < doms.length; i++)
        {
            domain = doms[i];
            Domain.Server domainServers[] = domain.getServer();

            // A fresh SecurityDomain per configured domain; the description and owning manager are
            // passed through.
            securityDomain = new SecurityDomain(domain.getName(), domain.getDescription(), this);
            Domain.Server domainServer;

            for (int j = 0; j < domainServers.length; j++)
            {
                domainServer = domainServers[j];
                // A domain's server id must equal a configured server name; otherwise domainServerInfo
                // is null and init fails.
                ManagementConsole.DomainManager.Servers.Server domainServerInfo = (ManagementConsole.DomainManager.Servers.Server) serverInfos.get(domainServer.getId());
                Server s = new Server(domainServerInfo.getName(), domainServerInfo.getDescription(), domainServerInfo.getUrl(), domainServerInfo.getSecureUrl(), domainServerInfo.isLocal());
                // Set straight from configuration; for a local localhost server it is reset and
                // recomputed by the probes below.
                s.https = domainServerInfo.isHttps();

                securityDomain.addServer(s);

                // A local server configured at localhost gets its URLs replaced by the transports
                // this process actually exposes, as reported by Wasp.getAbsolutePath.
                if (s.isLocal() && s.getUrl().startsWith("http://localhost:"))
                {
                    String httpsPath = null;
                    String httpPath = null;

                    try
                    {
                        httpPath = Wasp.getAbsolutePath("http", "/");
                        httpsPath = Wasp.getAbsolutePath("https", "/");
                    } catch(Exception e)
                    {
                        cat.error("Unable to detect transports.", e);
                    }

                    if (httpPath != null && httpPath.endsWith("/"))
                    {
                        httpPath = httpPath.substring(0, httpPath.length() - 1);
                    }
                    if (httpsPath != null && httpsPath.endsWith("/"))
                    {
                        httpsPath = httpsPath.substring(0, httpsPath.length() - 1);
                    }

                    boolean alive = false;
                    // HTTPS starts false so it ends true only when the HTTPS probe below succeeds.
                    s.setHttps(false);

                    // The HTTP address becomes the main URL even if the probe fails; when it
                    // answers and there is no HTTPS transport, it also serves as the secure URL.
                    if (httpPath != null)
                    {
                        s.setUrl(httpPath);

                        alive = checkUrl(httpPath);
                        if (alive)
                        {
                            if (httpsPath == null)
                            {
                                s.setSecureUrl(httpPath);
                            }
                        } else
                        {
                            cat.error("Invalid HTTP URL: " + httpPath);
                        }
                    } else if (httpPath == null && httpsPath != null)
                    {
                        httpPath = new String(httpsPath);
                        s.setUrl(httpPath);
                    }

                    // The secure URL is replaced only while it still points at plain localhost
                    // HTTP; a configured HTTPS secure URL is kept.
                    if (httpsPath != null && s.getSecureUrl().startsWith("http://localhost"))
                    {
                        s.setSecureUrl(httpsPath);

                        alive = checkUrl(httpsPath);
                        if (alive)
                        {
                            s.setHttps(true);
                            if (httpPath == null)
                            {
                                s.setUrl(httpsPath);
                            }
                        } else
                        {
                            s.setHttps(false);
                            cat.error("Invalid HTTPS URL: " + httpsPath);
                        }
                    }
                }

                // Each local server becomes its domain's current server and makes that domain
                // current; with several local servers the last one processed wins.
                if (s.isLocal())
                {
                    securityDomain.setCurrentServer(s.getServerName());
                    setCurrentDomain(domain.getName());
                }
            }
            // Added only after all its servers, and a later domain with the same name replaces an
            // earlier one.
            domains.put(securityDomain.getName(), securityDomain);
        }
        // init fails when the chosen current domain reports no current server, for example when no
        // server is marked local.
        if (getCurrentServer() == null)
        {
            throw new ConfigurationException("Invalid config file: no default server.");
        }
    }

    /**
     * Initialize additional services from plugin configuration files.
     *
     * @param context
     */
    private void initializePluginServices(Context context)
    {
        // Each plugin's ConsolePlugin configuration is read, and a missing services element or
        // service array is skipped.
        WebConfigurator webConfigurator = context.getWebConfigurator();
        String[] pluginNames = webConfigurator.getPluginNames();

        for (int i = 0; i < pluginNames.length; i++)
        {
            String pluginName = pluginNames[i];
            ConsolePlugin consolePlugin = (ConsolePlugin) webConfigurator.getPluginConfiguration(pluginName, ConsolePlugin.class);

            Services services = consolePlugin.getServices();
            if (services != null)
            {
                Services.Service[] pluginServiceInfos = services.getService();
                if (pluginServiceInfos != null)
                {
                    for (int j = 0; j < pluginServiceInfos.length; j++)
                    {
                        Services.Service pluginServiceInfo = pluginServiceInfos[j];
                        apiInfos.put(pluginServiceInfo.getIfaceClass(), pluginServiceInfo);
                    }
                }
            }
        }
    }


    public Server getCurrentServer()
    {
        return getCurrentDomain().getCurrentServer();
    }

    public SecurityDomain getCurrentDomain()
    {
        // Looks up by currentDomainName first; if that misses, it returns whichever domain the map
        // iterates first, and null only when no domains exist.
        SecurityDomain ret = (SecurityDomain) domains.get(currentDomainName);

        if (ret != null)
        {
            return ret;
        }

        if (domains.values().iterator().hasNext())
        {
            return (SecurityDomain) domains.values().iterator().next();
        }

        return null;
    }

    /**
     * Stores only the name; there is no check that the domain is present in domains.
     */
    public void setCurrentDomain(SecurityDomain currentDomain)
    {
        setCurrentDomainName(currentDomain.getName());
    }

    public void setCurrentDomain(String currentDomain)
    {
        currentDomainName = currentDomain;
    }

    public SecurityDomain getDomain(String domainName)
    {
        return (SecurityDomain) domains.get(domainName);
    }

    public String[] getDomainNames()
    {
        // Keys come out in HashMap order, not in configuration order.
        return (String[]) domains.keySet().toArray(new String[0]);
    }

    public SecurityDomain[] getDomains()
    {
        return (SecurityDomain[]) domains.values().toArray(new SecurityDomain[0]);
    }

    /**
     * put replaces any domain with the same name without logging that one out.
     */
    public void addDomain(SecurityDomain domain)
    {
        domains.put(domain.getName(), domain);
    }

    public void removeDomain(String domainName)
    {
        // An unknown name is ignored; a known domain is logged out before it is removed.
        SecurityDomain domain = getDomain(domainName);
        if (domain == null)
        {
            return;
        }

        domain.logout();
        domains.remove(domain.getName());
    }

    /**
     * Unbinding this object from the session logs every domain out; binding does nothing.
     */
    public void valueUnbound(ServerSessionBindingEvent event)
    {
        logout();
    }

    public void valueBound(ServerSessionBindingEvent event)
    {
    }

    /**
     * Logs each domain out but keeps it in the map, so it can still be used afterwards.
     */
    public void logout()
    {
        Collection vals = domains.values();
        Iterator i = vals.iterator();

        while (i.hasNext())
        {
            SecurityDomain d = (SecurityDomain) i.next();
            d.logout();
        }
    }

    public void flushConfiguration(Context context) throws ConfigurationException
    {
        cat.debug("Saving Domains & Servers configuration...");

        // Refuses to save unless a local server exists and implies AllPermission; getLocalServer
        // is evaluated again for the second test.
        if (getLocalServer() == null || !getLocalServer().implies(new AllPermission()))
        {
            throw new SecurityException("Only administrator on local server can save this settings.");
        }


        ConsoleConfiguration c = null;
        // Edits the configurator's own configuration object in place; the static field is not used
        // here.
        c = (ConsoleConfiguration) context.getWebConfigurator().getConfiguration();

        //erase old configuration
        ManagementConsole.DomainManager domainManagerConf = c.getManagementConsole().getDomainManager();

        ManagementConsole.DomainManager.Servers.Server servers[];
        ManagementConsole.DomainManager.Servers.Server server;
        servers = domainManagerConf.getServers().getServer();
        for (int i = 0; i < servers.length; i++)
        {
            server = servers[i];
            // The old entries lose their names before the arrays are replaced by empty ones, so
            // the section is rebuilt from scratch.
            server.setName(null);
        }
        ManagementConsole.DomainManager.SecurityDomains.Domain domain;
        ManagementConsole.DomainManager.SecurityDomains.Domain domains[];
        domains = domainManagerConf.getSecurityDomains().getDomain();
        for (int i = 0; i < domains.length; i++)
        {
            domain = domains[i];
            domain.setName(null);
        }

        domainManagerConf.getServers().setServer(new ManagementConsole.DomainManager.Servers.Server[0]);
        domainManagerConf.getSecurityDomains().setDomain(new ManagementConsole.DomainManager.SecurityDomains.Domain[0]);

        //create new ones
        Iterator iterator = this.domains.values().iterator();
        SecurityDomain securityDomain;

        while (iterator.hasNext())
        {
            securityDomain = (SecurityDomain) iterator.next();
            Domain domainConf = domainManagerConf.getSecurityDomains().newDomain();
            domainConf.setName(securityDomain.getName());
            domainConf.setDescription(securityDomain.getDescription());
            domainManagerConf.getSecurityDomains().addDomain(domainConf);

            Server[] domServers = securityDomain.getServers();
            for (int i = 0; i < domServers.length; i++)
            {
                Server domServer = domServers[i];
                Domain.Server serverDomConf = domainConf.newServer();
                serverDomConf.setId(domServer.getServerName());

                domainConf.addServer(serverDomConf);

                // The global server list is searched by name so a server shared by several domains
                // is written once, e.g. server "A" in domains D1 and D2 yields one entry and two
                // id references.
                ManagementConsole.DomainManager.Servers.Server[] serverList = domainManagerConf.getServers().getServer();
                boolean founded = false;
                for (int j = 0; j < serverList.length; j++)
                {
                    ManagementConsole.DomainManager.Servers.Server listedServer = serverList[j];
                    // A server with a null name never matches, so each such server gets its own
                    // new entry.
                    if (domServer.getServerName() != null && domServer.getServerName().equals(listedServer.getName()))
                    {
                        founded = true;
                        break;
                    }
                }
                if (!founded)
                {
                    ManagementConsole.DomainManager.Servers.Server newServerConf = domainManagerConf.getServers().newServer();
                    newServerConf.setLocal(domServer.isLocal());
                    newServerConf.setName(domServer.getServerName());
                    newServerConf.setDescription(domServer.getDescription());
                    newServerConf.setUrl(domServer.getUrl());
                    newServerConf.setSecureUrl(domServer.getSecureUrl());
                    newServerConf.setHttps(domServer.isHttps());
                    domainManagerConf.getServers().addServer(newServerConf);
                }
            }
            // save domains
            context.getWebConfigurator().flushConfiguration();

        }
    }

    public String getCurrentDomainName()
    {
        return currentDomainName;
    }

    public void setCurrentDomainName(String currentDomainName)
    {
        this.currentDomainName = currentDomainName;
    }


    /**
     * Returns the first domain in map order that holds any local server, or null.
     */
    public SecurityDomain getLocalDomain()
    {
        Iterator iDomain = domains.values().iterator();

        while (iDomain.hasNext())
        {
            SecurityDomain domain = (SecurityDomain) iDomain.next();
            Server[] servers = domain.getServers();

            for (int i = 0; i < servers.length; i++)
            {
                Server server = servers[i];
                if (server.isLocal())
                {
                    return domain;
                }
            }
        }
        return null;
    }

    public Server getLocalServer()
    {
        // Scans again inside that domain and returns its first local server, or null.
        SecurityDomain domain = getLocalDomain();

        if (domain == null)
        {
            return null;
        }

        Server[] servers = domain.getServers();

        for (int i = 0; i < servers.length; i++)
        {
            Server s = servers[i];

            if (s.isLocal())
            {
                return s;
            }
        }

        return null;
    }

    public Server[] getServers()
    {
        // Flattens all domains' servers; a server object held by two domains appears twice.
        Iterator iDomain = domains.values().iterator();
        ArrayList servers = new ArrayList();

        while (iDomain.hasNext())
        {
            SecurityDomain domain = (SecurityDomain) iDomain.next();
            Server[] s = domain.getServers();

            for (int i = 0; i < s.length; i++)
            {
                Server server = s[i];
                servers.add(server);
            }
        }
        return (Server[]) servers.toArray(new Server[0]);
    }

    /**
     * Returns true when no server in any domain already has that exact, case-sensitive name.
     */
    public boolean checkServerName(String serverName)
    {
        Server[] servers = getServers();

        for (int i = 0; i < servers.length; i++)
        {
            Server server = servers[i];
            if (server.getServerName().equals(serverName))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Pings the URL via the PingService and returns its isAlive answer. The service path comes
     * from the PingService entry in apiInfos and is appended to url, and the client's initiating
     * security provider is set to null before the call. If there is no such entry, the resulting
     * exception is logged and false is returned.
     */
    private boolean checkUrl(String url)
    {
        try
        {
            Service service = (Service) apiInfos.get(PingService.class.getName());

            PingService api = (PingService) Registry.lookup(url + service.getPath(), PingService.class);

            IRegistry registry = (IRegistry) org.garnetor.wasp.Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
            ServiceClient sc = registry.getServiceClient(api);
            WaspSecurity.setInitiatingProvider(sc, null);
            return api.isAlive();
        } catch(Exception e)
        {
            //Look for SSLPeerUnverifiedException if set only to accept authed connections
            if(e instanceof LookupException) {
                // A lookup that failed because the peer could not be verified over SSL means the
                // server answered but demands client authentication, so it counts as alive.
                Throwable reason = ((LookupException) e).getRootException();
                if(reason != null && reason instanceof SSLPeerUnverifiedException) {
                    cat.debug("SSL client authentication required.");
                    return true;
                }
            }
            // Every other failure is logged and the method returns false.
            cat.error("Ixretia Server Admin Console: ", e);
        }

        return false;
    }
}
