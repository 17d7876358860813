/*
 * Maps the access-controller part of the stored security preferences to and from the WASP45 XML
 * form. getWASP45 reads the current SecurityPrefs, fills a new XMLConfigurable built from this
 * preference's metadata and returns its element. setWASP45 narrows the given element to
 * AccessControllers, copies it onto freshly read SecurityPrefs and stores them back.
 */
package com.ixretia.wasp.admin.bc.preference;

import com.garnetor.config.xml.XMLConfigurable;
import com.ixretia.wasp.admin.AdminService;
import com.ixretia.wasp.admin.bc.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.security.SecurityPrefs;
import com.ixretia.wasp.mgmt.preferences.security.AccessControllers;

import org.ixretia.wasp.admin.AdminServiceException;
import org.w3c.dom.Element;

public class WASP40SecurityAccessControllers extends WASP40SecurityPreference {

    public WASP40SecurityAccessControllers(AdminService refWASP40) {       
        super(refWASP40,"SecurityAccessControllers",AccessControllers.class); 
    }

    public Element getWASP45() throws AdminServiceException {

            SecurityPrefs prefs = ConfigurationHelper.getSecurityPrefs(refWASP40);
            XMLConfigurable xcable = createXMLConfigurable(pmd);
            WASP40Security.copy2AccessControlerProxy(xcable,prefs);
            return xcable.getConfigElement();
            
    }

    public String[] setWASP45(Element prefsNode) throws AdminServiceException{

            AccessControllers smc = (AccessControllers) narrowElement(prefsNode, metadataiface);            
            SecurityPrefs prefs = ConfigurationHelper.getSecurityPrefs(refWASP40);
            // The copy lands on the prefs read just above, so the whole object written next holds
            // the current state plus these changes.
            WASP40Security.copy4AccessControllerProxy(smc,prefs);    
            ConfigurationHelper.setSecurityPrefs(refWASP40, prefs);
            // The same warning line comes back on every call that gets this far.
            return new String[] { "WASP40 was set via WASP45 Server Preference: set operation can be incomplete" };
            
    }

}
