/*
 * A closed set of URLType values. The constants are the only instances because the constructor is
 * private, so they can be compared by identity. V1Struct.set turns attribute text into one of them
 * through fromString.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;

/**
 * The URLType of an access point.
 */
public final class URLType implements Serializable {

    public static final URLType mailto = new URLType("mailto");
    public static final URLType http = new URLType("http");
    public static final URLType https = new URLType("https");
    public static final URLType ftp = new URLType("ftp");
    public static final URLType fax = new URLType("fax");
    public static final URLType phone = new URLType("phone");
    public static final URLType other = new URLType("other");

    /**
     * This is the lookup order for fromString. A new constant must be added here too, or its text
     * will map to other.
     */
    private static final URLType[] all = {mailto, http, https, ftp, fax, phone, other};

    private String value;

    private URLType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive, so "HTTP" gives other. A null value also gives other,
     * because equals with null is false.
     */
    public static URLType fromString(String value) {
        for (int i = 0; i < all.length; i++) {
            if (all[i].value.equals(value)) return all[i];
        }
        return other;
    }

    public String toString() {
        return value;
    }
}
