/*
 * Holds name/value properties in two forms: a HashMap, used for tagged-list output and for
 * equality, and a Property array built from it for config beans. Constructors take nothing, a
 * Property array or a TaggedList of property structures, and the setters rebuild one form from the
 * other. toConfigProperties turns a map into new Property objects through a PropertiesFactory.
 */
package com.ixretia.wasp.admin.preferences;

import com.garnetor.wasp.config.Property;
import com.ixretia.wasp.admin.preferences.dispatch.security.PropertiesFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.ixretia.wasp.admin.preferences.TaggedList;
import org.ixretia.wasp.admin.preferences.TaggedStructure;
import org.ixretia.wasp.admin.preferences.TaggedValue;
import org.ixretia.wasp.admin.preferences.TaggedValueTempl;

public class PropertiesPrefs implements Serializable {

    static public final TaggedValueTempl tvPROPERTY = new TaggedValueTempl("property", 0, "Property");
    static public final TaggedValueTempl tvNAME = new TaggedValueTempl("name", 6, "Name");
    static public final TaggedValueTempl tvVALUE = new TaggedValueTempl("value", 6, "Value");

    Map properties;
    Property[] array;

    public PropertiesPrefs() {
        // Only the map is created here, so getProperties returns null until a setter runs.
        properties = new HashMap();
    }

    public PropertiesPrefs(Property[] props) {
        properties = new HashMap();
        for(int i = 0; i < props.length; i++)
            properties.put(props[i].getName(), props[i].getValue());
        initArray(properties);
    }

    public PropertiesPrefs(TaggedList list) {
        Iterator it = list.getList().iterator();
        properties = new HashMap();
        while (it.hasNext()) {
                TaggedValue item = (TaggedValue) it.next();
            // Each list item wraps, under tvPROPERTY, a structure holding name and value strings,
            // which is the same layout toTaggedList writes.
            TaggedStructure propertyS = (TaggedStructure) item.getValue(tvPROPERTY);
            String name = (String) propertyS.readValue(tvNAME);
            String value = (String) propertyS.readValue(tvVALUE);
            properties.put(name, value);
        }
        initArray(properties);
    }

    //array for config
    protected void initArray(Map map) {
        Set set = map.entrySet();
        // The array is sized from the entry set and ordered by HashMap iteration, not by input
        // order. Its runtime type is PropertyPrefs[], so storing any other Property subtype in it
        // would throw ArrayStoreException.
        array = new PropertyPrefs[set.size()];
        Iterator it = set.iterator();
        int i = 0;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            array[i++] = new PropertyPrefs((String) entry.getKey(), (String) entry.getValue());
        }
    }

    //map from config array
    protected void initMap(Property[] array) {
        // This replaces the whole map; the array is not touched.
        properties = new HashMap();
        for(int i = 0; i < array.length; i++)
            properties.put(array[i].getName(), array[i].getValue());
    }

    public TaggedList toTaggedList(TaggedList list) {
        Iterator it = properties.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry item = (Map.Entry)it.next();
            TaggedStructure taggedItem = new TaggedStructure();
            taggedItem.writeValue(tvNAME, item.getKey());
            taggedItem.writeValue(tvVALUE, item.getValue());
            // Entries are appended to the caller's list and its existing contents are kept; the
            // same list is returned.
            list.add(tvPROPERTY, taggedItem);
        }

        return list;
    }

    public Map getPropertiesMap() {
        // Returns the internal map itself, and changes made through it are not carried into the
        // array.
        return properties;
    }

    public void setPropertiesMap(Map properties) {
        // Stores the caller's map object as given, then rebuilds the array from it.
        this.properties = properties;
        initArray(properties);
    }

    public Property[] getProperties() {
        return array;
    }

    public void setProperties(Property[] array) {
        // The map is rebuilt from the array, and the caller's array is kept as given rather than
        // converted to PropertyPrefs.
        initMap(array);
        this.array = array;
    }

    public static Object[] toConfigProperties(PropertiesFactory fact, Object configIface, Map properties) {
        Property[] oldProperties = fact.getProperties(configIface);
        // Every property currently on the config object gets a null name before the new ones are
        // created.
        for (int i = 0; i < oldProperties.length; i++){
            Property oldProperty = oldProperties[i];
            oldProperty.setName(null);
        }

        Set set = properties.entrySet();
        Property[] result = new Property[set.size()];
        Iterator it = set.iterator();
        int i = 0;
        while (it.hasNext()) {
            Map.Entry item = (Map.Entry)it.next();
            // The factory builds one Property for each map entry, so the result length equals the
            // number of entries.
            Property tmp = fact.createProperty(configIface, (String)item.getKey(), (String)item.getValue());
            result[i++] = tmp;
        }
        return result;
    }

    public String toString() {
        return "Props{" + properties + "}";
    }

    public int hashCode() {
        // Only the map takes part, matching equals; the array is ignored.
        return properties == null ? 0 : properties.hashCode();
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof PropertiesPrefs) {
            PropertiesPrefs tmp = (PropertiesPrefs)o;
            return properties.equals(tmp.properties);
        } else {
            return false;
        }
    }

}
