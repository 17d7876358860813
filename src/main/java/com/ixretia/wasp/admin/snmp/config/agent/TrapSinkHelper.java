/*
 * Builds a trap sink from a map of string attributes, choosing a v1/v2c sink or an SNMPv3 sink by
 * the "version" entry. createTrapSink checks its inputs and dispatches; each create method fills a
 * sink obtained from the SnmpAgent factory, defaults the port and passes secrets through
 * SnmpConfig.enc, with get turning missing attributes into empty strings.
 */
package com.ixretia.wasp.admin.snmp.config.agent;

import java.util.Map;

/**
 *  Helper class for creation of specific TrapSink objects.
 */
class TrapSinkHelper {

    /**
     *  Create new TrapSink from the given attributes using <code>properties</code>.
     *
     *  @param properties The properties.
     *  @param attributes TrapSink attributes.
     */
    public static TrapSink createTrapSink(SnmpAgent properties, Map attributes) throws IllegalArgumentException {

        // A null agent or map, or a blank hostname below, yields null rather than an exception.
        if (properties == null || attributes == null) {
            return null;
        }

        String hostname = (String) attributes.get("hostname");
        if (hostname == null || hostname.trim().length() == 0) {
            return null;
        }

        String strVersion = (String) attributes.get("version");
        TrapSink trapSink;
        // Only the exact strings "1" and "2" select v1/v2c; null, "3", "2c" or any other value
        // builds an SNMPv3 sink.
        if (strVersion != null && (strVersion.equals("1") || strVersion.equals("2"))) {
            trapSink = createV1V2TrapSink(properties, attributes);
        } else {
            trapSink = createV3TrapSink(properties, attributes);
        }

        return trapSink;
    }


    /**
     * Follows the same rule as createTrapSink: "1" gives 1, "2" gives 2, and null or anything else
     * gives 3.
     */
    public static int getVersion(String strVersion) {
        if (strVersion == null) {
            return 3;
        }

        if (strVersion.equals("1")) {
            return 1;
        }

        if (strVersion.equals("2")) {
            return 2;
        }

        return 3;
    }


    /**
     * Create and return V1 or V2c TrapSink.
     */
    private static TrapSink createV1V2TrapSink(SnmpAgent properties, Map attributes) throws IllegalArgumentException {
        // get returns "" for a missing port, so trim never sees null; an absent or all-space port
        // becomes "162".
        String strPort = get(attributes, "port");
        if (strPort.trim().length() == 0) {
            strPort = "162";
        }

        // A null from the factory is passed back to the caller as null.
        TrapSink trapSink = properties.newTrapSink();
        if (trapSink == null) {
            return null;
        }
        trapSink.setHostname((String) attributes.get("hostname"));
        trapSink.setPort(strPort);
        trapSink.setVersion((String) attributes.get("version"));
        trapSink.setCommunity(SnmpConfig.enc(get(attributes, "community")));
        trapSink.setIsInform(get(attributes, "isInform"));

        return trapSink;
    }


    /**
     * Create and return V3 TrapSink.
     */
    private static SnmpV3TrapSink createV3TrapSink(SnmpAgent properties, Map attributes) throws IllegalArgumentException {
        String strPort = get(attributes, "port");
        if (strPort.trim().length() == 0) {
            strPort = "162";
        }

        SnmpV3TrapSink trapSink = properties.newSnmpV3TrapSink();
        if (trapSink == null) {
            return null;
        }
        trapSink.setHostname((String) attributes.get("hostname"));
        trapSink.setPort(strPort);
        trapSink.setIsInform(get(attributes, "isInform"));
        trapSink.setUserName(get(attributes, "userName"));
        trapSink.setAuth(get(attributes, "auth"));
        // Both passwords, like the v1/v2c community, are stored as returned by SnmpConfig.enc
        // rather than as read from the map.
        trapSink.setAuthPassword(SnmpConfig.enc(get(attributes, "authPassword")));
        trapSink.setPriv(get(attributes, "priv"));
        trapSink.setPrivPassword(SnmpConfig.enc(get(attributes, "privPassword")));

        return trapSink;
    }


    /**
     *  Get value of a given key, or an empty string if it is missing.
     *
     *  @param attributes The attributes.
     *
     *  @param key The given key.
     */
    private static String get(Map attributes, String key) {
        // The cast expects string values, so a non-string value raises ClassCastException; a
        // missing or null value becomes "".
        String value = (String) attributes.get(key);

        if (value == null) {
            return "";
        }

        return value;
    }
}
