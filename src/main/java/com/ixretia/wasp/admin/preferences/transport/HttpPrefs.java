/*
 * Holds HTTP client transport settings on top of the client transport base: default timeout, proxy
 * host and port, and non-proxy hosts. Values arrive from a tagged structure, from an
 * HttpClientConfig or as explicit arguments, and each path runs checkAllValues, which throws
 * PreferencesException on a value out of range. toTaggedStructure writes the values back under the
 * same templates the reading constructor uses, so a round trip keeps them. Error messages take
 * their prefix from getInvalidValuePrefix, so a subclass can relabel them.
 */
package com.ixretia.wasp.admin.preferences.transport;

import com.ixretia.wasp.admin.preferences.ConfigurationHelper;

import org.garnetor.transport.config.HttpClientConfig;
import org.ixretia.wasp.admin.preferences.PreferencesException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

public class HttpPrefs extends ClientTransportPrefs {

  public static final TaggedValueTempl tvDEFAULT_TIMEOUT = new TaggedValueTempl("defaultTimeout", 3, "Default Timeout", true);
  public static final TaggedValueTempl tvPROXY_HOST = new TaggedValueTempl("proxyHost", 6, "Proxy Host", true);
  public static final TaggedValueTempl tvPROXY_PORT = new TaggedValueTempl("proxyPort", 3, "Proxy Port", true);
  public static final TaggedValueTempl tvNON_PROXY_HOSTS = new TaggedValueTempl("nonProxyHosts", 6, "Non Proxy Hosts", true);

  public static final String INV_VALUE_PREFIX = "Http client transport - ";

  /**
   * Null means no value was supplied, and toTaggedStructure passes null on to writeValue
   * unchanged.
   */
  Integer defaultTimeout = null;
  String proxyHost;
  Integer proxyPort = null;
  String nonProxyHosts;

  public HttpPrefs() {
  }

  public HttpPrefs(TaggedStructure prefs) throws PreferencesException {
    super(prefs);
    // The casts require an Integer under the timeout and port tags and a String under the others;
    // any other stored type throws ClassCastException here.
    defaultTimeout = (Integer) prefs.readValue(tvDEFAULT_TIMEOUT);
    proxyHost = (String) prefs.readValue(tvPROXY_HOST);
    proxyPort = (Integer) prefs.readValue(tvPROXY_PORT);
    nonProxyHosts = (String) prefs.readValue(tvNON_PROXY_HOSTS);

    checkAllValues(defaultTimeout, proxyHost, proxyPort, nonProxyHosts);
  }

  public HttpPrefs(String key, PrefsMetadata md, HttpClientConfig config) throws PreferencesException {
    super(key, md, config);
    // If the config getter throws, the catch leaves defaultTimeout null instead of failing
    // construction.
    try {
      defaultTimeout = new Integer(config.getDefaultTimeout());
    } catch (Exception e) {
      ; // do nothing
    }
    proxyHost = config.getProxyHost();
    try {
      // A failing port getter likewise leaves proxyPort null, and that null is what checkPort then
      // receives.
      proxyPort = new Integer(config.getProxyPort());
    } catch (Exception e) {
      ; // do nothing
    }
    nonProxyHosts = config.getNonProxyHosts();
    // The checks run after every field is copied, so a null left by a failed getter is judged the
    // same way as a missing tag.
    checkAllValues(defaultTimeout, proxyHost, proxyPort, nonProxyHosts);
  }

  public HttpPrefs(String key, String className, String classSpace, Integer defaultTimeout, String proxyHost, Integer proxyPort, String nonProxyHosts) throws PreferencesException {
    // The transport name is fixed to "http"; HttpsPrefs reuses this constructor, so its instances
    // carry that name too.
    super(key, "http", className, classSpace);
    // Validation runs before any field is assigned.
    checkAllValues(defaultTimeout, proxyHost, proxyPort, nonProxyHosts);
    this.defaultTimeout = defaultTimeout;
    this.proxyHost = proxyHost;
    this.proxyPort = proxyPort;
    this.nonProxyHosts = nonProxyHosts;

  }

  public Integer getDefaultTimeout() {
    return defaultTimeout;
  }

  /**
   * Each setter validates first, so on PreferencesException the previous value stays in place.
   */
  public void setDefaultTimeout(Integer defaultTimeout) throws PreferencesException {
    checkDefaultTimeout(defaultTimeout);
    this.defaultTimeout = defaultTimeout;
  }

  public String getProxyHost() {
    return proxyHost;
  }


  public void setProxyHost(String proxyHost) throws PreferencesException {
    checkProxyHost(proxyHost);
    this.proxyHost = proxyHost;
  }

  public Integer getProxyPort() {
    return proxyPort;
  }


  public void setProxyPort(Integer proxyPort) throws PreferencesException {
    checkPort(proxyPort);
    this.proxyPort = proxyPort;
  }


  public String getNonProxyHosts() {
    return nonProxyHosts;
  }


  public void setNonProxyHosts(String nonProxyHosts) throws PreferencesException {
    checkNonProxyHosts(nonProxyHosts);
    this.nonProxyHosts = nonProxyHosts;
  }

  /**
   * The base entries, including the client status label, are written first, then the four HTTP
   * values under the templates the TaggedStructure constructor reads.
   */
  public TaggedStructure toTaggedStructure(TaggedStructure prefs) {
    prefs = super.toTaggedStructure(prefs);
    prefs.writeValue(tvDEFAULT_TIMEOUT, defaultTimeout);
    prefs.writeValue(tvPROXY_HOST, proxyHost);
    prefs.writeValue(tvPROXY_PORT, proxyPort);
    prefs.writeValue(tvNON_PROXY_HOSTS, nonProxyHosts);
    return prefs;
  }

  public String toString() {
    return new StringBuffer("Http[").append(super.toString())
      .append(" tout:").append(defaultTimeout)
      .append(" proxyP:").append(proxyPort)
      .append(" proxyH:").append(proxyHost)
      .append(" nonPH:").append(nonProxyHosts)
      .append("]").toString();
  }

  /**
   * The instanceof test lets a subclass instance pass this step, and the superclass comparison
   * decides the shared fields. After that, each HTTP field is compared null-safely, with two nulls
   * counting as equal.
   */
  public boolean equals(Object o) {
    if (this == o)
      return true;

    if (o == null)
      return false;

    if (!(o instanceof HttpPrefs))
      return false;

    if (!super.equals(o))
      return false;

    final HttpPrefs httpPrefs = (HttpPrefs) o;

    if ((defaultTimeout != null ? !defaultTimeout.equals(httpPrefs.defaultTimeout) : httpPrefs.defaultTimeout != null))
      return false;

    if ((nonProxyHosts != null ? !nonProxyHosts.equals(httpPrefs.nonProxyHosts) : httpPrefs.nonProxyHosts != null))
      return false;

    if ((proxyHost != null ? !proxyHost.equals(httpPrefs.proxyHost) : httpPrefs.proxyHost != null))
      return false;

    if ((proxyPort != null ? !proxyPort.equals(httpPrefs.proxyPort) : httpPrefs.proxyPort != null))
      return false;

    return true;
  }

  /**
   * Sums the superclass hash with port and timeout, with null counting as 0; the host fields are
   * left out. Example: a super hash of 100, port 8080 and timeout 30000 give 38180.
   */
  public int hashCode() {
    return super.hashCode()
      + (proxyPort == null ? 0 : proxyPort.intValue())
      + (defaultTimeout == null ? 0 : defaultTimeout.intValue());
  }

  /**
   * The order of checks decides which message is reported when several values are bad: timeout,
   * then host, port and non-proxy hosts.
   */
  protected void checkAllValues(Integer defaultTimeout, String proxyHost, Integer proxyPort, String nonProxyHosts) throws PreferencesException {
    checkDefaultTimeout(defaultTimeout);
    checkProxyHost(proxyHost);
    checkPort(proxyPort);
    checkNonProxyHosts(nonProxyHosts);
  }

  protected void checkDefaultTimeout(Integer defaultTimeout) throws PreferencesException {
    if (!ConfigurationHelper.positiveOrZeroValueChecker.check(defaultTimeout)) {
      // getInvalidValuePrefix is overridable, so HttpsPrefs reports this same error under its own
      // prefix.
      throw new PreferencesException(getInvalidValuePrefix() + "value of default timeout must be greater or equal to zero: supplied value='" + defaultTimeout + "'");
    }
  }

  /**
   * Protected and empty, so any host string, including null, passes unless a subclass overrides
   * this.
   */
  protected void checkProxyHost(String proxyHost) throws PreferencesException {
    // does not check anything
  }

  protected void checkPort(Integer proxyPort) throws PreferencesException {
    if (!ConfigurationHelper.portValueChecker.check(proxyPort)) {
      // Whether null passes is up to portValueChecker; the text only states the accepted range.
      throw new PreferencesException(getInvalidValuePrefix() + "value of proxy port must be between 0 and 65535: supplied value='" + proxyPort + "'");
    }
  }

  /**
   * Empty as well: every non-proxy host list is accepted here.
   */
  protected void checkNonProxyHosts(String nonProxyHosts) throws PreferencesException {
    // does not check anything
  }

  /**
   * Read through this method rather than from the static field, so that HttpsPrefs's override
   * switches the prefix.
   */
  protected String getInvalidValuePrefix() {
    return INV_VALUE_PREFIX;
  }

}
