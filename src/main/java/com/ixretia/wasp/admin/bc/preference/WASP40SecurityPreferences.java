/*
 * Builds one instance of each security preference for a given admin service.
 */
package com.ixretia.wasp.admin.bc.preference;

import com.ixretia.wasp.admin.AdminService;

import java.util.HashSet;

public class WASP40SecurityPreferences {


    /**
     * The array order follows HashSet iteration, not the order of the add calls, so callers must
     * not rely on positions.
     */
    public static WASP40ServerPreference[] getSecurityPreferences(AdminService refWASP40) {

            HashSet prefs = new HashSet();

            prefs.add(new WASP40Security(refWASP40));
            prefs.add(new WASP40SecurityAccessControllers(refWASP40));
            prefs.add(new WASP40SecurityProperties(refWASP40));
            prefs.add(new WASP40SecurityProviders(refWASP40));
            prefs.add(new WASP40SecurityPStoreInitParams(refWASP40));
            prefs.add(new WASP40SecurityUpdateablePolicy(refWASP40));

            return (WASP40ServerPreference[]) prefs
                    .toArray(new WASP40ServerPreference[0]);        
    }

}
