package com.ixretia.wasp.test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web application as the start serves it (its web.xml and server configuration), in an
 * embedded Jetty on a free local port, from a copy of src/main/webapp.
 */
public class WebAppServer implements AutoCloseable {

    public final Path root;

    public final int port;

    public final Server server;

    public final WebAppContext webapp;

    /**
     * @param contextParams name/value pairs that override the context parameters of web.xml
     */
    public WebAppServer(Path dir, String... contextParams) throws Exception {
        this(dir, null, contextParams);
    }

    /**
     * @param prepare edits the copy of the web application (given its root) before the start
     */
    public WebAppServer(Path dir, java.util.function.Consumer<Path> prepare, String... contextParams) throws Exception {
        root = dir.resolve("webapp");
        copy(Paths.get("src/main/webapp"), root);
        if (prepare != null) {
            prepare.accept(root);
        }
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        StringBuilder override = new StringBuilder(
            "<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"3.1\">\n");
        String[] params = new String[contextParams.length + 4];
        params[0] = "wasp.servlet.httpport";
        params[1] = String.valueOf(port);
        params[2] = "ping.after.seconds";
        params[3] = "3600";
        System.arraycopy(contextParams, 0, params, 4, contextParams.length);
        for (int i = 0; i < params.length; i += 2) {
            override.append("<context-param><param-name>").append(params[i])
                    .append("</param-name><param-value>").append(params[i + 1])
                    .append("</param-value></context-param>\n");
        }
        override.append("</web-app>\n");
        Path overrideFile = dir.resolve("override-web.xml");
        Files.write(overrideFile, override.toString().getBytes(StandardCharsets.UTF_8));

        server = new Server(port);
        webapp = new WebAppContext();
        webapp.setContextPath("/wasp");
        webapp.setResourceBase(root.toString());
        webapp.setOverrideDescriptor(overrideFile.toString());
        webapp.setParentLoaderPriority(true);
        server.setHandler(webapp);
        server.start();
        if (webapp.getUnavailableException() != null) {
            throw new IllegalStateException(webapp.getUnavailableException());
        }
    }

    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    public String url(String path) {
        return "http://localhost:" + port + "/wasp" + path;
    }

    /**
     * An HTTP answer: status, headers and body.
     */
    public static class Answer {
        public int status;
        public Map<String, List<String>> headers;
        public String body;
        public byte[] bytes;

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (name.equalsIgnoreCase(e.getKey())) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    public Answer request(String method, String path, String contentType, String body, String... headers)
        throws IOException {
        return requestBytes(method, path, contentType, body == null ? null : body.getBytes(StandardCharsets.UTF_8), headers);
    }

    public Answer requestBytes(String method, String path, String contentType, byte[] body, String... headers)
        throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url(path)).openConnection();
        c.setRequestMethod(method);
        for (int i = 0; i < headers.length; i += 2) {
            c.setRequestProperty(headers[i], headers[i + 1]);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        Answer answer = new Answer();
        answer.status = c.getResponseCode();
        answer.headers = c.getHeaderFields();
        InputStream in = answer.status >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(bytes);
            in.close();
        }
        answer.bytes = bytes.toByteArray();
        answer.body = bytes.toString(StandardCharsets.UTF_8);
        return answer;
    }

    /**
     * Runs the class's main in a JVM of its own, with the test's class path, as its users run it;
     * returns what it printed (output and errors).
     */
    public static String runMain(String mainClass, String... args) throws Exception {
        List<String> command = new java.util.ArrayList<>(List.of(
            Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), mainClass));
        command.addAll(List.of(args));
        Path out = Files.createTempFile("main", ".out");
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(out.toFile()).start();
            if (!process.waitFor(60, java.util.concurrent.TimeUnit.SECONDS)) {
                process.destroyForcibly();
            }
            return Files.readString(out);
        } finally {
            Files.delete(out);
        }
    }

    public static String soapCall(String operation, String arguments) {
        return "<?xml version=\"1.0\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">"
            + "<SOAP-ENV:Body><ns:" + operation + " xmlns:ns=\"urn:ixretia-wasp-service\">" + arguments
            + "</ns:" + operation + "></SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    public void close() throws Exception {
        server.stop();
    }
}
