/*
 * Adds alias, password and a client-auth flag to the HTTP server property set for
 * WASP40HttpsServerTransport.
 */
package com.ixretia.wasp.admin.bc.preference;

public interface WASP40HttpsServer_Iface extends WASP40HttpServer_Iface {
    public String getAlias();
    public void setAlias(String value);
    public String getPassword();
    public void setPassword(String value);
    public boolean getNeedsClientAuth();
    public void setNeedsClientAuth(boolean value);
}
