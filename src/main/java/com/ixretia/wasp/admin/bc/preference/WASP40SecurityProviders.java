/*
 * Converts the SecurityProviders part of the security preferences between the stored SecurityPrefs
 * and a WASP45 XML element. getWASP45 returns a freshly filled element. setWASP45 applies an
 * incoming element by copying it onto the current prefs and storing them.
 */
package com.ixretia.wasp.admin.bc.preference;

import com.garnetor.config.xml.XMLConfigurable;
import com.ixretia.wasp.admin.AdminService;
import com.ixretia.wasp.admin.bc.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.security.SecurityPrefs;
import com.ixretia.wasp.mgmt.preferences.security.SecurityProviders;

import org.ixretia.wasp.admin.AdminServiceException;
import org.w3c.dom.Element;

public class WASP40SecurityProviders extends WASP40SecurityPreference {

    public WASP40SecurityProviders(AdminService refWASP40) {       
        super(refWASP40,"SecurityProviders",SecurityProviders.class); 
    }

    public Element getWASP45() throws AdminServiceException {

            // Prefs are read before the XMLConfigurable is built, so an AdminServiceException here
            // ends the call before anything is created.
            SecurityPrefs prefs = ConfigurationHelper.getSecurityPrefs(refWASP40);
            XMLConfigurable xcable = createXMLConfigurable(pmd);
            WASP40Security.copy2ProvidersProxy(xcable,prefs);
            return xcable.getConfigElement();  
    }

    public String[] setWASP45(Element prefsNode) throws AdminServiceException {
  
            SecurityProviders smc = (SecurityProviders) narrowElement(prefsNode, metadataiface);           
            SecurityPrefs prefs = ConfigurationHelper.getSecurityPrefs(refWASP40);
            WASP40Security.copy4ProvidersProxy(smc,prefs);    
            // Returned on every call that gets this far, whatever was copied.
            ConfigurationHelper.setSecurityPrefs(refWASP40, prefs);
            return new String[] { "WASP40 was set via WASP45 Server Preference: set operation can be incomplete" };       
        
    }

}
