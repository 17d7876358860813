/*
 * Turns the set of transport preferences from ConfigurationHelper into an array.
 */
package com.ixretia.wasp.admin.bc.preference;

import com.ixretia.wasp.admin.AdminService;
import com.ixretia.wasp.admin.bc.ConfigurationHelper;

import java.util.Set;

import org.ixretia.wasp.admin.AdminServiceException;

public class WASP40TransportPreferences
{
       public static WASP40ServerPreference[] getTransports(AdminService refWASP40)
       {
           try
           {
               Set prefs40 = ConfigurationHelper.getTransportsPrefsList(refWASP40);
           
               // Every element of the set must be a WASP40ServerPreference, or toArray throws
               // ArrayStoreException.
               WASP40ServerPreference[] prefs = (WASP40ServerPreference[]) prefs40.toArray(new WASP40ServerPreference[0]);
           
               return prefs;
           }
           catch(AdminServiceException e)
           {
               // Callers get null, not an empty array, when the list cannot be read.
               return null;    
           }
    
       }
}
