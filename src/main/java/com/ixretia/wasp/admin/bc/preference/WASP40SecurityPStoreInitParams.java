/*
 * Moves the PStoreInitParams settings of the security preferences between the stored SecurityPrefs
 * and a WASP45 XML element. A read builds a new element on each call. A write runs narrow, read,
 * copy and store, in that order.
 */
package com.ixretia.wasp.admin.bc.preference;

import com.garnetor.config.xml.XMLConfigurable;
import com.ixretia.wasp.admin.AdminService;
import com.ixretia.wasp.admin.bc.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.security.SecurityPrefs;
import com.ixretia.wasp.mgmt.preferences.security.PStoreInitParams;

import org.ixretia.wasp.admin.AdminServiceException;
import org.w3c.dom.Element;

public class WASP40SecurityPStoreInitParams extends WASP40SecurityPreference {

    public WASP40SecurityPStoreInitParams(AdminService refWASP40) {       
        super(refWASP40,"SecurityPStoreInitParams",PStoreInitParams.class); 
    }

    public Element getWASP45() throws AdminServiceException 
    {   
            SecurityPrefs prefs = ConfigurationHelper.getSecurityPrefs(refWASP40);
            XMLConfigurable xcable = createXMLConfigurable(pmd);
            WASP40Security.copy2PStoreInitParamsProxy(xcable,prefs);
            return xcable.getConfigElement();    
    }

    public String[] setWASP45(Element prefsNode) throws AdminServiceException
    {
            // metadataiface is PStoreInitParams.class here, set by the constructor, so the
            // narrowed object is cast to that type.
            PStoreInitParams smc = (PStoreInitParams) narrowElement(prefsNode, metadataiface);   
            SecurityPrefs prefs = ConfigurationHelper.getSecurityPrefs(refWASP40);
            WASP40Security.copy4PStoreInitParamsProxy(smc,prefs);    
            // The whole SecurityPrefs object is stored, not just the part copied above.
            ConfigurationHelper.setSecurityPrefs(refWASP40, prefs);
            // Always the same single warning, whatever the copy changed.
            return new String[] { "WASP40 was set via WASP45 Server Preference: set operation can be incomplete" };           
    }
}
