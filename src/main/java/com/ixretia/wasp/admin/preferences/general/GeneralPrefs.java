/*
 * Holds the general default service time-to-live and moves it to and from a TaggedStructure under
 * a single tagged entry. Equality and hashing rest on that one value alone.
 */
package com.ixretia.wasp.admin.preferences.general;

import java.io.Serializable;

import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;

public class GeneralPrefs implements Serializable {

    public static final TaggedValueTempl tvDEFAULT_SERVICE_TTL =
        new TaggedValueTempl("defaultServiceTTL",
                             6,
                             "Default Service Time To Live");
    long defaultServiceTTL;

    public GeneralPrefs() {
        // Without an explicit value, the time-to-live starts as -1.
        defaultServiceTTL = -1L;
    }

    public GeneralPrefs(long defaultServiceTTL) {
        this.defaultServiceTTL = defaultServiceTTL;
    }

    public GeneralPrefs(TaggedStructure prefs) {
        // Expects a Long under the tag: another type fails the cast, and a null value fails on
        // unboxing.
        defaultServiceTTL = ((Long)prefs.readValue(tvDEFAULT_SERVICE_TTL)).longValue();
    }

    public TaggedStructure toTaggedStructure(TaggedStructure prefs) {
        prefs.writeValue(tvDEFAULT_SERVICE_TTL, Long.valueOf(defaultServiceTTL));
        return prefs;
    }

    public long getDefaultServiceTTL() {
        return defaultServiceTTL;
    }

    public void setDefaultServiceTTL(long defaultServiceTTL) {
        this.defaultServiceTTL = defaultServiceTTL;
    }

    public String toString() {
        return "GeneralPrefs[ " +
            "defaultTTL = " + defaultServiceTTL + " " +
            "]";
    }

    public int hashCode() {
        // Keeps only the low 32 bits, so 4294967297L hashes to 1. Equal values still hash alike.
        return (int) defaultServiceTTL;
    }

    public boolean equals(Object o) {
        if (o instanceof GeneralPrefs) {
            GeneralPrefs tmp = (GeneralPrefs) o;
            return defaultServiceTTL == tmp.getDefaultServiceTTL();
        }
        return false;
    }
}
