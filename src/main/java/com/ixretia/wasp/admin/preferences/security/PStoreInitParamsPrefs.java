/*
 * Persistent-store initialization parameters: inherited properties plus an ordered list of
 * property serializers. The serializers are kept twice, as a List of PropertySerializerPrefs and
 * as an array for the config interface, and initArray copies the list into the array so the two
 * match. Instances are filled from a security module config object or from a TaggedStructure, and
 * toTaggedStructure writes both parts back under their tags.
 */
package com.ixretia.wasp.admin.preferences.security;

import com.garnetor.wasp.config.SecurityModuleConfig;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.ixretia.wasp.admin.preferences.TaggedList;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValue;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;

public class PStoreInitParamsPrefs extends PropertyHolder implements Serializable, SecurityModuleConfig.PStoreInitParams {

    public static final TaggedValueTempl tvPROPERTIES =
            new TaggedValueTempl("properties", 1,
                    "Properties");
    public static final TaggedValueTempl tvPROPERTY_SERIALIZERS =
            new TaggedValueTempl("propertySerializers", 1,
                    "Property Serializers");
    public static final TaggedValueTempl tvPROPERTY_SERIALIZER =
            new TaggedValueTempl("propertySerializer", 0,
                    "Property Serializer");

    /**
     * The source list; psArray mirrors it after each init and after setPropertySerializersList.
     */
    List propertySerializers;
    SecurityModuleConfig.PropertySerializer[] psArray;

    /**
     * The array stays null here, so getPropertySerializers returns null until an init or a setter
     * runs.
     */
    public PStoreInitParamsPrefs() {
        propertySerializers = new LinkedList();
    }

    public PStoreInitParamsPrefs(SecurityModuleConfig.PStoreInitParams conf) {
        init(conf);
    }

    public PStoreInitParamsPrefs(TaggedStructure prefs) {
        init(prefs);
    }

    public void init(SecurityModuleConfig.PStoreInitParams conf) {

        // properties
        super.init(conf.getProperties());

        // property serializers
        SecurityModuleConfig.PropertySerializer[] pSers = conf.getPropertySerializers();

        propertySerializers = new LinkedList();

        // Each config serializer is copied into a PropertySerializerPrefs, keeping the config
        // order.
        for (int i = 0; i < pSers.length; i++) {
            propertySerializers.add(new PropertySerializerPrefs(pSers[i]));
        }

        initArray(propertySerializers);
    }

    public void init(TaggedStructure prefs) {

        // properties

        TaggedList tmp = (TaggedList)prefs.readValue(tvPROPERTIES);
        // When the properties tag is absent, the empty properties made by the superclass
        // constructor stay.
        if(tmp != null) super.init(tmp);

        // property serializers
        TaggedList list = (TaggedList) prefs.readValue(tvPROPERTY_SERIALIZERS);

        // The serializers tag must be present, since the list is used without a null check.
        Iterator it = list. getList().iterator();


        propertySerializers = new LinkedList();

        while(it.hasNext()) {
            TaggedValue item = (TaggedValue) it.next();
            TaggedStructure tmpS = (TaggedStructure)item.getValue(tvPROPERTY_SERIALIZER);
            // Entries without a serializer structure are skipped, so the result may be shorter
            // than the tagged list.
            if(tmpS != null)
                propertySerializers.add(new PropertySerializerPrefs(tmpS));
        }

        initArray(propertySerializers);
    }


    /**
     * An array allocated at the exact size makes toArray fill it in place, in list order.
     */
    protected void initArray(List sers) {
        psArray = new SecurityModuleConfig.PropertySerializer[sers.size()];
        sers.toArray(psArray);
    }

    public TaggedStructure toTaggedStructure(TaggedStructure prefs) {

        // properties
        TaggedList list = new TaggedList();
        list = super.toTaggedList(list);
        prefs.writeValue(tvPROPERTIES, list);

        // property serializers
        list = new TaggedList();

        Iterator it = propertySerializers.iterator();
        TaggedStructure taggedItem;
        while(it.hasNext()) {
            // Each element is cast to PropertySerializerPrefs. A list built by
            // setPropertySerializers from other PropertySerializer implementations fails here with
            // a ClassCastException.
            PropertySerializerPrefs item = (PropertySerializerPrefs) it.next();
            taggedItem = new TaggedStructure();
            taggedItem = item.toTaggedStructure(taggedItem);
            list.add(tvPROPERTY_SERIALIZER ,taggedItem);
        }
        prefs.writeValue(tvPROPERTY_SERIALIZERS, list);

        return prefs;
    }


    public SecurityModuleConfig.PropertySerializer newPropertySerializer() {
        return new PropertySerializerPrefs();
    }

    // properties

    public List getPropertySerializersList() {
        // Returns the live list; changing it does not update the array until
        // setPropertySerializersList is called.
        return propertySerializers;
    }

    public void setPropertySerializersList(List propertySerializers) {
        this.propertySerializers = propertySerializers;
        initArray(propertySerializers);
    }

    // require PropertySerializer
    public SecurityModuleConfig.PropertySerializer[] getPropertySerializers() {
        return psArray;
    }

    public void setPropertySerializers(SecurityModuleConfig.PropertySerializer[] array) {
        psArray = array;
        propertySerializers = new LinkedList();
        // The list is rebuilt from the given array, which is kept as is. Later changes to that
        // array show through getPropertySerializers but not in the list.
        for(int i = 0 ; i < array.length; i++) {
            propertySerializers.add(array[i]);
        }
    }

    public String toString() {
        return "PStoreIP(" +
                "props=" +  super.properties +
                ", sers=" + propertySerializers +

                ")";
    }

    public int hashCode() {
        // Uses only the serializers; equal objects have equal lists, so this agrees with equals.
        return (propertySerializers == null ? 0 : propertySerializers.hashCode());
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PStoreInitParamsPrefs)) return false;
        // PropertyHolder compares the properties first. The serializer lists are then compared
        // element by element, in order.
        if (!super.equals(o)) return false;

        final PStoreInitParamsPrefs pStoreInitParamsPrefs = (PStoreInitParamsPrefs) o;

        if (propertySerializers != null ? !propertySerializers.equals(pStoreInitParamsPrefs.propertySerializers) : pStoreInitParamsPrefs.propertySerializers != null) return false;

        return true;
    }
}
