/*
 * Converts between the updateable policy section of the security module configuration and
 * UpdateablePolicyPrefs. SecurityPrefsDispatcher calls setServerPreferences only when that section
 * exists. The PropertiesFactory methods let PropertiesPrefs create and read the section's
 * properties. conf must be a SecurityModuleConfig.UpdateablePolicy, or the cast throws
 * ClassCastException.
 */
package com.ixretia.wasp.admin.preferences.dispatch.security;

import com.garnetor.wasp.config.Property;
import com.garnetor.wasp.config.SecurityModuleConfig;
import com.ixretia.wasp.admin.preferences.PropertiesPrefs;
import com.ixretia.wasp.admin.preferences.security.PropertyHolder;
import com.ixretia.wasp.admin.preferences.security.PropertyProviderHolder;
import com.ixretia.wasp.admin.preferences.security.UpdateablePolicyPrefs;

import java.util.Map;

import org.ixretia.wasp.admin.AdminServiceException;

public class UpdateablePolicyPrefsDispatcher implements PropertiesFactory {

    public Property createProperty(Object conf, String name, String value) {
        Property result = ((SecurityModuleConfig.UpdateablePolicy)conf).newProperty();
        result.setName(name);
        result.setValue(value);
        return result;
    }

    public Property[] getProperties(Object conf) {
        return ((SecurityModuleConfig.UpdateablePolicy)conf).getProperties();
    }

    public UpdateablePolicyPrefs getServerPreferences(SecurityModuleConfig.UpdateablePolicy conf) throws AdminServiceException {
        return new UpdateablePolicyPrefs(conf);
    }

    /**
     * Overwrites the provider class, then replaces the property array with one built from the
     * prefs map. The argument what must implement PropertyProviderHolder and PropertyHolder for
     * the casts to succeed.
     */
    public void setServerPreferences(SecurityModuleConfig.UpdateablePolicy conf, UpdateablePolicyPrefs what) throws AdminServiceException {
        conf.setProviderClass(((PropertyProviderHolder)what).getProviderClass());
        Map prop = ((PropertyHolder)what).getPropertiesMap();
        conf.setProperties((Property[])PropertiesPrefs.toConfigProperties(this, conf, prop));
    }

}
