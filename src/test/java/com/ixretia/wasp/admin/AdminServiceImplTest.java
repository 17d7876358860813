/*
 * Drives the old AdminService SOAP endpoint of an embedded server through client proxies and the
 * ConfigurationHelper wrappers, checking that preference changes are returned, written into
 * WEB-INF/conf/server.xml and kept across a stop and start. It also covers the range check on a
 * transport timeout, refusal of anonymous or wrongly authenticated callers, and endpoint security
 * changes for /PingService taking effect on real HTTP requests. The last test needs no server: it
 * builds the transport preferences dispatcher configuration as views over an in-memory DOM
 * document and checks what TransportPrefsDispatchers reads from it. Each server test opens its own
 * WebAppServer on the JUnit temporary directory and closes it through try-with-resources.
 */
package com.ixretia.wasp.admin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import org.garnetor.security.Credentials;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.WaspSecurity;
import org.ixretia.wasp.admin.IdentityAssociationImpl;
import org.ixretia.wasp.admin.ServerPreferences;
import org.ixretia.wasp.admin.ServiceEndpoint;
import org.ixretia.wasp.admin.preferences.PreferencesException;
import org.ixretia.wasp.admin.preferences.TaggedList;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValue;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

import com.garnetor.config.xml.XMLConfigurable;
import com.garnetor.config.xml.XMLConfigurator;
import com.ixretia.wasp.admin.bc.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.config.TransportPrefsDispatchersConfig;
import com.ixretia.wasp.admin.preferences.dispatch.transport.TransportPrefsDispatcher;
import com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch.HttpPrefsDispatcher;
import com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch.TransportPrefsDispatchers;
import com.ixretia.wasp.admin.preferences.general.GeneralPrefs;
import com.ixretia.wasp.admin.preferences.security.SecurityPrefs;
import com.ixretia.wasp.admin.preferences.transport.HttpPrefs;
import com.ixretia.wasp.admin.preferences.transport.TransportPrefs;
import com.ixretia.wasp.test.WebAppServer;

/**
 * 016.1, 003.1, 003.2: the old admin API at /admin/AdminService, its preferences read and set by
 * bc.ConfigurationHelper, kept in the server configuration, checked, and only for AllPermission.
 */
public class AdminServiceImplTest {

    /**
     * JUnit supplies a fresh directory for each test method, so configuration written by one test
     * never reaches another.
     */
    @TempDir
    Path dir;

    /**
     * Builds a client proxy for /admin/AdminService; with a null user no credentials are attached
     * and calls go out anonymously, which callerWithoutAllPermissionIsRefused relies on.
     */
    static AdminService client(WebAppServer server, String user, String password) throws Exception {
        ServiceClient sc = ServiceClient.create(server.url("/admin/AdminService"), AdminService.class, null);
        if (user != null) {
            WaspSecurity.setCredentials(sc, new Credentials[] {new Credentials(user, password)});
        }
        return (AdminService) Registry.lookup(sc);
    }

    /**
     * Asks for the ixretia.transport preferences and walks the TRANSPORTS list for the entry whose
     * NAME equals name, returning that transport's structure, or null when none matches. The
     * request structure's variable is reused to hold the PREFERENCES part of the answer.
     */
    static TaggedStructure transport(AdminService admin, String name) throws Exception {
        TaggedStructure what = new TaggedStructure();
        what.writeValue(ServerPreferences.tvPREFERENCES_TYPE, "ixretia.transport");
        what = (TaggedStructure) admin.getServerPreferences(what).readValue(ServerPreferences.tvPREFERENCES);
        TaggedList list = (TaggedList) what.readValue(TransportPrefsDispatcher.tvTRANSPORTS);
        for (Iterator it = list.getList().iterator(); it.hasNext();) {
            // Each list element is a TaggedValue that wraps the transport structure under
            // tvTRANSPORT, hence the two-step unwrapping.
            TaggedStructure ts = (TaggedStructure) ((TaggedValue) it.next()).getValue(TransportPrefsDispatcher.tvTRANSPORT);
            if (name.equals(ts.readValue(TransportPrefs.tvNAME))) {
                return ts;
            }
        }
        return null;
    }

    @Test
    public void preferencesAreReadSetAndKept() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            AdminService admin = client(server, "admin", "changeit");

            GeneralPrefs general = ConfigurationHelper.getGeneralPrefs(admin);
            // 600000 is the default service TTL the fresh configuration must hold before any
            // change.
            assertEquals(600000L, general.getDefaultServiceTTL());
            general.setDefaultServiceTTL(1234L);
            // Written and then read back through a new get, so the check goes through the server
            // and not through the local GeneralPrefs object.
            ConfigurationHelper.setGeneralPrefs(admin, general);
            assertEquals(1234L, ConfigurationHelper.getGeneralPrefs(admin).getDefaultServiceTTL());

            SecurityPrefs security = ConfigurationHelper.getSecurityPrefs(admin);
            assertEquals("HttpBasic", security.getInitiatingProvider().getProviderName());

            // HttpPrefs wraps the raw transport structure; its default timeout must start at 60000
            // before being set to 15000.
            HttpPrefs http = new HttpPrefs(transport(admin, "TransportHTTPClient"));
            assertEquals(Integer.valueOf(60000), http.getDefaultTimeout());
            http.setDefaultTimeout(Integer.valueOf(15000));
            ConfigurationHelper.setTransportPref(admin, http);
            assertEquals(Integer.valueOf(15000), new HttpPrefs(transport(admin, "TransportHTTPClient")).getDefaultTimeout());

            // The file on disk is read as text and searched for the attribute forms the
            // configuration writer produces; the whole file is the failure message.
            String config = new String(Files.readAllBytes(server.root.resolve("WEB-INF/conf/server.xml")), StandardCharsets.UTF_8);
            assertTrue(config.contains("defaultServiceTTL=\"1234\""), config);
            assertTrue(config.contains("defaultTimeout=\"15000\""), config);

            // After the restart the client is rebuilt and both values are read again, so they must
            // come from what the server loaded back from server.xml.
            server.server.stop();
            server.server.start();
            admin = client(server, "admin", "changeit");
            assertEquals(1234L, ConfigurationHelper.getGeneralPrefs(admin).getDefaultServiceTTL());
            assertEquals(Integer.valueOf(15000), new HttpPrefs(transport(admin, "TransportHTTPClient")).getDefaultTimeout());
        }
    }

    @Test
    public void outOfRangeValueIsRefused() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            AdminService admin = client(server, "admin", "changeit");
            // The set request is built by hand instead of through ConfigurationHelper so the -5
            // timeout reaches the server's check as given: the changed transport goes into a
            // TaggedList under tvTRANSPORT, the list into a preferences structure under
            // tvTRANSPORTS, and that into the request with the ixretia.transport type.
            TaggedStructure http = transport(admin, "TransportHTTPClient");
            http.writeValue(HttpPrefs.tvDEFAULT_TIMEOUT, Integer.valueOf(-5));
            TaggedList list = new TaggedList();
            list.add(TransportPrefsDispatcher.tvTRANSPORT, http);
            TaggedStructure prefs = new TaggedStructure();
            prefs.writeValue(TransportPrefsDispatcher.tvTRANSPORTS, list);
            TaggedStructure what = new TaggedStructure();
            what.writeValue(ServerPreferences.tvPREFERENCES_TYPE, "ixretia.transport");
            what.writeValue(ServerPreferences.tvPREFERENCES, prefs);

            // The refusal must name the default timeout, and the stored value must still read
            // 60000 afterwards, so a refused set leaves the configuration as it was.
            PreferencesException e = assertThrows(PreferencesException.class, () -> admin.setServerPreferences(what));
            assertTrue(e.getMessage().contains("default timeout"), e.getMessage());
            assertEquals(Integer.valueOf(60000), new HttpPrefs(transport(admin, "TransportHTTPClient")).getDefaultTimeout());
        }
    }

    @Test
    public void callerWithoutAllPermissionIsRefused() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            // Two callers are tried in turn, one without credentials and one with a wrong
            // password; both must fail with an access-denied RuntimeWrappedException on a
            // preferences read and on a plain service listing.
            for (AdminService admin : new AdminService[] {client(server, null, null), client(server, "admin", "wrong")}) {
                RuntimeWrappedException e = assertThrows(RuntimeWrappedException.class,
                                                         () -> ConfigurationHelper.getGeneralPrefs(admin));
                assertTrue(e.getMessage().contains("access denied"), e.getMessage());
                assertThrows(RuntimeWrappedException.class, () -> admin.getServiceInstances());
            }
        }
    }

    /**
     * 016.1: the endpoint security of /PingService set through the old admin API is kept in its
     * ServiceBinding section of server.xml and honoured at the next call.
     */
    @Test
    public void endpointSecurityIsKeptAndHonoured() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            AdminService admin = client(server, "admin", "changeit");
            ServiceEndpoint ping = new ServiceEndpoint("/PingService", null);
            ping.transportMethod = 2;
            String call = WebAppServer.soapCall("isAlive", "");
            // An unauthenticated call must succeed first, so the later refusal can only come from
            // the authorization change.
            assertEquals(200, server.request("POST", "/PingService", "text/xml", call).status);
            admin.setAuthorizationRequired(ping, true);
            assertTrue(admin.isAuthorizationRequired(ping));
            // Once authorization is required the same call is answered with an Authorization
            // required body, and it succeeds again when an HTTP Basic header carrying the Base64
            // of admin:changeit is added.
            WebAppServer.Answer refused = server.request("POST", "/PingService", "text/xml", call);
            assertTrue(refused.body.contains("Authorization required"), refused.body);
            String basic = "Basic " + java.util.Base64.getEncoder().encodeToString("admin:changeit".getBytes());
            assertEquals(200, server.request("POST", "/PingService", "text/xml", call, "Authorization", basic).status);

            IdentityAssociationImpl identity = new IdentityAssociationImpl();
            identity.setProviderName("HttpBasic");
            identity.setIdentityName("admin");
            // Identity associations and accepting providers are added and read back; HttpBasic is
            // added once on its own and once in an array, yet the expected list holds it once, so
            // a duplicate is not kept.
            admin.addIdentityAssociation(ping, identity);
            assertEquals("admin", admin.getIdentityAssociations(ping)[0].getIdentityName());
            admin.addAcceptingSecurityProvider(ping, "HttpBasic");
            admin.addAcceptingSecurityProviders(ping, new String[] {"HttpBasic"});
            assertArrayEquals(new String[] {"HttpBasic"}, admin.getAcceptingSecurityProviders(ping));
            // The checks are plain substring matches, so the ServiceBinding and
            // identityAssociation elements must appear with exactly this attribute order and
            // quoting.
            String config = new String(Files.readAllBytes(server.root.resolve("WEB-INF/conf/server.xml")), StandardCharsets.UTF_8);
            assertTrue(config.contains("<ServiceBinding authorizationRequired=\"true\" name=\"/PingService\">"), config);
            assertTrue(config.contains("<identityAssociation identityName=\"admin\" providerName=\"HttpBasic\"/>"), config);
            // Removing with the same IdentityAssociationImpl instance that was added must leave no
            // associations.
            admin.removeIdentityAssociation(ping, identity);
            assertEquals(0, admin.getIdentityAssociations(ping).length);
        }
    }

    /**
     * Creates a fresh element named name in doc, wraps it in an XMLConfigurable with the prefix
     * name plus a colon, and narrows it to iface, giving a writable configuration view backed only
     * by that element.
     */
    static Object view(Document doc, String name, Class iface) {
        return new XMLConfigurable(doc.createElement(name), name + ":", new XMLConfigurator(), false, null).narrow(iface);
    }

    /**
     * 003.1: the transport preferences dispatchers set in their configuration view are the ones
     * read: a mapping pair's dispatcher serves its transport, a configuration-less transport keeps
     * its name.
     */
    @Test
    public void dispatchersSetInTheConfigurationAreUsed() throws Exception {
        // The configuration is built bottom up, each part a view on its own element of one
        // in-memory document: a mapping pair from TransportHTTPClient to HttpPrefsDispatcher, a
        // configuration-less transport named pop, a dispatcher set holding both, and a root config
        // holding the set.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        TransportPrefsDispatchersConfig.MappingPair pair = (TransportPrefsDispatchersConfig.MappingPair)
            view(doc, "mapping", TransportPrefsDispatchersConfig.MappingPair.class);
        pair.setTransportName("TransportHTTPClient");
        pair.setDispatcherClassName(HttpPrefsDispatcher.class.getName());
        TransportPrefsDispatchersConfig.ConfigurationLessTransport pop = (TransportPrefsDispatchersConfig.ConfigurationLessTransport)
            view(doc, "configurationLessTransport", TransportPrefsDispatchersConfig.ConfigurationLessTransport.class);
        pop.setName("pop");
        TransportPrefsDispatchersConfig.TransportPrefsDispatchers set = (TransportPrefsDispatchersConfig.TransportPrefsDispatchers)
            view(doc, "transportPrefsDispatchers", TransportPrefsDispatchersConfig.TransportPrefsDispatchers.class);
        set.setMapping(new TransportPrefsDispatchersConfig.MappingPair[] {pair});
        set.setConfigurationLessTransports(new TransportPrefsDispatchersConfig.ConfigurationLessTransport[] {pop});
        TransportPrefsDispatchersConfig config = (TransportPrefsDispatchersConfig) view(doc, "config", TransportPrefsDispatchersConfig.class);
        config.setTransportPrefsDispatchers(set);

        // no transports to look through beside the mapping given
        TransportPrefsDispatchers dispatchers = new TransportPrefsDispatchers(new com.ixretia.wasp.admin.preferences.ConfigurationHelper() {
            public java.util.Set getTransportNames() {
                return new java.util.HashSet();
            }
        });
        // initFromConfig reads the set through the root view; since the anonymous helper offers no
        // transport names, finding an HttpPrefsDispatcher for TransportHTTPClient can only come
        // from the mapping pair.
        dispatchers.initFromConfig(config);
        assertTrue(dispatchers.getDispatcher("TransportHTTPClient") instanceof HttpPrefsDispatcher);
        // The configuration-less entry read back through the root view must still be the one named
        // pop.
        assertEquals("pop", config.getTrasportPrefsDispatchers().getConfigurationLessTransports()[0].getName());
    }
}
