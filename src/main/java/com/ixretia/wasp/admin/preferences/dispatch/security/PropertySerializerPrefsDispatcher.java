/*
 * Converts between one property serializer entry of the security module configuration and
 * PropertySerializerPrefs. PStoreInitParamsPrefsDispatcher calls setServerPreferences once for
 * each new serializer it creates. The factory methods let PropertiesPrefs build that serializer's
 * property array. conf must be a SecurityModuleConfig.PropertySerializer.
 */
package com.ixretia.wasp.admin.preferences.dispatch.security;

import com.garnetor.wasp.config.Property;
import com.garnetor.wasp.config.SecurityModuleConfig;
import com.ixretia.wasp.admin.preferences.PropertiesPrefs;
import com.ixretia.wasp.admin.preferences.security.PropertyHolder;
import com.ixretia.wasp.admin.preferences.security.PropertyProviderHolder;
import com.ixretia.wasp.admin.preferences.security.PropertySerializerPrefs;

import java.util.Map;

import org.ixretia.wasp.admin.AdminServiceException;

public class PropertySerializerPrefsDispatcher implements PropertiesFactory {
     public Property createProperty(Object conf, String name, String value) {
        Property result = ((SecurityModuleConfig.PropertySerializer)conf).newProperty();
        result.setName(name);
        result.setValue(value);
        return result;
     }

     public Property[] getProperties(Object conf) {
        return ((SecurityModuleConfig.PropertySerializer)conf).getProperties();
     }

     public PropertySerializerPrefs getServerPreferences(SecurityModuleConfig.PropertySerializer conf) throws AdminServiceException {
        return new PropertySerializerPrefs(conf);
     }

     /**
      * Overwrites the provider class, then replaces the property array with one built from the
      * prefs map; the casts require what to implement PropertyProviderHolder and PropertyHolder.
      */
     public void setServerPreferences(SecurityModuleConfig.PropertySerializer conf, PropertySerializerPrefs what) throws AdminServiceException {
        conf.setProviderClass(((PropertyProviderHolder)what).getProviderClass());
        Map prop = ((PropertyHolder)what).getPropertiesMap();
        conf.setProperties((Property[])PropertiesPrefs.toConfigProperties(this, conf, prop));
     }
}
