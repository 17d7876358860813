/*
 * Accepts null and any Integer or Long of zero or more, and rejects negatives; for example, -1
 * fails and 0 passes.
 */
package com.ixretia.wasp.admin.preferences;

import org.ixretia.wasp.admin.preferences.PreferencesException;

public class PositiveOrZeroValueChecker implements ValueChecker {

    public boolean check(Integer value) throws PreferencesException {
        if (value == null)
            return true;

        if (value.intValue() < 0)
            return false;
        return true;
    }

    public boolean check(Long value) throws PreferencesException {
        if (value == null)
            return true;
        if (value.longValue() < 0)
            return false;
        return true;
    }

}
