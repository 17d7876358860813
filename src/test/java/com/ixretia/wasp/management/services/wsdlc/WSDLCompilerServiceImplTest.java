/*
 * Runs the WSDL compiler service on a live test server and loads the returned JAR to check the
 * generated interface. The same WSDL is compiled twice: once fetched by the service from a URL,
 * and once sent as an attachment. The two JARs must be equal byte for byte, and an unknown URL
 * must fail with a compile error. load is shared with WSDL2JavaTest.
 */
package com.ixretia.wasp.management.services.wsdlc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.garnetor.wasp.tools.wsdlc.WSDLCompilerException;
import org.garnetor.wasp.types.MessageAttachment;
import org.ixretia.wasp.management.services.wsdlc.CompilerSettings;
import org.ixretia.wasp.management.services.wsdlc.WSDLCompilerService;
import org.ixretia.wasp.webservice.Registry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.WebAppServer;

/**
 * 026.1: the WSDL of a service, by URL or as an attachment, becomes a JAR of its interface.
 */
public class WSDLCompilerServiceImplTest {

    @TempDir
    Path dir;

    /**
     * Writes the bytes to a fresh temporary file in dir and loads className through a new
     * URLClassLoader with a null parent. Classes therefore resolve from the JAR and the bootstrap
     * loader only.
     */
    static Class<?> load(byte[] jar, Path dir, String className) throws Exception {
        Path file = Files.createTempFile(dir, "wsdlc", ".jar");
        Files.write(file, jar);
        return new URLClassLoader(new URL[] {file.toUri().toURL()}, null).loadClass(className);
    }

    @Test
    public void compilesServiceWsdl() throws Exception {
        // try-with-resources closes the server at the end, even when an assertion fails.
        try (WebAppServer server = new WebAppServer(dir)) {
            WSDLCompilerService service = (WSDLCompilerService)
                Registry.lookup(server.url("/util/WSDLCompilerService"), WSDLCompilerService.class);
            CompilerSettings settings = new CompilerSettings();
            // Generated interfaces go into package ping, which is why the class is looked up as
            // ping.PingServicePortType.
            settings.iFacePackageName = "ping";

            MessageAttachment output = new MessageAttachment();
            service.executeUrl(server.url("/PingService/wsdl"), output, settings);
            // The service fills the output attachment, and its data stream holds the JAR.
            byte[] jar = output.getData().readAllBytes();
            Class<?> iface = load(jar, dir, "ping.PingServicePortType");
            assertTrue(iface.isInterface());
            assertEquals(boolean.class, iface.getMethod("isAlive").getReturnType());
            assertEquals(String.class, iface.getMethod("getVersion").getReturnType());

            MessageAttachment wsdl = new MessageAttachment();
            // The WSDL text is fetched over HTTP and wrapped as UTF-8 bytes, so the service
            // compiles the same document without reading the URL itself.
            wsdl.setData(new ByteArrayInputStream(
                server.request("GET", "/PingService/wsdl", null, null).body.getBytes(StandardCharsets.UTF_8)));
            output = new MessageAttachment();
            service.executeAttach(wsdl, output, settings);
            // The attachment path is expected to give a JAR identical, byte for byte, to the one
            // from the URL path.
            assertArrayEquals(jar, output.getData().readAllBytes());

            WSDLCompilerException e = assertThrows(WSDLCompilerException.class,
                () -> service.executeUrl(server.url("/NoSuchService"), new MessageAttachment(), settings));
            // Only the prefix of the message is fixed by this check.
            assertTrue(e.getMessage().startsWith("Error during compiling"), e.getMessage());
        }
    }
}
