/*
 * Sources go in through addSource, compile builds the JAR in memory, and getJarByteArray hands out
 * the bytes, so calls must come in that order. The manifest is written first, then the compiled
 * classes if asked for, then the sources. Compilation goes through a file manager that catches
 * each class file in a byte array instead of writing it to disk. Nothing is kept on the file
 * system.
 */
package com.ixretia.wasp.management.services.wsdlc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import javax.tools.DiagnosticCollector;
import javax.tools.FileObject;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import org.garnetor.wasp.tools.wsdlc.WSDLCompilerException;

/**
 * The output of a WSDL compilation: takes the generated Java sources, compiles them in memory
 * with the JDK's compiler and packs the classes and/or the sources into a JAR. The entries have
 * a fixed time, so the same sources give the same bytes.
 */
public class JarCompilerIO {

    /**
     * Milliseconds value that putEntry stamps on every entry in place of the current time.
     */
    private static final long ENTRY_TIME = 946684800000L;

    /**
     * Class name to source text, kept sorted by name so the entry order in the JAR is stable.
     * Adding the same class name again replaces the earlier source.
     */
    private Map sources = new TreeMap();

    /**
     * Null until compile has run. Each compile call replaces it.
     */
    private byte[] jar;

    public void addSource(String className, String source) {
        sources.put(className, source);
    }

    /**
     * Makes the JAR, with the compiled classes and/or the sources.
     */
    public void compile(boolean withClasses, boolean withSources) throws WSDLCompilerException, IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        JarOutputStream out = new JarOutputStream(bytes);
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        // The manifest goes in as the first entry, where JAR readers look for it.
        putEntry(out, JarFile.MANIFEST_NAME);
        manifest.write(out);
        if (withClasses) {
            Map classes = compileClasses();
            for (Iterator it = classes.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                // The binary class name becomes a path, e.g. "a.b.C" gives "a/b/C.class" and a
                // nested "a.b.C$D" gives "a/b/C$D.class".
                putEntry(out, ((String) entry.getKey()).replace('.', '/') + ".class");
                out.write((byte[]) entry.getValue());
            }
        }
        if (withSources) {
            for (Iterator it = sources.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                putEntry(out, ((String) entry.getKey()).replace('.', '/') + ".java");
                // Sources are stored as UTF-8 whatever the platform encoding is.
                out.write(((String) entry.getValue()).getBytes("UTF-8"));
            }
        }
        // Closing writes the zip directory, so the bytes are only a complete JAR after this line.
        out.close();
        jar = bytes.toByteArray();
    }

    private static void putEntry(JarOutputStream out, String name) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(ENTRY_TIME);
        out.putNextEntry(entry);
    }

    /**
     * Returns the class files by class name.
     */
    private Map compileClasses() throws WSDLCompilerException {
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        // A runtime without the JDK compiler returns null here.
        if (compiler == null) {
            throw new WSDLCompilerException("No Java compiler in this runtime");
        }
        final Map classes = new TreeMap();
        DiagnosticCollector diagnostics = new DiagnosticCollector();
        ForwardingJavaFileManager manager =
            new ForwardingJavaFileManager(compiler.getStandardFileManager(diagnostics, null, null)) {
                public JavaFileObject getJavaFileForOutput(Location location, final String className,
                                                           JavaFileObject.Kind kind, FileObject sibling) {
                    return new SimpleJavaFileObject(URI.create("mem:///" + className.replace('.', '/')
                                                               + kind.extension), kind) {
                        public OutputStream openOutputStream() {
                            return new ByteArrayOutputStream() {
                                // The compiler closes the stream once a class is written, and the
                                // bytes are stored under its binary name at that point.
                                public void close() {
                                    classes.put(className, toByteArray());
                                }
                            };
                        }
                    };
                }
            };
        List units = new ArrayList();
        for (Iterator it = sources.entrySet().iterator(); it.hasNext();) {
            final Map.Entry entry = (Map.Entry) it.next();
            // The URI path ends in .java and follows the class name, so a public class matches its
            // file name.
            units.add(new SimpleJavaFileObject(URI.create("string:///" + ((String) entry.getKey()).replace('.', '/')
                                                          + ".java"), JavaFileObject.Kind.SOURCE) {
                public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                    return (String) entry.getValue();
                }
            });
        }
        Boolean compiled;
        try {
            // Annotation processing is turned off. With a null writer, extra compiler output goes
            // to System.err.
            compiled = compiler.getTask(null, manager, diagnostics, Arrays.asList(new String[] {"-proc:none"}),
                                        null, units).call();
        } finally {
            try {
                manager.close();
            } catch (IOException e) {
                // the classes are already collected in memory
            }
        }
        // The message carries every collected diagnostic, so the failing lines can be found.
        if (!compiled.booleanValue()) {
            throw new WSDLCompilerException("The generated code does not compile: " + diagnostics.getDiagnostics());
        }
        return classes;
    }

    public byte[] getJarByteArray() {
        return jar;
    }
}
