/*
 * Models an endpoint address, built in one of three ways: by parsing an absolute URL string, from
 * its separate parts, or by resolving a path against another endpoint. Query parameters are kept
 * as a map from name to an array of values, filled by setQuery and setParameter. toExternalForm
 * joins the parts back into a string. newConnection finds the client transport for the scheme in
 * the TransportRepository held by the Context and opens the connection through it.
 */
package org.garnetor.transport.client;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.garnetor.transport.Transport;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.TransportRepository;
import org.garnetor.transport.URI;
import org.garnetor.wasp.Context;

/**
 * The address of an endpoint: <code>scheme://userinfo@host:port</code>, a context path, a path
 * within it, the query with its parameters and a fragment.
 */
public class Endpoint implements URI {

    private String scheme;

    private String userinfo;

    private String host;

    private int port = -1;

    private String contextPath = "";

    private String path = "/";

    private String query;

    private String fragment;

    private Map parameters = new HashMap();

    /**
     * Parses an absolute URL; its whole path is the path, the context path is empty. A file URL
     * (file:/path, file:///path) has an empty host.
     */
    public Endpoint(String url) throws MalformedURLException {
        if (url == null) {
            throw new MalformedURLException("null URL");
        }
        if (url.startsWith("file:/") && !url.startsWith("file://")) {
            url = "file://" + url.substring(5);
        }
        int colon = url.indexOf("://");
        // Example: "x:/a/b" gives scheme "x", host "" and path "/a/b". In this branch the query
        // and fragment are not split off the path.
        if (colon <= 0 && url.indexOf(":/") > 0) {
            // a URL without an authority, such as file:/dir/name
            scheme = url.substring(0, url.indexOf(":/"));
            host = "";
            path = url.substring(scheme.length() + 1);
            return;
        }
        if (colon <= 0) {
            throw new MalformedURLException("Not an absolute URL: " + url);
        }
        scheme = url.substring(0, colon);
        String rest = url.substring(colon + 3);
        int hash = rest.indexOf('#');
        if (hash >= 0) {
            fragment = rest.substring(hash + 1);
            rest = rest.substring(0, hash);
        }
        int question = rest.indexOf('?');
        if (question >= 0) {
            setQuery(rest.substring(question + 1));
            rest = rest.substring(0, question);
        }
        int slash = rest.indexOf('/');
        String authority = slash >= 0 ? rest.substring(0, slash) : rest;
        path = slash >= 0 ? rest.substring(slash) : "/";
        // The last '@' is used, so an '@' inside the user info stays part of it.
        int at = authority.lastIndexOf('@');
        if (at >= 0) {
            userinfo = authority.substring(0, at);
            authority = authority.substring(at + 1);
        }
        int portColon = authority.lastIndexOf(':');
        // A colon followed by a ']' belongs to an IPv6 literal. "[::1]" keeps its host and no port
        // is read, while "[::1]:8080" gives host "[::1]" and port 8080.
        if (portColon >= 0 && authority.indexOf(']', portColon) < 0) {
            try {
                port = Integer.parseInt(authority.substring(portColon + 1));
            } catch (NumberFormatException e) {
                throw new MalformedURLException("Bad port in " + url);
            }
            authority = authority.substring(0, portColon);
        }
        host = authority;
        if (host.length() == 0 && !scheme.equals("file")) {
            throw new MalformedURLException("No host in " + url);
        }
    }

    public Endpoint(String scheme, String userinfo, String host, int port,
                    String contextPath, String path) {
        this.scheme = scheme;
        this.userinfo = userinfo;
        this.host = host;
        this.port = port;
        // The setters turn null into "", so a null path here gives an empty path, not the default
        // "/".
        setContextPath(contextPath);
        setPath(path);
    }

    public Endpoint(String scheme, String userinfo, String host, int port,
                    String contextPath, String path, String query, String fragment) {
        this(scheme, userinfo, host, port, contextPath, path);
        setQuery(query);
        this.fragment = fragment;
    }

    /**
     * The URL relative to the endpoint: a path beginning with '/' replaces its path, another
     * resolves against the directory of its path ("../" steps up); an absolute URL stands alone.
     */
    public Endpoint(Endpoint endpoint, String path) {
        // The copy takes the base's scheme, user info, host, port and context path, but not its
        // query, fragment or parameters. The given path is first stored as it is, which already
        // covers a path starting with '/'.
        this(endpoint.scheme, endpoint.userinfo, endpoint.host, endpoint.port,
             endpoint.contextPath, path);
        // A value that parses as an absolute URL replaces every field. If parsing fails, the raw
        // path set above stays.
        if (path != null && (path.indexOf("://") > 0 || path.startsWith("file:"))) {
            try {
                Endpoint url = new Endpoint(path);
                scheme = url.scheme;
                userinfo = url.userinfo;
                host = url.host;
                port = url.port;
                contextPath = url.contextPath;
                this.path = url.path;
                query = url.query;
                fragment = url.fragment;
                parameters = url.parameters;
            } catch (MalformedURLException e) {
                // kept as a path
            }
        } else if (path != null && path.length() > 0 && !path.startsWith("/")) {
            // Resolution uses the base path, not its context path. Example: base path "/a/b/c" and
            // path "../d" give directory "/a/b/" and "/a/b/../d", which normalizes to "/a/d".
            String directory = endpoint.path.substring(0, endpoint.path.lastIndexOf('/') + 1);
            try {
                this.path = new java.net.URI(null, null, directory + path, null).normalize().getPath();
            } catch (URISyntaxException e) {
                // If the joined string is not a valid URI path, it is kept without normalizing.
                this.path = directory + path;
            }
        }
    }

    public String getScheme() {
        return scheme;
    }

    public String getUserinfo() {
        return userinfo;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getContextPath() {
        return contextPath;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath == null ? "" : contextPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Sets the query and adds its parameters.
     */
    public void setQuery(String query) {
        this.query = query;
        if (query == null) {
            return;
        }
        // Values add to any already in the map. Example: "a=1&a=2&b" maps a to ["1","2"] and b to
        // [""].
        StringTokenizer tokens = new StringTokenizer(query, "&");
        while (tokens.hasMoreTokens()) {
            String pair = tokens.nextToken();
            int eq = pair.indexOf('=');
            String name = decode(eq >= 0 ? pair.substring(0, eq) : pair);
            String value = eq >= 0 ? decode(pair.substring(eq + 1)) : "";
            String[] old = (String[]) parameters.get(name);
            String[] values = new String[old == null ? 1 : old.length + 1];
            if (old != null) {
                System.arraycopy(old, 0, values, 0, old.length);
            }
            values[values.length - 1] = value;
            parameters.put(name, values);
        }
    }

    /**
     * URLDecoder also turns '+' into a space. A malformed escape such as "%zz" throws
     * IllegalArgumentException, and the text is then returned undecoded.
     */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    public String getFragment() {
        return fragment;
    }

    /**
     * Only the map changes; the query string is left as it is, so toExternalForm does not show
     * these values.
     */
    public void setParameters(String name, String[] values) {
        parameters.put(name, values);
    }

    /**
     * Sets the parameter to the one value and appends it to the query.
     */
    public void setParameter(String name, String value) {
        // The map entry is replaced, but the pair is appended to the query. A name already in the
        // query then appears twice in toExternalForm, while getParameters returns only the new
        // value. A null value is written as the text null in the query.
        parameters.put(name, new String[] {value});
        String pair;
        try {
            pair = URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            pair = name + "=" + value;
        }
        query = query == null || query.length() == 0 ? pair : query + "&" + pair;
    }

    public String getParameter(String name) {
        String[] values = (String[]) parameters.get(name);
        // An empty array counts as no value.
        return values == null || values.length == 0 ? null : values[0];
    }

    public String[] getParameters(String name) {
        // Returns null for a name that was never set.
        return (String[]) parameters.get(name);
    }

    public Set getParameterNames() {
        return parameters.keySet();
    }

    /**
     * Opens a client connection to this endpoint through the transport of its scheme.
     */
    public ClientConnection newConnection(TransportMethod method, Map properties) throws IOException {
        return newConnection(this, method, properties);
    }

    /**
     * Opens a client connection to the URI through the client transport of its scheme.
     */
    public static ClientConnection newConnection(URI uri, TransportMethod method, Map properties)
        throws IOException {
        TransportRepository repository;
        // Locking on Context.class makes the lookup and registration one step, so two first calls
        // made at the same time do not each create and register a repository.
        synchronized (Context.class) {
            // a JVM with no server: the first client call registers the default client transports
            repository = (TransportRepository) Context.getInstance("org.garnetor.transport.TransportRepository");
            if (repository == null) {
                // No server connection handler exists here, so the repository is built without
                // one.
                repository = new TransportRepository(null);
                repository.addDefaultClientTransports();
                Context.putInstance("org.garnetor.transport.TransportRepository", repository);
            }
        }
        Transport transport = repository.getClientTransport(uri.getScheme());
        if (transport == null) {
            // With only the default client transports, any scheme other than http or https, such
            // as "ftp", ends here.
            throw new IOException("No transport for scheme " + uri.getScheme());
        }
        return transport.newConnection(uri, method, properties);
    }

    public String toExternalForm() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(scheme).append("://");
        if (userinfo != null) {
            buffer.append(userinfo).append('@');
        }
        buffer.append(host);
        // A port of -1, meaning none was given, is left out.
        if (port >= 0) {
            buffer.append(':').append(port);
        }
        buffer.append(contextPath);
        buffer.append(path);
        if (query != null) {
            buffer.append('?').append(query);
        }
        if (fragment != null) {
            buffer.append('#').append(fragment);
        }
        return buffer.toString();
    }

    public String toString() {
        return toExternalForm();
    }
}
