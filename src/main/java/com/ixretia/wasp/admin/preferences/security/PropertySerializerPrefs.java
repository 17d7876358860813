/*
 * Preferences for one property serializer: a serializer name on top of a provider class and
 * properties. It is filled from a security module config object or from a TaggedStructure. It is
 * written back under three tags, the two inherited ones and the serializer name, which lets
 * PStoreInitParamsPrefs store a list of these. Equality needs all three fields to match, and the
 * hash uses the name.
 */
package com.ixretia.wasp.admin.preferences.security;

import com.garnetor.wasp.config.SecurityModuleConfig;

import java.io.Serializable;

import org.ixretia.wasp.admin.preferences.TaggedList;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;

public class PropertySerializerPrefs extends PropertyProviderHolder implements Serializable, SecurityModuleConfig.PropertySerializer {

    public static final TaggedValueTempl tvSERIALIZER_NAME =
            new TaggedValueTempl("serializerName", 6,
                    "Name of the Serializer");
    String serializerName;


    public PropertySerializerPrefs() {
    }

    public PropertySerializerPrefs(SecurityModuleConfig.PropertySerializer conf) {
        init(conf);
    }

    public PropertySerializerPrefs(TaggedStructure prefs) {
        init(prefs);
    }

    public void init(SecurityModuleConfig.PropertySerializer conf) {
        super.init(conf.getProviderClass(),
                conf.getProperties());
        // The provider class and properties come from the config through the inherited init, and
        // the name is copied last.
        serializerName = conf.getSerializerName();
    }

    public void init(TaggedStructure prefs) {
        // Providerclass and properties
        super.init(prefs);
        // serializerName

        serializerName = (String) prefs.readValue(tvSERIALIZER_NAME);
    }

    public TaggedStructure toTaggedStructure(TaggedStructure prefs) {

        // Writes the same two inherited entries as PropertyProviderHolder.toTaggedStructure, in
        // the same order, then adds the name.
        TaggedList list = new TaggedList();
        list = super.toTaggedList(list);
        prefs.writeValue(PropertyProviderHolder.tvPROPERTIES, list);
        prefs.writeValue(PropertyProviderHolder.tvPROVIDER_CLASS, (String)super.providerClass);
        // serializerName
        prefs.writeValue(tvSERIALIZER_NAME, serializerName);

        return prefs;
    }


    public String getSerializerName() {
        return serializerName;
    }

    public void setSerializerName(String serializerName) {
        this.serializerName = serializerName;
    }

    public String toString() {

        return "PropSer[ps " +
                "sname=" + serializerName + ", " +
                super.toString() +
                " ps]";
    }

    public int hashCode() {
        // Uses only the name; equal objects share a name, so this stays consistent with equals.
        return (serializerName == null ? 0 : serializerName.hashCode());
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof PropertySerializerPrefs)) return false;

        // The inherited check compares properties and provider class before the names are
        // compared.
        if (!super.equals(o)) return false;

        final PropertySerializerPrefs propertySerializerPrefs = (PropertySerializerPrefs) o;

        if (serializerName != null ? !serializerName.equals(propertySerializerPrefs.serializerName) : propertySerializerPrefs.serializerName != null) return false;

        return super.equals(o);
    }
}
