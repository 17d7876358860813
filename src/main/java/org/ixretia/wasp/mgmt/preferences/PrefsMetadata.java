package org.ixretia.wasp.mgmt.preferences;

/**
 * Describes a server preference: its name, the type and name of its configuration section
 * (type, typeSpecific) and the interface its values are read through.
 */
public class PrefsMetadata {

    public String name;

    public String type;

    public String typeSpecific;

    public String configurationIface;

    public boolean equals(Object o) {
        if (!(o instanceof PrefsMetadata)) {
            return false;
        }
        PrefsMetadata m = (PrefsMetadata) o;
        return same(name, m.name) && same(type, m.type) && same(typeSpecific, m.typeSpecific)
            && same(configurationIface, m.configurationIface);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public String toString() {
        return name + "[" + type + ":" + typeSpecific + "]";
    }
}
