/*
 * HTTPS variant of the HTTP client preferences. It adds no fields and forwards every constructor
 * and toTaggedStructure to HttpPrefs, so it stores and checks the same four values. It differs in
 * its toString wrapper and in the error prefix, which the inherited checks pick up through
 * getInvalidValuePrefix.
 */
package com.ixretia.wasp.admin.preferences.transport;

import org.garnetor.transport.config.HttpsClientConfig;
import org.ixretia.wasp.admin.preferences.PreferencesException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

public class HttpsPrefs extends HttpPrefs {

  /**
   * This hides the HttpPrefs constant rather than overriding it; code that reads
   * HttpPrefs.INV_VALUE_PREFIX directly still gets the HTTP text.
   */
  public static final String INV_VALUE_PREFIX = "Https client transport - ";

  public HttpsPrefs() {
  }

  public HttpsPrefs(String key, PrefsMetadata md, HttpsClientConfig config) throws PreferencesException {
    super(key, md, config);
  }

  public HttpsPrefs(String key, String className, String classSpace, Integer defaultTimeout, String proxyHost, Integer proxyPort, String nonProxyHosts) throws PreferencesException {
    super(key, className, classSpace, defaultTimeout, proxyHost, proxyPort, nonProxyHosts);
  }

  public HttpsPrefs(TaggedStructure prefs) throws PreferencesException {
    super(prefs);
  }

  public String toString() {
    // Nests the HTTP text, giving output of the form Https[Http[...]].
    return new StringBuffer("Https[").append(super.toString()).append("]").toString();
  }

  public TaggedStructure toTaggedStructure(TaggedStructure prefs) {
    return super.toTaggedStructure(prefs);
  }

  protected String getInvalidValuePrefix() {
    return INV_VALUE_PREFIX;
  }
}
