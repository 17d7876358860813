package org.ixretia.wasp.admin;

import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;

/**
 * The server preferences of the old admin API, exchanged as tagged structures: a request names
 * the preference group under tvPREFERENCES_TYPE and carries the values under tvPREFERENCES.
 */
public interface ServerPreferences {

    public static final TaggedValueTempl tvPREFERENCES_TYPE =
        new TaggedValueTempl("preferencesType", 6, "Preferences Type");

    public static final TaggedValueTempl tvPREFERENCES =
        new TaggedValueTempl("preferences", 0, "Preferences");

    public static final TaggedValueTempl tvRESULT_OK =
        new TaggedValueTempl("resultOk", 6, "Result");

    public TaggedStructure getServerPreferences(TaggedStructure what) throws AdminServiceException;

    public TaggedStructure setServerPreferences(TaggedStructure prefs) throws AdminServiceException;
}
