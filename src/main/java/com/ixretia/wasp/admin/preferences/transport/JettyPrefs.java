/*
 * Holds the HTTP server transport settings on top of the ServerTransportPrefs base: port, minimum
 * and maximum threads, and maximum read time. They can be built from a TaggedStructure, from an
 * HttpServerConfig or from plain arguments. Every constructor except the empty one, and every
 * setter, sends values through the check methods, which throw PreferencesException on the first
 * bad value with a message starting with getInvalidValuePrefix(). toTaggedStructure writes the
 * values under the same four templates the TaggedStructure constructor reads, so a round trip
 * keeps them. equals compares the base fields and then all four values, while hashCode adds only
 * the port to the base hash.
 */
package com.ixretia.wasp.admin.preferences.transport;

import com.ixretia.wasp.admin.preferences.ConfigurationHelper;

import org.garnetor.transport.config.HttpServerConfig;
import org.ixretia.wasp.admin.preferences.PreferencesException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

/**
 * Wrapper class for org.garnetor.transport.config.HttpServerConfig: port, thread bounds and read
 * time. Every value may be null and is checked before it is stored.
 */
public class JettyPrefs extends ServerTransportPrefs {

    /**
     * The same four templates serve both the reading constructor and toTaggedStructure. Renaming a
     * tag string here therefore changes the key used for both reads and writes, so structures
     * stored earlier under the old tag would be looked up under the new one.
     */
    public static final TaggedValueTempl tvPORT = new TaggedValueTempl("port", 3, "Port", true);
    public static final TaggedValueTempl tvMIN_THREADS = new TaggedValueTempl("minThreads", 3, "Minimum Threads", true);
    public static final TaggedValueTempl tvMAX_THREADS = new TaggedValueTempl("maxThreads", 3, "Maximum Threads", true);
    public static final TaggedValueTempl tvMAX_READ_TIME = new TaggedValueTempl("maxReadTime", 3, "Maximum Read Time", true);

    /**
     * getInvalidValuePrefix returns this string, and every check message starts with it. The
     * trailing " - " separates the label from the message text that follows.
     */
    public static final String INV_VALUE_PREFIX = "Http server transport - ";

    /**
     * These stay null until a constructor or setter assigns them. The no-argument constructor
     * leaves all four null.
     */
    Integer port = null;
    Integer minThreads = null;
    Integer maxThreads = null;
    Integer maxReadTime = null;

    /**
     * Leaves all four values null and runs no check. It is the only constructor whose result has
     * not passed through checkAllValues.
     */
    public JettyPrefs() {
    }

    /** Converts a tagged structure {@link TaggedStructure} into JettyPrefs. */
    public JettyPrefs(TaggedStructure prefs) throws PreferencesException {
        // The base class reads its own fields from prefs first, and only then are the four
        // transport values read.
        super(prefs);
        // The value is cast straight to Integer, so a stored value of any other type throws
        // ClassCastException here, before any check runs.
        port = (Integer) prefs.readValue(tvPORT);
        minThreads = (Integer) prefs.readValue(tvMIN_THREADS);
        maxThreads = (Integer) prefs.readValue(tvMAX_THREADS);
        maxReadTime = (Integer) prefs.readValue(tvMAX_READ_TIME);
        // Here the check runs after all four fields are assigned. If it throws, the constructor
        // fails and the half-filled object is never handed to a caller.
        checkAllValues(port, minThreads, maxThreads, maxReadTime);
    }

    public JettyPrefs(String key, PrefsMetadata md, HttpServerConfig config, boolean isStarted) throws PreferencesException {
        super(key, md, config, isStarted);
        // Each getter result is wrapped in a new Integer object, so none of the four fields can be
        // null on this path.
        port = new Integer(config.getPort());
        minThreads = new Integer(config.getMinThreads());
        maxThreads = new Integer(config.getMaxThreads());
        maxReadTime = new Integer(config.getMaxReadTime());
        checkAllValues(port, minThreads, maxThreads, maxReadTime);
    }

    /**
     * Builds the object from explicit values. The base constructor always receives "http" as its
     * type argument, and the caller supplies only the key, class name and class space.
     */
    public JettyPrefs(String key, String className, String classSpace, Integer port, Integer minThreads,
                      Integer maxThreads, Integer maxReadTime, boolean isStarted) throws PreferencesException {
        super(key, "http", className, classSpace, isStarted);
        // This constructor checks before it assigns, so a rejected value never reaches a field.
        checkAllValues(port, minThreads, maxThreads, maxReadTime);
        this.port = port;
        this.minThreads = minThreads;
        this.maxThreads = maxThreads;
        this.maxReadTime = maxReadTime;
    }

    public Integer getPort() {
        return port;
    }

    /**
     * The port is validated before it is stored, so a rejected value leaves the previous port in
     * place and the exception quotes the value, e.g. supplied value='70000'.
     */
    public void setPort(Integer port) throws PreferencesException {
        checkPort(port);
        this.port = port;
    }

    public Integer getMinThreads() {
        return minThreads;
    }

    public void setMinThreads(Integer minThreads) throws PreferencesException {
        // checkThreads takes both bounds. Here the new minimum goes in the first slot and null in
        // the second, so the maximum check runs on null.
        checkThreads(minThreads, null);
        this.minThreads = minThreads;
    }

    public Integer getMaxThreads() {
        return maxThreads;
    }

    public void setMaxThreads(Integer maxThreads) throws PreferencesException {
        // This mirrors setMinThreads: the new maximum goes in the second slot and null in the
        // first, so the minimum check runs on null.
        checkThreads(null, maxThreads);
        this.maxThreads = maxThreads;
    }

    public Integer getMaxReadTime() {
        return maxReadTime;
    }

    public void setMaxReadTime(Integer maxReadTime) throws PreferencesException {
        checkMaxReadTime(maxReadTime);
        this.maxReadTime = maxReadTime;
    }

    /**
     * The base class writes its fields into the structure first. The four values are then written
     * into whatever structure super.toTaggedStructure returned, and that same structure is
     * returned. Null fields are passed to writeValue unchanged.
     */
    public TaggedStructure toTaggedStructure(TaggedStructure prefs) {
        prefs = super.toTaggedStructure(prefs);
        prefs.writeValue(tvPORT, port);
        prefs.writeValue(tvMIN_THREADS, minThreads);
        prefs.writeValue(tvMAX_THREADS, maxThreads);
        prefs.writeValue(tvMAX_READ_TIME, maxReadTime);
        return prefs;
    }

    /**
     * Appending a null Integer prints "null". For example, base text B with port 8080, 1 and 10
     * threads and read time 0 gives "[B port:8080 minT:1 maxT:10 read:0]" after the leading label.
     */
    public String toString() {
        return new StringBuffer("Jetty[").append(super.toString())
            .append(" port:").append(port)
            .append(" minT:").append(minThreads)
            .append(" maxT:").append(maxThreads)
            .append(" read:").append(maxReadTime)
            .append("]").toString();
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // o must be a JettyPrefs and must also pass the base class equals before the four values
        // are compared.
        if (!(o instanceof JettyPrefs) || !super.equals(o)) {
            return false;
        }
        JettyPrefs j = (JettyPrefs) o;
        return same(port, j.port) && same(minThreads, j.minThreads) && same(maxThreads, j.maxThreads)
            && same(maxReadTime, j.maxReadTime);
    }

    /**
     * A null-aware equality test: two nulls count as equal, and one null against a value does not.
     */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode() {
        // Only the port is added to the base hash. Objects that are equal share both the base hash
        // and the port, so the equals and hashCode contract holds. A null port adds 0, and base
        // hash 100 with port 8080 gives 8180.
        return super.hashCode() + (port == null ? 0 : port.intValue());
    }

    /**
     * Checks run in this order and stop at the first failure.
     */
    protected void checkAllValues(Integer port, Integer minThreads, Integer maxThreads, Integer maxReadTime)
        throws PreferencesException {
        checkPort(port);
        // The port is checked first. With both a bad port and a bad thread count, only the port
        // error is reported.
        checkThreads(minThreads, maxThreads);
        checkMaxReadTime(maxReadTime);
    }

    protected void checkPort(Integer port) throws PreferencesException {
        // Whether a value is accepted is decided by ConfigurationHelper.portValueChecker. The
        // range in the message is text only and is not used by this code.
        if (!ConfigurationHelper.portValueChecker.check(port)) {
            throw new PreferencesException(getInvalidValuePrefix() + "value of port must be between 0 and 65535: supplied value='" + port + "'");
        }
    }

    protected void checkThreads(Integer minThreads, Integer maxThreads) throws PreferencesException {
        // The minimum is tested before the maximum. The two bounds are never compared with each
        // other, so a minimum above the maximum passes.
        if (!ConfigurationHelper.positiveValueChecker.check(minThreads)) {
            throw new PreferencesException(getInvalidValuePrefix() + "value of minimum threads must be greater than zero: supplied value='" + minThreads + "'");
        }
        if (!ConfigurationHelper.positiveValueChecker.check(maxThreads)) {
            throw new PreferencesException(getInvalidValuePrefix() + "value of maximum threads must be greater than zero: supplied value='" + maxThreads + "'");
        }
    }

    protected void checkMaxReadTime(Integer maxReadTime) throws PreferencesException {
        // Zero is accepted here, while the thread counts go through positiveValueChecker instead.
        if (!ConfigurationHelper.positiveOrZeroValueChecker.check(maxReadTime)) {
            throw new PreferencesException(getInvalidValuePrefix() + "value of maximum read time must be greater or equal to zero: supplied value='" + maxReadTime + "'");
        }
    }

    /**
     * Protected, so a subclass can change the label at the start of every check message above.
     */
    protected String getInvalidValuePrefix() {
        return INV_VALUE_PREFIX;
    }
}
