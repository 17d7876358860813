/*
 * Compiles the quotes.wsdl resource with WSDL2Java into an in-memory JAR and checks what that JAR
 * holds. The compile helper gives the compiler a definition, an endpoint and a JarCompilerIO, runs
 * process, and returns the JAR bytes. The tests then load generated classes from those bytes
 * through WSDLCompilerServiceImplTest.load, or read the JAR entries directly. Each test configures
 * its own compiler before calling compile.
 */
package com.ixretia.wasp.management.services.wsdlc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.jar.JarInputStream;

import org.garnetor.transport.client.Endpoint;
import org.garnetor.wasp.tools.wsdl2java.WSDL2Java;
import org.garnetor.wasp.tools.wsdlc.WSDLCompilerException;
import org.garnetor.wasp.wsdl.WSDLRepository;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules of the WSDL compilation: schema types become classes, used ones or all; the package
 * comes from the namespace; members as fields or bean properties; what the JAR holds.
 */
public class WSDL2JavaTest {

    /**
     * JUnit supplies a new directory for each test, and load writes every JAR into it as a
     * temporary file.
     */
    @TempDir
    Path dir;

    /**
     * The same resource URL serves as both the WSDL location and the endpoint. The JarCompilerIO
     * is kept in a local so its bytes can be read after process returns.
     */
    private static byte[] compile(WSDL2Java compiler) throws Exception {
        String url = WSDL2JavaTest.class.getResource("quotes.wsdl").toExternalForm();
        compiler.setDefinition(new WSDLRepository().getDefinition(url));
        compiler.setEndpoint(new Endpoint(url));
        JarCompilerIO io = new JarCompilerIO();
        compiler.setCompilerIO(io);
        compiler.process();
        return io.getJarByteArray();
    }

    @Test
    public void schemaTypesBecomeClasses() throws Exception {
        byte[] jar = compile(new WSDL2Java());
        String pkg = "com.example.stock.quotes.";
        // load uses a class loader with a null parent, so the generated classes come from this JAR
        // and the test class path is not visible. Sibling classes are then loaded through that
        // same loader.
        Class<?> quotes = WSDLCompilerServiceImplTest.load(jar, dir, pkg + "Quotes");
        Class<?> last = quotes.getClassLoader().loadClass(pkg + "LastQuote");
        Class<?> request = quotes.getClassLoader().loadClass(pkg + "GetQuote");
        assertEquals(last, quotes.getMethod("getQuote", request).getReturnType());
        assertEquals(String.class, request.getField("symbol").getType());
        // LastQuote extends the generated Quote, so schema derivation appears as a Java
        // superclass. The volume, prices and day fields show the long, double array and Calendar
        // mappings.
        assertEquals(pkg + "Quote", last.getSuperclass().getName());
        assertEquals(long.class, last.getField("volume").getType());
        assertEquals(double[].class, last.getField("prices").getType());
        assertEquals(Calendar.class, last.getField("day").getType());
        // In the default mode a schema type that nothing uses gets no class, so the resource
        // lookup returns null.
        assertNull(quotes.getClassLoader().getResource("com/example/stock/quotes/Unused.class"));

        WSDL2Java all = new WSDL2Java();
        // With all types generated, Unused is compiled too, and loading it from the second JAR
        // with its note field shows it.
        all.setGeneratingAllTypes(true);
        jar = compile(all);
        assertNotNull(WSDLCompilerServiceImplTest.load(jar, dir, pkg + "Unused").getField("note"));
    }

    @Test
    public void beansAndSources() throws Exception {
        WSDL2Java compiler = new WSDL2Java();
        // Interfaces go into package quotes, types become beans with private fields and accessors,
        // and only sources are written, so every entry must end in .java.
        compiler.setIfacesPackage("quotes");
        compiler.setTypesGeneratingMode("beans");
        compiler.setOutputBackends(new String[] {"sources"});
        JarInputStream jar = new JarInputStream(new ByteArrayInputStream(compile(compiler)));
        String quote = null;
        int entries = 0;
        // entries is incremented in the update clause after each entry's checks, so it counts
        // every entry read.
        for (java.util.jar.JarEntry e = jar.getNextJarEntry(); e != null; e = jar.getNextJarEntry(), entries++) {
            assertTrue(e.getName().endsWith(".java"), e.getName());
            if (e.getName().equals("quotes/Quote.java")) {
                quote = new String(jar.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        // Four source files are expected in total, and Quote.java must declare prices as a private
        // field with a getter and a setter.
        assertEquals(4, entries);
        assertTrue(quote.contains("private double[] prices;"), quote);
        assertTrue(quote.contains("public double[] getPrices()"), quote);
        assertTrue(quote.contains("public void setPrices(double[] value)"), quote);

        // On the same compiler, switching the backend to java makes compile fail with
        // WSDLCompilerException.
        compiler.setOutputBackends(new String[] {"java"});
        assertThrows(WSDLCompilerException.class, () -> compile(compiler));
    }
}
