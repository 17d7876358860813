/*
 * Wraps one preferences request as a TaggedStructure tree. A type tag names the kind
 * ("ixretia.security", "ixretia.general" or "ixretia.transport"), and a preferences entry holds a
 * nested structure under a tag specific to that kind. The typed constructors build this tree from
 * a SecurityPrefs or GeneralPrefs, and the TaggedStructure constructor parses it back, filling at
 * most one typed field. Equality, hashing and output use only the tree.
 */
package com.ixretia.wasp.admin.preferences;

import com.ixretia.wasp.admin.preferences.dispatch.general.GeneralPrefsDispatcher;
import com.ixretia.wasp.admin.preferences.dispatch.security.SecurityPrefsDispatcher;
import com.ixretia.wasp.admin.preferences.general.GeneralPrefs;
import com.ixretia.wasp.admin.preferences.security.SecurityPrefs;

import org.ixretia.wasp.admin.ServerPreferences;
import org.ixretia.wasp.admin.preferences.TaggedStructure;

public class Preferences {

    /**
     * These request templates carry only the type tag and no preferences body.
     */
    static public final TaggedStructure SECURITY_PREFS_REQUEST;
    static public final TaggedStructure GENERAL_PREFS_REQUEST;
    static public final TaggedStructure TRANSPORT_PREFS_REQUEST;

    static {
        SECURITY_PREFS_REQUEST = new TaggedStructure();
        SECURITY_PREFS_REQUEST.writeValue(ServerPreferences.tvPREFERENCES_TYPE, "ixretia.security");
        GENERAL_PREFS_REQUEST = new TaggedStructure();
        GENERAL_PREFS_REQUEST.writeValue(ServerPreferences.tvPREFERENCES_TYPE, "ixretia.general");
        TRANSPORT_PREFS_REQUEST = new TaggedStructure();
        TRANSPORT_PREFS_REQUEST.writeValue(ServerPreferences.tvPREFERENCES_TYPE, "ixretia.transport");
    }

    /**
     * prefs always holds the outer tree; at most one of secPrefs and genPrefs is non-null, chosen
     * by the type.
     */
    TaggedStructure prefs;
    SecurityPrefs secPrefs;
    GeneralPrefs genPrefs;

    public Preferences(SecurityPrefs secPrefs) {
        this.secPrefs = secPrefs;
        // Create prefs structure.
        // prefs -> pref_type = "ixretia.security"
        //          pref      -> security -> ...
        prefs = new TaggedStructure();
        prefs.writeValue(ServerPreferences.tvPREFERENCES_TYPE, "ixretia.security");
        TaggedStructure tmp = new TaggedStructure();
        prefs.writeValue(ServerPreferences.tvPREFERENCES, tmp);
        TaggedStructure tmpSec = new TaggedStructure();
        // The value that toTaggedStructure returns is the one stored, so that method must hand
        // back the structure it filled.
        tmpSec = secPrefs.toTaggedStructure(tmpSec);
        tmp.writeValue(SecurityPrefsDispatcher.tvSECURITY, tmpSec);
    }

    public Preferences(GeneralPrefs genPrefs) {
        this.genPrefs = genPrefs;
        // Create prefs structure.
        // prefs -> pref_type = "ixretia.general"
        //          pref      -> general -> ...
        prefs = new TaggedStructure();
        prefs.writeValue(ServerPreferences.tvPREFERENCES_TYPE, "ixretia.general");
        TaggedStructure tmp = new TaggedStructure();
        prefs.writeValue(ServerPreferences.tvPREFERENCES, tmp);
        TaggedStructure tmpSec = new TaggedStructure();
        tmpSec = genPrefs.toTaggedStructure(tmpSec);
        tmp.writeValue(GeneralPrefsDispatcher.tvGENERAL, tmpSec);
    }

    public Preferences(TaggedStructure prefs) {
        // The field keeps the outer tree. The parameter is reassigned on the next line, so the
        // reads below work on the inner preferences structure.
        this.prefs = prefs;
        // Read prefs.
        String type = (String) prefs.readValue(ServerPreferences.tvPREFERENCES_TYPE);
        prefs = (TaggedStructure) prefs.readValue(ServerPreferences.tvPREFERENCES);

        // A missing type is treated as empty, so the comparisons below do not fail on null, and
        // both typed fields stay null.
        if (type == null) {
            type = "";
        }
        // For the transport type, and for any unknown type, nothing is parsed and both typed
        // getters return null.
        if (type.equals("ixretia.general")) {
            genPrefs = new GeneralPrefs((TaggedStructure) prefs.readValue(GeneralPrefsDispatcher.tvGENERAL));
        } else if (type.equals("ixretia.security")) {
            secPrefs = new SecurityPrefs((TaggedStructure) prefs.readValue(SecurityPrefsDispatcher.tvSECURITY));
        } else if (type.equals("ixretia.transport")) {
        }
    }

    /**
     * This is null unless the object was built from security preferences, or parsed from a tree of
     * that type.
     */
    public SecurityPrefs getSecurityPrefs() {
        return secPrefs;
    }

    public GeneralPrefs getGeneralPrefs() {
        return genPrefs;
    }

    public TaggedStructure toTaggedStructure() {
        return prefs;
    }

    public String toString() {
        return "Prefs[! " + prefs + "!]";
    }

    /**
     * Hashing uses the same tree that equals compares, which keeps the two consistent.
     */
    public int hashCode() {
        return prefs.hashCode();
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof Preferences) {
            Preferences tmp = (Preferences)o;
            return prefs.equals(tmp.prefs);
        } else {
            return false;
        }
    }

}
