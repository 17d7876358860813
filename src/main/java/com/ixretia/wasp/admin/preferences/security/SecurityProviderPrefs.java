package com.ixretia.wasp.admin.preferences.security;

import com.garnetor.wasp.config.SecurityModuleConfig;

import java.io.Serializable;

import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;

/**
 * Container for security provider. It contains <br> provider name
 * and class name. 
 */
public class SecurityProviderPrefs implements Serializable,
        SecurityModuleConfig.SecurityProvider {
    public final static TaggedValueTempl tvPROVIDER_NAME =
                    new TaggedValueTempl("providerName",
                                         6, "Name");

    public final static TaggedValueTempl tvPROVIDER_CLASS =
                    new TaggedValueTempl("providerClass",
                                         6, "Implementation Class");

    /**
     * Both fields are public and feed equals and hashCode. Changing them while the object sits in
     * a HashSet or HashMap, as SecurityPrefs keeps it, breaks lookups for it.
     */
    public String providerName;
    public String providerClass;

    /**
     * Empty constructor for JavaBean
     */ 
    public SecurityProviderPrefs() {
    }

    /**
     * Copies the name and class strings. Later setter calls on prov do not reach this object.
     */
    public SecurityProviderPrefs(SecurityModuleConfig.SecurityProvider prov) {
        providerName = prov.getProviderName();
        providerClass = prov.getProviderClass();
    }

    /**
     * Constructor for security provider container
     * @param providerName name of the security provider
     * @param providerClass class name of the security provider
     */
    public SecurityProviderPrefs(String providerName, String providerClass) {
        this.providerName = providerName;
        this.providerClass = providerClass;
    }

    /**
     * Contructor from TaggedStructure
     */ 
    public SecurityProviderPrefs(TaggedStructure prefs) {
        providerName = (String)prefs.readValue(tvPROVIDER_NAME);
        providerClass = (String)prefs.readValue(tvPROVIDER_CLASS);
    }

    /**
     * Method for conversion to the TaggedStructure
     * @param prefs TaggedStructure to inicialize
     * @return prefs
     */ 
    public TaggedStructure toTaggedStructure (TaggedStructure prefs) {
        prefs.writeValue(tvPROVIDER_NAME,providerName);
        prefs.writeValue(tvPROVIDER_CLASS,providerClass);
        return prefs;
    }

    /*
     * Begin of SecurityProvider interface implementation
     */ 

    public String getProviderName() {
        return providerName;
    }

    /**
     * JavaBean property setter
     */ 
    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }
    
    public String getProviderClass() {
        return providerClass;
    }

    /**
     * JavaBean property setter
     */ 
    public void setProviderClass(String providerClass) {
        this.providerClass = providerClass;
    }

    /**
     * Debug toString implementation
     */ 
    public String toString() {
        return "SecProv(" + providerName +
                ":" + providerClass + ")";
    }


    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        // The instanceof check lets subclass instances compare equal on these two fields alone.
        if (!(o instanceof SecurityProviderPrefs)) return false;

        final SecurityProviderPrefs securityProviderPrefs = (SecurityProviderPrefs) o;

        if (providerClass != null ? !providerClass.equals(securityProviderPrefs.providerClass) : securityProviderPrefs.providerClass != null) return false;
        if (providerName != null ? !providerName.equals(securityProviderPrefs.providerName) : securityProviderPrefs.providerName != null) return false;

        return true;
    }

    /**
     * Hashes only the class name. Equal objects always share it, so this stays consistent with
     * equals. Providers with one class and different names remain distinct but share a hash.
     */
    public int hashCode() {
        return (providerClass == null ? 0 : providerClass.hashCode()); 
    }


}
