/*
 * Base for transport preferences, deriving each one's metadata from a transport's stored values.
 * The name joins a fixed prefix, the upper-cased transport name and a Server, Client or empty
 * suffix. typeSpecific holds the dispatcher class, and isKnown matches a transport by name and
 * dispatcher class.
 */
package com.ixretia.wasp.admin.bc.preference;

import com.ixretia.wasp.admin.AdminService;
import com.ixretia.wasp.admin.preferences.transport.TransportPrefs;

import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

public abstract class WASP40TransportPreference extends WASP40ServerPreference {

    public static final String WASP45SPTransportPrefix = "TransportWASP40";

    protected AdminService refWASP40;

    protected PrefsMetadata pmd;

    protected Class metadataiface;

    protected static final String TR_SERVER = "Server";

    protected static final String TR_CLIENT = "Client";

    protected static final String TR_NONE = "";

    public WASP40TransportPreference(AdminService refWASP40,
            TaggedStructure pref, String trType, Class iface) {

        // Any role other than Server, Client or empty falls back to empty; a null trType throws
        // here.
        if (!(trType.equals(TR_SERVER) || trType.equals(TR_CLIENT) || trType
                .equals(TR_NONE))) {
            trType = TR_NONE;
        }

        this.refWASP40 = refWASP40;
        this.metadataiface = iface;

        // A missing name value makes toUpperCase throw below.
        String transportName = (String) pref.readValue(TransportPrefs.tvNAME);
        String key = (String) pref.readValue(TransportPrefs.tvDISPATCHER_CLASS);

        pmd = new PrefsMetadata();
        // E.g. transport http with role Server gives TransportWASP40HTTPServer.
        pmd.name = WASP45SPTransportPrefix + transportName.toUpperCase()
                + trType;

        pmd.type = "transport";
        pmd.typeSpecific = key;
        pmd.configurationIface = metadataiface.getName();
    }

    public PrefsMetadata getWASP45PrefsMetada() {
    
        return pmd;
    }
    
    /**
     * Name match ignores case and accepts any role suffix, while the key must equal typeSpecific
     * exactly; e.g. TransportWASP40HTTPClient matches name http through the Client case.
     */
    public boolean isKnown(String name,String key) {
        
        return (
            (pmd.name.equalsIgnoreCase(WASP45SPTransportPrefix+name) ||
             pmd.name.equalsIgnoreCase(WASP45SPTransportPrefix+name+TR_NONE) ||
             pmd.name.equalsIgnoreCase(WASP45SPTransportPrefix+name+TR_CLIENT) ||  
             pmd.name.equalsIgnoreCase(WASP45SPTransportPrefix+name+TR_SERVER) )  
               && pmd.typeSpecific.equals(key)
               
        );
            
            
        
    }
    
}
