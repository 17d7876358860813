/*
 * Converts between the access controller section of the security module configuration and
 * AccessControllerPrefs. As a PropertiesFactory, it lets PropertiesPrefs.toConfigProperties create
 * and read that section's properties. The Object conf passed to the factory methods must be a
 * SecurityModuleConfig.AccessController, or the cast throws ClassCastException.
 */
package com.ixretia.wasp.admin.preferences.dispatch.security;

import com.garnetor.wasp.config.Property;
import com.garnetor.wasp.config.SecurityModuleConfig;
import com.ixretia.wasp.admin.preferences.PropertiesPrefs;
import com.ixretia.wasp.admin.preferences.security.AccessControllerPrefs;
import com.ixretia.wasp.admin.preferences.security.PropertyHolder;
import com.ixretia.wasp.admin.preferences.security.PropertyProviderHolder;

import java.util.Map;

import org.ixretia.wasp.admin.AdminServiceException;

public class AccessControllerPrefsDispatcher implements PropertiesFactory {

    public Property createProperty(Object conf, String name, String value) {
        Property result = ((SecurityModuleConfig.AccessController)conf).newProperty();
        result.setName(name);
        result.setValue(value);
        return result;
    }

    public Property[] getProperties(Object conf) {
        return ((SecurityModuleConfig.AccessController)conf).getProperties();
    }

    public AccessControllerPrefs getServerPreferences(SecurityModuleConfig.AccessController conf) throws AdminServiceException {
        return new AccessControllerPrefs(conf);
    }

    /**
     * Overwrites the provider class, then replaces the property array with one built from the
     * prefs map. The argument what must also implement PropertyProviderHolder and PropertyHolder,
     * or the casts throw ClassCastException.
     */
    public void setServerPreferences(SecurityModuleConfig.AccessController conf, AccessControllerPrefs what) throws AdminServiceException {
        conf.setProviderClass(((PropertyProviderHolder)what).getProviderClass());
        Map prop = ((PropertyHolder)what).getPropertiesMap();
        conf.setProperties((Property[])PropertiesPrefs.toConfigProperties(this, conf, prop));
    }

}
