/*
 * Serves the security preference area. Reads wrap the whole security module configuration in
 * SecurityPrefs and nest it under one tag. Writes apply the nested prefs section by section, then
 * save through ConfigurationHelper. The order is provider lists, the initiating provider and
 * module properties, then the updateable policy, access controller and store init parameters
 * through the three helper dispatchers it owns. init creates the helper, so it must run before
 * either call.
 */
package com.ixretia.wasp.admin.preferences.dispatch.security;

import com.garnetor.debug.Category;
import com.garnetor.wasp.config.Property;
import com.garnetor.wasp.config.SecurityModuleConfig;
import com.ixretia.wasp.admin.preferences.ConfigurationHelper;
import com.ixretia.wasp.admin.preferences.PropertiesPrefs;
import com.ixretia.wasp.admin.preferences.dispatch.PrefsDispatcher;
import com.ixretia.wasp.admin.preferences.security.PropertyHolder;
import com.ixretia.wasp.admin.preferences.security.SecurityPrefs;
import com.ixretia.wasp.admin.preferences.security.SecurityProviderPrefs;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.garnetor.webservice.server.WebServiceContext;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.ServerPreferences;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;

public class SecurityPrefsDispatcher implements PrefsDispatcher, PropertiesFactory {

    private static final Category cat = Category.getCategory("com.ixretia.wasp.admin.preferences.dispatch.security.SecurityPrefsDispatcher");

    protected ConfigurationHelper confHelper;
    /**
     * The helpers are created with the object rather than in init, so destroy leaves them in
     * place; only confHelper is tied to init and destroy.
     */
    protected AccessControllerPrefsDispatcher acpDisp = new AccessControllerPrefsDispatcher();
    protected PStoreInitParamsPrefsDispatcher psipDisp = new PStoreInitParamsPrefsDispatcher();
    protected UpdateablePolicyPrefsDispatcher uppDisp = new UpdateablePolicyPrefsDispatcher();

    /**
     * This is the tag under which the security values sit as a nested TaggedStructure in requests
     * and replies.
     */
    public static final TaggedValueTempl tvSECURITY = new TaggedValueTempl("securityPrefs", 0, "Security Preferences");

    /**
     * These factory methods serve the module's own top-level properties, so conf must be a
     * SecurityModuleConfig.
     */
    public Property createProperty(Object conf, String name, String value) {
        Property result = ((SecurityModuleConfig)conf).newProperty();
        result.setName(name);
        result.setValue(value);
        return result;
    }

    public Property[] getProperties(Object conf) {
        return ((SecurityModuleConfig)conf).getProperties();
    }

    /**
     * Returns null, not an error, when the security module configuration is missing. Otherwise it
     * reuses what after clearing it, so the reply holds only the tvSECURITY entry.
     */
    public TaggedStructure getServerPreferences(TaggedStructure what) throws AdminServiceException {
        SecurityModuleConfig secConfig = confHelper.getSecurityModuleConfig();
        if (secConfig == null) {
            return null;
        }

        SecurityPrefs result = new SecurityPrefs(secConfig);

        if(what == null) {
            what = new TaggedStructure();
        } else {
            what.getMap().clear();
        }
        TaggedStructure tmpPrefs = new TaggedStructure();
        tmpPrefs = result.toTaggedStructure(tmpPrefs);
        what.writeValue(tvSECURITY, tmpPrefs);
        return what;
    }

    /**
     * Applies the tvSECURITY sub-structure to the security module configuration and saves it. The
     * provider lists are replaced, not merged, so they hold exactly the providers in the
     * preferences. Returns a new structure with only a status message, or null when no security
     * module configuration exists. A save failure propagates as AdminServiceException.
     */
    public TaggedStructure setServerPreferences(TaggedStructure prefs) throws AdminServiceException {
        // prefs must be non-null, because readValue is called on it before any check.
        TaggedStructure setTs = (TaggedStructure) prefs.readValue(tvSECURITY);
        SecurityPrefs sPrefs =  new SecurityPrefs(setTs);
        
        SecurityModuleConfig secConfig = confHelper.getSecurityModuleConfig();
        if (secConfig == null) {
            cat.warn("Unable to set Security configuration (SecurityModule)");
            return null;
        }

        // apply changes to secConfig
        // set Security Providers
        Set sp = sPrefs.getSecurityProvidersSet();
    	SecurityProviderPrefs prov;
    	// The array is sized from the set, so every slot is filled, and the set's iteration order
    	// decides provider order. For example, a set of two providers yields a two-element array,
    	// each element converted by ConfigurationHelper.
    	SecurityModuleConfig.SecurityProvider[] spArray = new SecurityModuleConfig.SecurityProvider[sp.size()];
    	Iterator it = sp.iterator();
    	int i = 0;
    	while(it.hasNext()) {
    		prov = (SecurityProviderPrefs) it.next();
    		spArray[i++] = confHelper.convertSecurityProviderPrefs(prov);
    	}
    	secConfig.setSecurityProviders(spArray);

        // set Initiating Security Provider
    	prov = sPrefs.getInitiatingProvider();
    	// A missing initiating provider clears the setting instead of keeping the old one.
    	if(prov != null) {
    		secConfig.setInitiatingSecurityProvider(prov.getProviderName());
    	} else {
            secConfig.setInitiatingSecurityProvider(null);
        }

        // set Accepting Security Provider
        Set aSp = sPrefs.getAcceptingSecurityProvidersSet();
        // Only provider names are stored for accepting providers, while the full provider objects
        // are stored above.
        String[] aSpArray = new String[aSp.size()];
        it = aSp.iterator();
        i=0;
        while(it.hasNext()) {
        	prov = (SecurityProviderPrefs) it.next();
        	aSpArray[i++] = prov.getProviderName();
        }
        secConfig.setAcceptingSecurityProviders(aSpArray);

        // set Properties
        Map prop = ((PropertyHolder)sPrefs).getPropertiesMap();
        // Passing this as the factory makes toConfigProperties use the module-level createProperty
        // and getProperties above.
        secConfig.setProperties((Property[]) PropertiesPrefs.toConfigProperties(this, secConfig, prop));

        // set UpdateablePolicy
        SecurityModuleConfig.UpdateablePolicy policy = secConfig.getUpdateablePolicy();
        // Sections are only updated here, never created. If the configuration lacks a section, its
        // prefs are ignored with a warning, and the other sections are still applied and saved.
        if (policy != null) {
            uppDisp.setServerPreferences(policy, sPrefs.getUpdateablePolicyPrefs());
        }
        else {
            cat.warn("Unable to set UpdateablePolicy configuration (SecurityModule)");
        }

        // set AccessController
        SecurityModuleConfig.AccessController accc = secConfig.getAccessController();
        if (accc != null) {
            acpDisp.setServerPreferences(accc, sPrefs.getAccessControllerPrefs());
        }
        else {
            cat.warn("Unable to set AccessController configuration (SecurityModule)");
        }

        // set PStoreInitParams
        SecurityModuleConfig.PStoreInitParams pst = secConfig.getPStoreInitParams();
        if (pst != null) {
            psipDisp.setServerPreferences(pst, sPrefs.getPStoreInitParamsPrefs());
        }
        else {
            cat.warn("Unable to set PStoreInitParams configuration (SecurityModule)");
        }

        // save changes into configuration
        prefs = new TaggedStructure();
        // Saving runs only after every section is applied. If it throws, the changes to secConfig
        // are not saved and no reply is built.
        confHelper.setPreference(secConfig);
        prefs.writeValue(ServerPreferences.tvRESULT_OK, "Security TaggedStructure was applied.");

        return prefs;
    }

    /**
     * The context is not used; each init replaces the helper with a fresh one.
     */
    public void init(WebServiceContext serviceContext) {
        confHelper = new ConfigurationHelper();
    }

    public void destroy() {
        confHelper = null;
    }
}
