/*
 * Validates an optional Integer or Long value; false rejects it, and implementations may also
 * throw PreferencesException.
 */
package com.ixretia.wasp.admin.preferences;

import org.ixretia.wasp.admin.preferences.PreferencesException;

public interface ValueChecker {
    public boolean check(Integer value) throws PreferencesException;
    public boolean check(Long value) throws PreferencesException;
}
