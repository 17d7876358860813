/*
 * Access-controller preferences: a provider class and properties, filled from a security module
 * config object or a TaggedStructure. Storage and equality come from PropertyProviderHolder.
 */
package com.ixretia.wasp.admin.preferences.security;

import com.garnetor.wasp.config.SecurityModuleConfig;

import java.io.Serializable;

import org.ixretia.wasp.admin.preferences.TaggedStructure;

public class AccessControllerPrefs extends PropertyProviderHolder implements Serializable,  SecurityModuleConfig.AccessController {

    public AccessControllerPrefs() {
    }

    public AccessControllerPrefs(SecurityModuleConfig.AccessController conf) {
        init(conf);
    }

    public AccessControllerPrefs(TaggedStructure prefs) {
        // Uses the inherited TaggedStructure reader, which keeps the default empty properties when
        // the properties tag is missing.
        super.init(prefs);
    }

    public void init(SecurityModuleConfig.AccessController conf) {

        super.init(conf.getProviderClass(),
                   conf.getProperties());
    }

    public String toString() {
        return "AccessC[ac " +
            super.toString() +
            " ac]";
    }

    public boolean equals(Object o) {
        if (o == null) return false;
        // A different PropertyProviderHolder subtype with the same fields still compares unequal
        // here.
        if (o instanceof AccessControllerPrefs) {
            return super.equals(o);
        }
        return false;
    }
}
