/*
 * Holds the categorization of a structure as a list of keyed references. Serialization and parsing
 * both hand Helper the version 2 namespace, the element name categoryBag and the shared
 * CategoryBagSerializer. The String and Element overloads differ only in the form of the XML.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.CategoryBagSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The categorization of a structure (UDDI version 2).
 */
public class CategoryBag extends UDDIStructure {

    /**
     * Null until a list is set, parsed, or created by addKeyedReference.
     */
    protected KeyedReferenceArrayList keyedReferenceArrayList;

    public CategoryBag() {
    }

    public KeyedReferenceArrayList getKeyedReferenceArrayList() {
        return keyedReferenceArrayList;
    }

    public void setKeyedReferenceArrayList(KeyedReferenceArrayList keyedReferenceArrayList) {
        this.keyedReferenceArrayList = keyedReferenceArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "categoryBag", CategoryBagSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "categoryBag", CategoryBagSerializer.getInstance(), document);
    }

    public static CategoryBag fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (CategoryBag) Helper.deserialize("urn:uddi-org:api_v2", "categoryBag", CategoryBagSerializer.getInstance(), xml);
    }

    public static CategoryBag fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (CategoryBag) Helper.deserialize("urn:uddi-org:api_v2", "categoryBag", CategoryBagSerializer.getInstance(), element);
    }

    public void addKeyedReference(KeyedReference item) {
        // Creates the list on the first call, so callers need not set one first. Later calls
        // append, and a list given earlier to the setter keeps its items. Example: two calls on a
        // new bag leave a list of two references.
        if (keyedReferenceArrayList == null) keyedReferenceArrayList = new KeyedReferenceArrayList();
        keyedReferenceArrayList.add(item);
    }
}
