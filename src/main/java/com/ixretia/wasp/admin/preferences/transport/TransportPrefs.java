/*
 * Base for transport preferences holding a key, a display name, an implementation class name and a
 * class space, built from a TaggedStructure, from explicit values or from a TransportConfig plus
 * PrefsMetadata. toTaggedStructure and the TaggedStructure constructor use the same three tags,
 * with the key stored under the "_dispatcher_class" tag. classSpace is neither written nor read
 * there, so an instance rebuilt from a structure has a null classSpace. Subclasses call these
 * constructors first and extend toTaggedStructure, equals and toString.
 */
package com.ixretia.wasp.admin.preferences.transport;

import java.io.Serializable;

import org.garnetor.transport.config.TransportConfig;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValue;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

/**
 * Abstract base for transport preferences built from a TransportConfig.
 */
public abstract class TransportPrefs implements Serializable  {

    public static final TaggedValueTempl tvNAME = new TaggedValueTempl("name", TaggedValue.STRING, "Transport Name");
    public static final TaggedValueTempl tvCLASS_NAME = new TaggedValueTempl("className", TaggedValue.STRING, "Transport Class Name");
    /**
     * Has a null description; it carries the key field, as the reads and writes below show.
     */
    public static final TaggedValueTempl tvDISPATCHER_CLASS = new TaggedValueTempl("_dispatcher_class", TaggedValue.STRING, null);

    String name;
    String className;
    String classSpace;
    /**
     * There is no setter for the key, so only the constructors set it.
     */
    String key;

    public TransportPrefs() {
    }

    /** Converts a tagged structure {@link TaggedStructure} into TransportPrefs. */
    public TransportPrefs(TaggedStructure prefs) {
        name = (String) prefs.readValue(tvNAME);
        className = (String) prefs.readValue(tvCLASS_NAME);
        key = (String) prefs.readValue(tvDISPATCHER_CLASS);
    }

    public TransportPrefs(String key, String name, String className, String classSpace) {
        this.key = key;
        this.name = name;
        this.className = className;
        this.classSpace = classSpace;
    }

    public TransportPrefs(String key, PrefsMetadata md, TransportConfig config) {
        this.key = key;
        // The name comes from the metadata, while the class name and class space come from the
        // config.
        this.name = md.name;
        this.className = config.getClassName();
        this.classSpace = config.getClassSpaceName();
    }

	/**
	 * Returns key of this TransportPrefs.
	 */    
    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassSpace() {
        return classSpace;
    }

    public void setClassSpace(String classSpace) {
        this.classSpace = classSpace;
    }

    /**
     * Writes into the caller's structure and returns that same object, which lets subclasses chain
     * their own writes after this call.
     */
    public TaggedStructure toTaggedStructure(TaggedStructure prefs) {
        prefs.writeValue(tvNAME, name);
        prefs.writeValue(tvCLASS_NAME, className);
        prefs.writeValue(tvDISPATCHER_CLASS, key);
        return prefs;
    }

    public String toString() {
        return new StringBuffer().append("TransPrefs: ")
                .append(name).append(",")
                .append(className).append(",")
                .append(classSpace).toString();
    }


    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) {
            return false;
        }
        if (!(o instanceof TransportPrefs)) return false;
        final TransportPrefs transportPrefs = (TransportPrefs) o;
        // All four fields must match, with two nulls counting as equal.
        if (!(className == null ? transportPrefs.className == null : className.equals(transportPrefs.className))) {
            return false;
        }
        if (!(classSpace == null ? transportPrefs.classSpace == null : classSpace.equals(transportPrefs.classSpace))) {
            return false;
        }
        if (!(key == null ? transportPrefs.key == null : key.equals(transportPrefs.key))) {
            return false;
        }
        if (!(name == null ? transportPrefs.name == null : name.equals(transportPrefs.name))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes only the name; objects equal under equals have equal names, so the hash agrees
        // with equals.
        return name == null ? 0 : name.hashCode();
    }
}
