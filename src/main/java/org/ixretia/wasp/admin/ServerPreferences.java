package org.ixretia.wasp.admin;

import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValue;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;

/**
 * The server preferences of the old admin API, exchanged as tagged structures: a request names
 * the preference group under tvPREFERENCES_TYPE and carries the values under tvPREFERENCES.
 */
public interface ServerPreferences {

    public static final TaggedValueTempl tvPREFERENCES_TYPE =
        new TaggedValueTempl("preferencesType", TaggedValue.STRING, "Preferences Type");

    public static final TaggedValueTempl tvPREFERENCES =
        new TaggedValueTempl("preferences", TaggedValue.STRUCTURE, "Preferences");

    public static final TaggedValueTempl tvRESULT_OK =
        new TaggedValueTempl("resultOk", TaggedValue.STRING, "Result");

    public TaggedStructure getServerPreferences(TaggedStructure what) throws AdminServiceException;

    public TaggedStructure setServerPreferences(TaggedStructure prefs) throws AdminServiceException;
}
