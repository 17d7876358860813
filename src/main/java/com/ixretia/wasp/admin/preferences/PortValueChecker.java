/*
 * Accepts null and Integer ports from 0 to 65535 inclusive; every Long value, null included, is
 * rejected.
 */
package com.ixretia.wasp.admin.preferences;

import org.ixretia.wasp.admin.preferences.PreferencesException;

public class PortValueChecker implements ValueChecker {

    public boolean check(Integer value) throws PreferencesException {
        if (value == null)
            return true;

        if (value.intValue() < 0 || value.intValue() > 65535)
            return false;
        return true;
    }

    public boolean check(Long value) throws PreferencesException {
        return false;
    }

}
