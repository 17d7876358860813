package org.ixretia.wasp.admin.preferences;

import org.ixretia.wasp.admin.AdminServiceException;

/**
 * A preference value out of its range, or preferences that cannot be read.
 */
public class PreferencesException extends AdminServiceException {

    public PreferencesException(String message) {
        super(message);
    }
}
