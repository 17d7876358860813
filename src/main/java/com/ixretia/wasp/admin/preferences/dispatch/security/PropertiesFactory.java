/*
 * Lets PropertiesPrefs create and read properties on a configuration section passed as Object.
 */
package com.ixretia.wasp.admin.preferences.dispatch.security;

import com.garnetor.wasp.config.Property;

public interface PropertiesFactory {

    Property createProperty(Object conf, String name, String value);

    Property[] getProperties(Object conf);
}
