/*
 * Converts the Properties part of the security preferences between the stored SecurityPrefs and a
 * WASP45 XML element. The read fills a new configurable from the stored prefs. The write narrows
 * the element, copies it onto the stored prefs and saves them.
 */
package com.ixretia.wasp.admin.bc.preference;

import com.garnetor.config.xml.XMLConfigurable;
import com.ixretia.wasp.admin.AdminService;
import com.ixretia.wasp.admin.bc.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.security.SecurityPrefs;
import com.ixretia.wasp.mgmt.preferences.security.Properties;

import org.ixretia.wasp.admin.AdminServiceException;
import org.w3c.dom.Element;

public class WASP40SecurityProperties extends WASP40SecurityPreference {

    public WASP40SecurityProperties(AdminService refWASP40) {       
        super(refWASP40,"SecurityProperties",Properties.class); 
    }

    public Element getWASP45() throws AdminServiceException {

            SecurityPrefs prefs = ConfigurationHelper.getSecurityPrefs(refWASP40);
            // Each call creates a new element in the shared document with a fresh anonymous name,
            // so repeated reads never reuse one.
            XMLConfigurable xcable = createXMLConfigurable(pmd);
            WASP40Security.copy2PropertiesProxy(xcable,prefs);
            return xcable.getConfigElement();       
    }

    public String[] setWASP45(Element prefsNode) throws AdminServiceException {

            Properties smc = (Properties) narrowElement(prefsNode, metadataiface);
            SecurityPrefs prefs = ConfigurationHelper.getSecurityPrefs(refWASP40);
            WASP40Security.copy4PropertiesProxy(smc,prefs);    
            ConfigurationHelper.setSecurityPrefs(refWASP40, prefs);
            // This warning is returned on every call that gets this far.
            return new String[] { "WASP40 was set via WASP45 Server Preference: set operation can be incomplete" };    
               
    }
}
