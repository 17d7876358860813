package com.ixretia.wasp.admin.preferences.security;

import com.garnetor.wasp.config.SecurityModuleConfig;

import java.io.Serializable;

import org.ixretia.wasp.admin.preferences.TaggedStructure;

/**
 * Preferences class for <code>UpdateablePolicy</code> config 
 * interface. Holds properties and name of policy class.
 */ 
public class UpdateablePolicyPrefs extends PropertyProviderHolder
        implements Serializable, SecurityModuleConfig.UpdateablePolicy {

    /**
     * Default constructor fro JavaBean
     */ 
    public UpdateablePolicyPrefs() {
    }

    /**
     * Constructor
     * @param conf UpdateablePolicy interface object
     */ 
    public UpdateablePolicyPrefs(SecurityModuleConfig.UpdateablePolicy conf) {
        init(conf);
    }
    /**
     * Constructor
     * @param prefs tagged preferences
     */ 
    public UpdateablePolicyPrefs(TaggedStructure prefs) {
        init(prefs);
    }

    /**
     * Inicialize from other config interface
     */
    public void init(SecurityModuleConfig.UpdateablePolicy conf) {
        // The policy class name and properties are the only parts taken from conf.
        super.init(conf.getProviderClass(),conf.getProperties());
    }

    public String toString() {
        return "UpdPolicy[u " + super.toString() + " u]";
    }

    public boolean equals(Object o) {
        if (o == null) return false;
        // Only UpdateablePolicyPrefs instances can match. Content comparison is left to the
        // superclass.
        if (o instanceof UpdateablePolicyPrefs) {
            return super.equals(o);
        } else return false;
    }

}
