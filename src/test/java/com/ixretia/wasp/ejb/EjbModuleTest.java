/*
 * Starts a server in a temporary directory and checks that the EJB configured as
 * "jndi:ejb/Greeter" is published at /Greeter with a WSDL in the EJB namespace, while
 * /InternalGreeter gets no endpoint. The same EJB is then called once with a raw SOAP request and
 * twice through a proxy built from the Greeter interface. lookupRules tests EjbModule.parseName
 * and, on its own server, the registry's obtainImplementation for a plain class name, a name under
 * ejb/internal and an unknown name. Each test closes its server through try-with-resources.
 */
package com.ixretia.wasp.ejb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.webservice.Registry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.ServiceManagerImpl;
import com.ixretia.wasp.test.WebAppServer;
import com.ixretia.wasp.test.WebAppServer.Answer;

/**
 * 019.1: the EJB named "jndi:ejb/Greeter" in the configuration is published with its WSDL and
 * called; the excluded one is not; the lookup rules.
 */
public class EjbModuleTest {

    /** The interface the WSDL compiler makes from /Greeter/wsdl */
    public interface Greeter {
        /**
         * The single operation the WSDL is expected to hold; the proxy maps Java calls onto it.
         */
        String greet(String name);
    }

    @TempDir
    Path dir;

    @Test
    public void ejbPublishedAndCalled() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            assertNotNull(Registry.getServiceEndpoint("/Greeter"));
            assertEquals("jndi:ejb/Greeter",
                Registry.getServiceEndpoint("/Greeter").getServiceInstance().getImplementationClassName());
            assertNull(Registry.getServiceEndpoint("/InternalGreeter"));

            Answer wsdl = server.request("GET", "/Greeter/wsdl", null, null);
            assertEquals(200, wsdl.status);
            assertTrue(wsdl.body.contains("targetNamespace=\"http://vendor.example/j2ee/ejb/\""), wsdl.body);
            assertTrue(wsdl.body.contains("<operation name=\"greet\">"), wsdl.body);
            // Methods of the EJB's home interface are not published as operations.
            assertFalse(wsdl.body.contains("getEJBHome"), wsdl.body);
            assertTrue(wsdl.body.contains("name=\"jndi-ejb/Greeter\""), wsdl.body);
            // The address must carry the server's actual port and the /wasp/Greeter path; (?s)
            // lets .* cross line breaks.
            assertTrue(wsdl.body.matches("(?s).*location=\"http://[^\"]+:" + server.port + "/wasp/Greeter\".*"), wsdl.body);

            // the call and its answer are in the namespace the WSDL declares
            Answer call = server.request("POST", "/Greeter", "text/xml", WebAppServer.soapCall("greet", "<arg0>World</arg0>")
                                         .replace("urn:ixretia-wasp-service", "http://vendor.example/j2ee/ejb/"));
            // Passing call.body as message shows the server's fault text if the status is not 200.
            assertEquals(200, call.status, call.body);
            assertTrue(call.body.contains("<ns:greetResponse xmlns:ns=\"http://vendor.example/j2ee/ejb/\">"
                                          + "<return>Hello, World</return>"), call.body);

            // a proxy calls in that namespace too
            Greeter greeter = (Greeter) Registry.lookup(server.url("/Greeter"), Greeter.class);
            // Two calls through one proxy check it can be reused.
            assertEquals("Hello, Ada Lovelace", greeter.greet("Ada Lovelace"));
            assertEquals("Hello, Grace Hopper", greeter.greet("Grace Hopper"));
        }
    }

    @Test
    public void lookupRules() throws Exception {
        // The prefix is matched without regard to case; a name without it, or with another scheme
        // such as java:, gives null.
        assertEquals("ejb/Foo", EjbModule.parseName("JNDI:ejb/Foo"));
        assertNull(EjbModule.parseName("ejb/Foo"));
        assertNull(EjbModule.parseName("java:ejb/Foo"));
        try (WebAppServer server = new WebAppServer(dir)) {
            // The cast assumes the registry found under this interface name is a
            // ServiceManagerImpl.
            ServiceManagerImpl registry = (ServiceManagerImpl) Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
            ClassLoader loader = getClass().getClassLoader();
            // a class name is not the module's: the server makes the class
            assertNull(registry.obtainImplementation("com.ixretia.wasp.admin.PingServiceImpl", loader));
            // Names under ejb/internal are refused with IllegalAccessException, unknown names with
            // ClassNotFoundException.
            assertThrows(IllegalAccessException.class,
                         () -> registry.obtainImplementation("jndi:ejb/internal/Greeter", loader));
            assertThrows(ClassNotFoundException.class,
                         () -> registry.obtainImplementation("jndi:ejb/Missing", loader));
        }
    }
}
