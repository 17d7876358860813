package com.ixretia.wasp.management.console.web.task.snmp.validation;

/**
 * Checks the values entered for the SNMP agent's configuration; an invalid one is refused with
 * an IllegalArgumentException that says why.
 */
public class ValidProps {

    private ValidProps() {
    }

    /**
     * SNMP version 1, 2 (v2c) or 3.
     */
    public static int getVersion(String s) {
        return getInt(s, 1, 3, "SNMP version");
    }

    public static int getPort(String s) {
        return getInt(s, 1, 65535, "port");
    }

    /**
     * A port, or 0 (off) when empty.
     */
    public static int getPortEmptyEnabled(String s) {
        return s == null || s.trim().length() == 0 ? 0 : getPort(s);
    }

    /**
     * An object identifier: numbers separated by dots, with an optional leading dot.
     */
    public static String getSysObjectID(String s) {
        String oid = s == null ? "" : s.trim();
        if (!oid.matches("\\.?[0-9]+(\\.[0-9]+)+")) {
            throw new IllegalArgumentException("Invalid object identifier: " + oid);
        }
        return oid;
    }

    /**
     * A dotted IPv4 address or a host name.
     */
    public static String getIpAddress(String s) {
        String address = s == null ? "" : s.trim();
        boolean valid;
        if (address.matches("[0-9.]+")) {
            String[] parts = address.split("\\.", -1);
            valid = parts.length == 4;
            for (int i = 0; valid && i < parts.length; i++) {
                valid = parts[i].length() > 0 && parts[i].length() <= 3 && Integer.parseInt(parts[i]) <= 255;
            }
        } else {
            valid = address.matches("[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*");
        }
        if (!valid) {
            throw new IllegalArgumentException("Invalid IP address: " + address);
        }
        return address;
    }

    /**
     * From 484 bytes, the least an SNMP entity must accept, to 65535.
     */
    public static int getMaxPacketSize(String s) {
        return getInt(s, 484, 65535, "maximum packet size");
    }

    /**
     * Milliseconds, 0 or more.
     */
    public static int getTimeout(String s) {
        return getInt(s, 0, Integer.MAX_VALUE, "timeout");
    }

    public static int getInformRetries(String s) {
        return getInt(s, 0, Integer.MAX_VALUE, "number of inform retries");
    }

    /**
     * A name: not empty, no white space.
     */
    public static String getName(String s) {
        String name = s == null ? "" : s.trim();
        if (name.length() == 0 || !name.matches("\\S+")) {
            throw new IllegalArgumentException("Invalid name: '" + name + "'");
        }
        return name;
    }

    /**
     * A password that its confirmation repeats: empty (none), or of 8 characters at least, as
     * SNMPv3 keys need.
     */
    public static String getPassword(String password, String confirmation) {
        String p = password == null ? "" : password;
        if (!p.equals(confirmation == null ? "" : confirmation)) {
            throw new IllegalArgumentException("The password and its confirmation differ");
        }
        if (p.length() > 0 && p.length() < 8) {
            throw new IllegalArgumentException("A password must have 8 characters at least");
        }
        return p;
    }

    public static String getPasswordNonempty(String password, String confirmation) {
        if (password == null || password.length() == 0) {
            throw new IllegalArgumentException("The password is empty");
        }
        return getPassword(password, confirmation);
    }

    private static int getInt(String s, int min, int max, String what) {
        int value;
        try {
            value = Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid " + what + ": '" + (s == null ? "" : s.trim()) + "'");
        }
        if (value < min || value > max) {
            throw new IllegalArgumentException("Invalid " + what + ": " + value + " (" + min + " to " + max + ")");
        }
        return value;
    }
}
