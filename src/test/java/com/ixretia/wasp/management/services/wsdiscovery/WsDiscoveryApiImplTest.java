/*
 * Tests the WS-Discovery service over SOAP and its wsdls HTTP endpoint, against a UDDI registry
 * server run in the same process. Before each test a new registry server starts on a free port
 * with one publisher account, and a new web application server starts in the temporary directory.
 * Both are stopped after the test, so no registry state carries over between tests. client builds
 * a service proxy, anonymous when no user is given. The tests cover the known-registry list,
 * repeated tModel publishing, publish then discover, WSDL cutting and the entity type constants.
 */
package com.ixretia.wasp.management.services.wsdiscovery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.factory.WSDLFactory;

import org.garnetor.security.Credentials;
import org.garnetor.wasp.WaspSecurity;
import org.ixretia.uddi.client.v1.UDDIInquiryStub;
import org.ixretia.uddi.client.v1.struct.Find_tModel;
import org.ixretia.uddi.client.v1.struct.Get_tModelDetail;
import org.ixretia.wasp.management.services.wsdiscovery.BindingTemplateInfo;
import org.ixretia.wasp.management.services.wsdiscovery.UddiAccount;
import org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry;
import org.ixretia.wasp.management.services.wsdiscovery.WaspServerProfile;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryRecord;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClient;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

import com.ixretia.wasp.test.WebAppServer;

import uddihost.UddiRegistryServer;

/**
 * 004.1-004.5: the WS-Discovery service at /util/WsDiscovery and GetWsdls at
 * /util/WsDiscovery/wsdls, through the server's start, against the UDDI registry stand-in.
 */
public class WsDiscoveryApiImplTest {

    @TempDir
    Path dir;

    /**
     * The registry server each test publishes to; its port is chosen at start.
     */
    UddiRegistryServer uddi;

    WebAppServer server;

    /**
     * Describes that registry server's web, inquiry and publishing URLs, as the service expects
     * them.
     */
    UddiRegistry registry;

    @BeforeEach
    void start() throws Exception {
        // Port 0 lets the registry server pick a free port; the map holds its only publisher, pub
        // with password secret.
        uddi = new UddiRegistryServer(0, Collections.singletonMap("pub", "secret"));
        String base = "http://127.0.0.1:" + uddi.getPort();
        registry = new UddiRegistry("stand-in", 1, base + "/web", base + "/inquiry", base + "/publishing");
        server = new WebAppServer(dir);
    }

    @AfterEach
    void stop() throws Exception {
        // The web server is closed before the registry server is stopped.
        server.close();
        uddi.stop();
    }

    WsDiscoveryApi client(String user, String password) throws Exception {
        ServiceClient sc = ServiceClient.create(server.url("/util/WsDiscovery"), WsDiscoveryApi.class, null);
        if (user != null) {
            WaspSecurity.setCredentials(sc, new Credentials[] {new Credentials(user, password)});
        }
        return (WsDiscoveryApi) Registry.lookup(sc);
    }

    @Test
    public void knownRegistriesAreCheckedAddedSavedAndRemoved() throws Exception {
        WsDiscoveryApi api = client(null, null);
        WsDiscoveryApi admin = client("admin", "changeit");
        // The registry list already holds presets, so counts are checked relative to this start
        // value.
        int presets = api.getKnownUddiRegistries().length;

        // Anonymous callers may not add; admin's first add returns true, and the same registry
        // again returns false.
        assertThrows(WsDiscoveryException.class, () -> api.addKnownUddiRegistry(registry));
        assertTrue(admin.addKnownUddiRegistry(registry));
        assertFalse(admin.addKnownUddiRegistry(registry));
        assertEquals(presets + 1, api.getKnownUddiRegistries().length);
        // The added registry is written into the server's server.xml under its root.
        String saved = new String(Files.readAllBytes(server.root.resolve("WEB-INF/conf/server.xml")), StandardCharsets.UTF_8);
        assertTrue(saved.contains(registry.inquiryUrl), saved);

        // nothing answers there: the check refuses it
        int free;
        // The port is freed before use, so nothing listens there and the service's reachability
        // check refuses the registry.
        try (ServerSocket socket = new ServerSocket(0)) {
            free = socket.getLocalPort();
        }
        UddiRegistry dead = new UddiRegistry("dead", 1, null, "http://127.0.0.1:" + free + "/i", "http://127.0.0.1:" + free + "/p");
        assertThrows(WsDiscoveryException.class, () -> admin.addKnownUddiRegistry(dead));

        // Removal also needs admin; afterwards the count is back to the presets.
        assertThrows(WsDiscoveryException.class, () -> api.removeKnownUddiRegistry(registry));
        admin.removeKnownUddiRegistry(registry);
        assertEquals(presets, api.getKnownUddiRegistries().length);
    }

    @Test
    public void initializeRegistryPublishesTheTModelsOnce() throws Exception {
        WsDiscoveryApi api = client(null, null);
        WaspServerProfile profile = new WaspServerProfile(server.url("/"), null, "5.5");
        WsDiscoveryRecord first = api.initializeRegistry(new UddiAccount("pub", "secret", registry), profile);
        // Initialising publishes three tModels, returned in this fixed order.
        assertEquals(3, first.tModelInfos.length);
        assertEquals("ixretia-com:wasp-server", first.tModelInfos[0].name);
        assertEquals("Ixretia Server", first.tModelInfos[1].name);
        assertEquals("ixretia-org:soap", first.tModelInfos[2].name);
        // A second run returns the same keys, so existing tModels are found instead of saved
        // again.
        WsDiscoveryRecord second = api.initializeRegistry(new UddiAccount("pub", "secret", registry), profile);
        for (int i = 0; i < 3; i++) {
            assertTrue(first.tModelInfos[i].uuid.startsWith("uuid:"));
            assertEquals(first.tModelInfos[i].uuid, second.tModelInfos[i].uuid);
        }
        // A wrong password for the publisher makes initialisation fail.
        assertThrows(WsDiscoveryException.class,
                     () -> api.initializeRegistry(new UddiAccount("pub", "wrong", registry), profile));
    }

    @Test
    public void publishedServiceIsDiscovered() throws Exception {
        WsDiscoveryApi api = client(null, null);
        WaspServerProfile profile = new WaspServerProfile(server.url("/"), null, "5.5");
        UddiAccount account = new UddiAccount("pub", "secret", registry);
        String wsdl = server.url("/PingService/wsdl");

        WsDiscoveryRecord published = api.customWebService2Uddi(account, wsdl, 4, null, profile, null, null, true);
        assertEquals(1, published.tModelInfos.length);
        // The first entity, service and binding of the record; the access point is the Ping
        // service's endpoint.
        BindingTemplateInfo binding = published.businessEntityInfos[0].businessServiceInfos[0].bindingTemplateInfos[0];
        assertTrue(binding.accessDescriptor.endsWith("/PingService"), binding.accessDescriptor);
        // the WSDL tModel's overview URL points at GetWsdls of this server
        Get_tModelDetail get = new Get_tModelDetail();
        get.addTModelKey(published.tModelInfos[0].uuid);
        String overviewUrl = UDDIInquiryStub.getInstance(registry.inquiryUrl).get_tModelDetail(get)
            .getTModelArrayList().get(0).getOverviewDoc().getOverviewURL();
        // The overview URL names this server's port and the /wasp/util/WsDiscovery/wsdls path, so
        // the WSDL is fetched through GetWsdls.
        assertTrue(overviewUrl.contains(":" + server.port + "/wasp/util/WsDiscovery/wsdls?"), overviewUrl);

        // Asking for services hosted by the server finds the same business entity and binding key
        // just published.
        WsDiscoveryRecord hosted = api.getServicesHostedByWaspServers(registry, profile);
        assertEquals(published.businessEntityInfos[0].uuid, hosted.businessEntityInfos[0].uuid);
        assertEquals(binding.uuid, hosted.businessEntityInfos[0].businessServiceInfos[0].bindingTemplateInfos[0].uuid);
        WsDiscoveryRecord found = api.isWebServicePublished(registry, binding.accessDescriptor, profile);
        assertEquals(binding.uuid, found.businessEntityInfos[0].businessServiceInfos[0].bindingTemplateInfos[0].uuid);
        // An address not published gives a record whose entity array is null, not a null record.
        assertNull(api.isWebServicePublished(registry, binding.accessDescriptor + "/other", profile).businessEntityInfos);

        // publishing again finds the WSDL tModel instead of saving another one
        api.customWebService2Uddi(account, wsdl, 4, null, profile, null, null, true);
        Find_tModel byName = new Find_tModel();
        byName.setName(published.tModelInfos[0].name);
        // A search by the tModel's name finds exactly one after the second publish.
        assertEquals(1, UDDIInquiryStub.getInstance(registry.inquiryUrl).find_tModel(byName).getTModelInfoArrayList().size());
    }

    @Test
    public void getWsdlsCutsTheWsdl() throws Exception {
        String source = server.url("/PingService/wsdl");
        // The first port type, service and port of the parsed WSDL name the parts to cut out.
        Definition wsdl = read(server.request("GET", "/PingService/wsdl", null, null).body);
        PortType portType = (PortType) wsdl.getPortTypes().values().iterator().next();
        Service service = (Service) wsdl.getServices().values().iterator().next();
        Port port = (Port) service.getPorts().values().iterator().next();
        // Base query with the encoded source URI; each request adds the parameters for one cut.
        String q = "/util/WsDiscovery/wsdls?sourceUri=" + URLEncoder.encode(source, "UTF-8");

        // The what part keeps only the port type: one port type, no bindings and no services.
        WebAppServer.Answer what = server.request("GET", q + "&whatPartName=" + portType.getQName().getLocalPart()
            + "&whatPartNs=" + URLEncoder.encode(portType.getQName().getNamespaceURI(), "UTF-8"), null, null);
        assertEquals(200, what.status);
        Definition iface = read(what.body);
        assertEquals(1, iface.getPortTypes().size());
        assertTrue(iface.getBindings().isEmpty() && iface.getServices().isEmpty());

        // The how and where parts keep the binding and only the named port in the service.
        WebAppServer.Answer how = server.request("GET", q + "&howPartName=" + port.getBinding().getQName().getLocalPart()
            + "&howPartNs=" + URLEncoder.encode(port.getBinding().getQName().getNamespaceURI(), "UTF-8")
            + "&wherePartName=" + port.getName(), null, null);
        assertEquals(200, how.status);
        Service cut = (Service) read(how.body).getServices().values().iterator().next();
        assertEquals(Arrays.asList(port.getName()), Arrays.asList(cut.getPorts().keySet().toArray()));

        // An unknown port name fails with status 500 and a body naming that port.
        WebAppServer.Answer bad = server.request("GET", q + "&howPartName=x&howPartNs=y&wherePartName=nosuchport", null, null);
        assertEquals(500, bad.status);
        assertTrue(bad.body.contains("nosuchport"), bad.body);
    }

    /**
     * The entity type of a TypedUuid tells each kind of UDDI entity apart.
     */
    @Test
    public void entityTypesAreDistinct() {
        // A set of the five constants has five members only if no two of them are equal.
        assertEquals(5, new HashSet<>(Arrays.asList(WsDiscoveryConstants.VOID_ENTITY,
            WsDiscoveryConstants.BUSINESS_ENTITY, WsDiscoveryConstants.BUSINESS_SERVICE,
            WsDiscoveryConstants.BINDING_TEMPLATE, WsDiscoveryConstants.TMODEL)).size());
    }

    /**
     * A null context URI makes the reader parse the WSDL from the string alone.
     */
    static Definition read(String xml) throws Exception {
        return WSDLFactory.newInstance().newWSDLReader().readWSDL(null, new InputSource(new StringReader(xml)));
    }
}
