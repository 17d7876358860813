/*
 * Server transport properties that WASP40HttpServerTransport copies between JettyPrefs and XML.
 * WASP40HttpsServer_Iface extends them.
 */
package com.ixretia.wasp.admin.bc.preference;

public interface WASP40HttpServer_Iface extends WASP40Transport_Iface {
    public int getPort();
    public void setPort(int value);
    public int getMinThreads();
    public void setMinThreads(int value);
    public int getMaxThreads();
    public void setMaxThreads(int value);
    public int getMaxReadTime();
    public void setMaxReadTime(int value);
}
