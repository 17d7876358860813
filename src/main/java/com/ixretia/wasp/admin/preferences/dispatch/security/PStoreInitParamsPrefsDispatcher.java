/*
 * Converts between the PStoreInitParams section of the security module configuration and
 * PStoreInitParamsPrefs, including its nested property serializers. Writing sets the section's
 * properties first. It then builds a new serializer for each prefs entry and delegates filling it
 * to the PropertySerializerPrefsDispatcher held here. As a PropertiesFactory, it expects conf to
 * be a SecurityModuleConfig.PStoreInitParams.
 */
package com.ixretia.wasp.admin.preferences.dispatch.security;

import com.garnetor.wasp.config.Property;
import com.garnetor.wasp.config.SecurityModuleConfig;
import com.ixretia.wasp.admin.preferences.PropertiesPrefs;
import com.ixretia.wasp.admin.preferences.security.PStoreInitParamsPrefs;
import com.ixretia.wasp.admin.preferences.security.PropertyHolder;
import com.ixretia.wasp.admin.preferences.security.PropertySerializerPrefs;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ixretia.wasp.admin.AdminServiceException;

public class PStoreInitParamsPrefsDispatcher implements PropertiesFactory {

    /**
     * One helper instance is reused for every serializer this dispatcher writes.
     */
    PropertySerializerPrefsDispatcher propSerDispatcher = new PropertySerializerPrefsDispatcher();

    public Property createProperty(Object conf, String name, String value) {
        Property result = ((SecurityModuleConfig.PStoreInitParams)conf).newProperty();
        result.setName(name);
        result.setValue(value);
        return result;
    }

    public Property[] getProperties(Object conf) {
        return ((SecurityModuleConfig.PStoreInitParams)conf).getProperties();
    }

    public PStoreInitParamsPrefs getServerPreferences(SecurityModuleConfig.PStoreInitParams conf) throws AdminServiceException {
        return new PStoreInitParamsPrefs(conf);
    }

    public void setServerPreferences(SecurityModuleConfig.PStoreInitParams conf, PStoreInitParamsPrefs what) throws AdminServiceException {
        Map prop = ((PropertyHolder)what).getPropertiesMap();
        conf.setProperties((Property[])PropertiesPrefs.toConfigProperties(this, conf, prop));

        List sersPrefs = what.getPropertySerializersList();
        Iterator it = sersPrefs.iterator();
        SecurityModuleConfig.PropertySerializer propSer;
        PropertySerializerPrefs propSerPrefs;
        // The array is sized from the list, so the loop fills every slot; an empty list yields an
        // empty array, leaving the section with no serializers.
        SecurityModuleConfig.PropertySerializer[] propSers = new SecurityModuleConfig.PropertySerializer[sersPrefs.size()];
        int i=0;
        while (it.hasNext()) {
           propSerPrefs = (PropertySerializerPrefs) it.next();
           // Fresh serializers are created instead of editing existing ones, so settings of old
           // serializers do not carry over.
           propSer = conf.newPropertySerializer();
           propSerDispatcher.setServerPreferences(propSer,propSerPrefs);
           propSers[i++] = propSer;
        }
        // Replaces the whole serializer list in the prefs list's order. If a serializer fails
        // earlier, the properties are already set but the serializers stay unchanged.
        conf.setPropertySerializers(propSers);
    }

}
