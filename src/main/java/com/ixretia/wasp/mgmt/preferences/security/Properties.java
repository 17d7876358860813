package com.ixretia.wasp.mgmt.preferences.security;

import com.garnetor.wasp.config.Property;

/**
 * The properties section of the security preferences.
 */
public interface Properties {

    public Property[] getProperties();

    public void setProperties(Property[] properties);
}
