/*
 * Adds an alias, a password and a nullable client-authentication flag to the inherited server
 * transport settings, filled from a TaggedStructure, from an HttpsServerConfig or from explicit
 * arguments. Each constructor chains to the parent first and then runs checkAllValues, which
 * passes the inherited port, thread and read-time values to the parent check before calling
 * checkAlias and checkPassword. setAlias and setPassword reuse those two hooks. toTaggedStructure
 * writes the parent's tags first and then the three values added here, storing the flag as text so
 * the TaggedStructure constructor can read it back.
 */
package com.ixretia.wasp.admin.preferences.transport;

import org.garnetor.transport.config.HttpsServerConfig;
import org.ixretia.wasp.admin.preferences.PreferencesException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValue;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

/**
 * Wrapper class for org.garnetor.transport.config.HttpsServerConfig.
 */
public class JettysPrefs extends JettyPrefs {

    /**
     * Tag templates for the three values added here; each is a writeable STRING entry, so the flag
     * travels as the text "true" or "false" rather than as a BOOLEAN.
     */
    public static final TaggedValueTempl tvALIAS = new TaggedValueTempl("alias", TaggedValue.STRING, "Alias", true);
    public static final TaggedValueTempl tvPASSWORD = new TaggedValueTempl("password", TaggedValue.STRING, "Password", true);
    public static final TaggedValueTempl tvNEED_CLIENT_AUTH = new TaggedValueTempl("needsClientAuth", TaggedValue.STRING,
                                                                                    "Needs Client Authentication", true);

    public static final String INV_VALUE_PREFIX = "Https server transport - ";

    String alias;
    String password;
    /**
     * Null means the flag was never given; it is then written to the structure as null and
     * compares equal only to another null.
     */
    Boolean needsClientAuth = null;

    public JettysPrefs() {
    }

    /** Converts a tagged structure {@link TaggedStructure} into JettysPrefs. */
    public JettysPrefs(TaggedStructure prefs) throws PreferencesException {
        super(prefs);
        alias = (String) prefs.readValue(tvALIAS);
        password = (String) prefs.readValue(tvPASSWORD);
        Object needsCA = prefs.readValue(tvNEED_CLIENT_AUTH);
        // Boolean.valueOf gives true only for "true" in any letter case, so "yes" or "1" becomes
        // false, while an absent tag keeps the flag null.
        needsClientAuth = needsCA == null ? null : Boolean.valueOf(needsCA.toString());
        // Runs only after all three values are read, so the check sees the fields as just loaded.
        checkAllValues(port, minThreads, maxThreads, maxReadTime, alias, password);
    }

    public JettysPrefs(String key, PrefsMetadata md, HttpsServerConfig config, boolean isStarted) throws PreferencesException {
        super(key, md, config, isStarted);
        alias = config.getAlias();
        password = config.getPassword();
        try {
            // Any exception from reading or boxing the flag is swallowed and leaves the field at
            // its initial null, so construction still reaches the value check.
            needsClientAuth = new Boolean(config.getNeedsClientAuth());
        } catch (Exception ex) {}
        checkAllValues(port, minThreads, maxThreads, maxReadTime, alias, password);
    }

    public JettysPrefs(String key, String className, String classSpace, Integer port, Integer minThreads, Integer maxThreads,
                       Integer maxReadTime, String alias, String password, Boolean needsClientAuth, boolean isStarted)
                                  throws PreferencesException {
        super(key , className, classSpace, port, minThreads, maxThreads, maxReadTime, isStarted);
        // The arguments are checked before any of them is stored, so a rejected value throws
        // PreferencesException and no object is created.
        checkAllValues(port, minThreads, maxThreads, maxReadTime, alias, password);
        this.alias = alias;
        this.password = password;
        this.needsClientAuth = needsClientAuth;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * The check runs before the assignment, so a rejected alias leaves the old value in place.
     */
    public void setAlias(String alias) throws PreferencesException {
        checkAlias(alias);
        this.alias = alias;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) throws PreferencesException {
        checkPassword(password);
        this.password = password;
    }

    public Boolean getNeedsClientAuth() {
        return needsClientAuth;
    }

    public void setNeedsClientAuth(Boolean needsClientAuth) {
        this.needsClientAuth = needsClientAuth;
    }

    public TaggedStructure toTaggedStructure(TaggedStructure prefs) {
        prefs = super.toTaggedStructure(prefs);
        prefs.writeValue(tvALIAS, alias);
        prefs.writeValue(tvPASSWORD, password);
        // Writes "true", "false" or null, the forms the TaggedStructure constructor converts back.
        prefs.writeValue(tvNEED_CLIENT_AUTH, needsClientAuth == null ? null : needsClientAuth.toString());
        return prefs;
    }

    /**
     * The password is shown only as "****" or "null", so the text never contains the password
     * itself.
     */
    public String toString() {
        return new StringBuffer().append("Jettys[")
                .append(super.toString())
                .append(" alias:")
                .append(alias)
                .append(" pass:")
                .append(password == null ? "null" : "****")
                .append(" needCA")
                .append(needsClientAuth).append("]").toString();
    }

    /**
     * Requires equal parent state plus equal alias, flag and password, each compared so that two
     * nulls count as equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof JettysPrefs)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final JettysPrefs jettysPrefs = (JettysPrefs) o;
        if (!(alias == null ? jettysPrefs.alias == null : alias.equals(jettysPrefs.alias))) {
            return false;
        }
        if (!(needsClientAuth == null ? jettysPrefs.needsClientAuth == null : needsClientAuth.equals(jettysPrefs.needsClientAuth))) {
            return false;
        }
        if (!(password == null ? jettysPrefs.password == null : password.equals(jettysPrefs.password))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses only the parent hash and the alias; objects that are equal share both, so the hash
        // agrees with equals.
        return super.hashCode() + (alias == null ? 0 : alias.hashCode());
    }

    protected void checkAllValues(
            Integer port,
            Integer minThreads,
            Integer maxThreads,
            Integer maxReadTime,
            String alias,
            String password)
            throws PreferencesException {
        // The order decides which failure is reported first: the inherited numeric values, then
        // the alias, then the password.
        super.checkAllValues(port, minThreads, maxThreads, maxReadTime);
        checkAlias(alias);
        checkPassword(password);
    }

    /**
     * Both hooks accept every value as written; a subclass that overrides them changes what the
     * constructors, setAlias and setPassword reject.
     */
    protected void checkAlias(String alias) throws PreferencesException {
    }

    protected void checkPassword(String password) throws PreferencesException {
    }

    protected String getInvalidValuePrefix() {
        return INV_VALUE_PREFIX;
    }

}
