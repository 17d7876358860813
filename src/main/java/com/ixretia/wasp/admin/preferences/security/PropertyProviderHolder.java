/*
 * Adds a provider class name to the inherited properties, forming the provider-plus-properties
 * unit that the access-controller and property-serializer preferences build on. It converts to and
 * from a TaggedStructure with one entry for the properties list and one for the class name.
 * Equality needs equal properties and an equal provider class, while the hash uses the class name
 * alone.
 */
package com.ixretia.wasp.admin.preferences.security;

import com.garnetor.wasp.config.Property;
import com.garnetor.wasp.config.SecurityModuleConfig;

import java.io.Serializable;

import org.ixretia.wasp.admin.preferences.TaggedList;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;

public class PropertyProviderHolder extends PropertyHolder implements Serializable, SecurityModuleConfig.UpdateablePolicy {

    public static final TaggedValueTempl tvPROVIDER_CLASS =
            new TaggedValueTempl("providerClass", 6,
                    "Implementation of the Provider (class)");
    public static final TaggedValueTempl tvPROPERTIES =
            new TaggedValueTempl("properties", 1,
                    "Properties");

    /**
     * Stays null after the no-argument constructor until it is set.
     */
    String providerClass;

    public PropertyProviderHolder() {
    }

    public PropertyProviderHolder(String providerClass, Property[] props) {
        init(providerClass, props);
    }

    public PropertyProviderHolder(TaggedStructure prefs) {
        // init is overridable, so a subclass that overrides init(TaggedStructure) has its own
        // version called here.
        init(prefs);
    }

    public void init(String providerClass, Property[] props) {
        super.init(props);
        this.providerClass = providerClass;
    }

    public void init(TaggedStructure prefs) {

        // properties
        TaggedList tmp = (TaggedList) prefs.readValue(tvPROPERTIES);

        // Without a properties entry, the current properties stay; right after construction these
        // are the empty ones from PropertyHolder.
        if (tmp != null) super.init(tmp);

        // provider class
        providerClass = (String) prefs.readValue(tvPROVIDER_CLASS);
    }


    public TaggedStructure toTaggedStructure(TaggedStructure prefs) {
        // properties
        TaggedList list = new TaggedList();
        // The properties list is written first, then the class name, which is passed to writeValue
        // even when null.
        list = super.toTaggedList(list);
        prefs.writeValue(tvPROPERTIES, list);

        // provider class
        prefs.writeValue(tvPROVIDER_CLASS, providerClass);

        return prefs;
    }

    public String getProviderClass() {
        return providerClass;
    }

    public void setProviderClass(String providerClass) {
        this.providerClass = providerClass;
    }

    public String toString() {
        return "P&P" +
                "(props=" + super.properties +
                ", class=" + providerClass + ")";
    }

    public int hashCode() {
        // Hashing by provider class alone agrees with equals, since equal objects have equal class
        // names.
        return (providerClass == null ? 0 : providerClass.hashCode());
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PropertyProviderHolder)) return false;
        // Both the properties and the provider class must match; the instanceof check also accepts
        // subclasses.
        if (!super.equals(o)) return false;

        final PropertyProviderHolder propertyProviderHolder = (PropertyProviderHolder) o;

        if (providerClass != null ? !providerClass.equals(propertyProviderHolder.providerClass) : propertyProviderHolder.providerClass != null) return false;

        return true;
    }
}
