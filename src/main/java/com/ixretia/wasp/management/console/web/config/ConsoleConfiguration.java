/*
 * Typed access to the console's configuration tree. Only the managed servers and security domains
 * have setters; services and hide settings are read-only here. ManagementConsole holds the domain
 * manager and the hide-services settings. The domain manager holds the API service paths, the
 * servers and the security domains.
 */
package com.ixretia.wasp.management.console.web.config;

import com.ixretia.web.config.Configuration;

/**
 * The console's configuration: the web framework's and the management console's, the security
 * domains and servers the console manages and the service paths it calls them at.
 */
public interface ConsoleConfiguration extends Configuration {

    /**
     * The console-specific root; the web framework's part comes from the Configuration this
     * extends.
     */
    public ManagementConsole getManagementConsole();

    /** The UDDI registries of the console's UDDI pages. */
    public WsDiscoveryConfiguration getWsDiscoveryConfiguration();

    public interface ManagementConsole {

        public DomainManager getDomainManager();

        /**
         * The settings that decide which system services the console's lists leave out.
         */
        public HideServices getHideServices();

        public interface DomainManager {

            public Services getServices();

            public Servers getServers();

            public SecurityDomains getSecurityDomains();

            /** The console's API interfaces and their paths on a server. */
            public interface Services {

                /**
                 * Each entry pairs an interface class name with the path the console calls that
                 * interface at on a server.
                 */
                public Service[] getService();

                public interface Service {

                    public String getIfaceClass();

                    public String getPath();
                }
            }

            /**
             * Unlike Services, this list is writable, so the console can add and edit the servers
             * it manages.
             */
            public interface Servers {

                public Server[] getServer();

                public void setServer(Server[] servers);

                public Server newServer();

                public void addServer(Server server);

                public interface Server {

                    public String getName();

                    public void setName(String name);

                    public String getDescription();

                    public void setDescription(String description);

                    /**
                     * A server carries a plain URL and a secure URL, with isHttps as a separate
                     * flag.
                     */
                    public String getUrl();

                    public void setUrl(String url);

                    public String getSecureUrl();

                    public void setSecureUrl(String secureUrl);

                    public boolean isLocal();

                    public void setLocal(boolean local);

                    public boolean isHttps();

                    public void setHttps(boolean https);
                }
            }

            public interface SecurityDomains {

                /**
                 * Domains, like servers, can be replaced as a whole with setDomain or added one at
                 * a time.
                 */
                public Domain[] getDomain();

                public void setDomain(Domain[] domains);

                public Domain newDomain();

                public void addDomain(Domain domain);

                public interface Domain {

                    public String getName();

                    public void setName(String name);

                    public String getDescription();

                    public void setDescription(String description);

                    /**
                     * These entries are Domain.Server, which hold only an id, not the full
                     * Servers.Server entries; the two types share a simple name.
                     */
                    public Server[] getServer();

                    public Server newServer();

                    public void addServer(Server server);

                    /** A server of the domain, by the name of a configured server. */
                    public interface Server {

                        public String getId();

                        public void setId(String id);
                    }
                }
            }
        }
    }
}
