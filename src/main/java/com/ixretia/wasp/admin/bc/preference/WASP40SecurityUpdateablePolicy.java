/*
 * Converts the UpdateablePolicy part of the security preferences between the stored SecurityPrefs
 * and a WASP45 XML element. Reading fills a new configurable. Writing narrows the element to
 * UpdateablePolicy, copies it onto freshly read prefs and stores them.
 */
package com.ixretia.wasp.admin.bc.preference;

import com.garnetor.config.xml.XMLConfigurable;
import com.ixretia.wasp.admin.AdminService;
import com.ixretia.wasp.admin.bc.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.security.SecurityPrefs;
import com.ixretia.wasp.mgmt.preferences.security.UpdateablePolicy;

import org.ixretia.wasp.admin.AdminServiceException;
import org.w3c.dom.Element;

public class WASP40SecurityUpdateablePolicy extends WASP40SecurityPreference {

    public WASP40SecurityUpdateablePolicy(AdminService refWASP40) {       
        super(refWASP40,"SecurityUpdateablePolicy",UpdateablePolicy.class); 
    }

    public Element getWASP45() throws AdminServiceException {

            SecurityPrefs prefs = ConfigurationHelper.getSecurityPrefs(refWASP40);
            XMLConfigurable xcable = createXMLConfigurable(pmd);
            WASP40Security.copy2UpdateablePolicyProxy(xcable,prefs);
            return xcable.getConfigElement();        
    }

    public String[] setWASP45(Element prefsNode) throws AdminServiceException {
      
            // The cast matches because metadataiface was set to UpdateablePolicy.class in the
            // constructor.
            UpdateablePolicy smc = (UpdateablePolicy) narrowElement(prefsNode, metadataiface);  
            SecurityPrefs prefs = ConfigurationHelper.getSecurityPrefs(refWASP40);
            WASP40Security.copy4UpdateablePolicyProxy(smc,prefs);    
            // The prefs are read and stored within this one call, so they are read back just
            // before each write.
            ConfigurationHelper.setSecurityPrefs(refWASP40, prefs);
            return new String[] { "WASP40 was set via WASP45 Server Preference: set operation can be incomplete" };          
    }

}
