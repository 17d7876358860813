/*
 * Accepts null and strictly positive Integer or Long values; zero fails here, unlike in
 * PositiveOrZeroValueChecker, and so do negatives.
 */
package com.ixretia.wasp.admin.preferences;

import org.ixretia.wasp.admin.preferences.PreferencesException;

public class PositiveValueChecker implements ValueChecker {

    public boolean check(Integer value) throws PreferencesException {
        if (value == null)
            return true;

        if (value.intValue() <= 0)
            return false;
        return true;
    }

    public boolean check(Long value) throws PreferencesException {
        if (value == null)
            return true;
        if (value.longValue() <= 0L)
            return false;
        return true;
    }

}
