/*
 * Adds to the HTTP server settings an alias, a password and whether clients must authenticate, all
 * three readable and settable.
 */
package org.garnetor.transport.config;

/**
 * The configuration of the HTTPS server transport.
 */
public interface HttpsServerConfig extends HttpServerConfig {

    public String getAlias();

    public void setAlias(String alias);

    public String getPassword();

    public void setPassword(String password);

    public boolean getNeedsClientAuth();

    public void setNeedsClientAuth(boolean needsClientAuth);
}
