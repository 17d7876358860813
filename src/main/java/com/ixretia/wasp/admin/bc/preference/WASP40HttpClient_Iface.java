/*
 * HTTP client properties exposed through narrow in WASP40HttpClientTransport. They add to those of
 * WASP40Transport_Iface, and WASP40HttpsClient_Iface inherits them unchanged.
 */
package com.ixretia.wasp.admin.bc.preference;

public interface WASP40HttpClient_Iface extends WASP40Transport_Iface {
    public int getDefaultTimeout();
    public void setDefaultTimeout(int value);
    public String getProxyHost();
    public void setProxyHost(String value);
    public int getProxyPort();
    public void setProxyPort(int value);
    public String getNonProxyHosts();
    public void setNonProxyHosts(String value);
}
