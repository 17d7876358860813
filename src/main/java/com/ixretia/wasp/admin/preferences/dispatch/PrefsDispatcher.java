/*
 * Defines a handler for one server preference area that reads or writes its settings as tagged
 * structures and reports failures as AdminServiceException.
 */
package com.ixretia.wasp.admin.preferences.dispatch;

import org.garnetor.webservice.server.Initializable;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.preferences.TaggedStructure;

public interface PrefsDispatcher extends Initializable {

    TaggedStructure getServerPreferences(TaggedStructure prefs) throws AdminServiceException;

    TaggedStructure setServerPreferences(TaggedStructure prefs) throws AdminServiceException;

}
