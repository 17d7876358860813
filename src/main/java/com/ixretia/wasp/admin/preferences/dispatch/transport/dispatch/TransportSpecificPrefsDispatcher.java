/*
 * Contract for a per-transport preferences handler: handlesTransport decides whether it serves a
 * transport's metadata, and set and get move preferences between a TaggedStructure and that
 * transport, with clone made public.
 */
package com.ixretia.wasp.admin.preferences.dispatch.transport.dispatch;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.preferences.PreferencesException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

public interface TransportSpecificPrefsDispatcher extends Cloneable {

    boolean handlesTransport(PrefsMetadata md);
    Object getConfiguration(PrefsMetadata md);
    void set(TaggedStructure prefs, PrefsMetadata md) throws AdminServiceException;
    TaggedStructure get(TaggedStructure prefs, PrefsMetadata md) throws PreferencesException;
    Object clone();
}
