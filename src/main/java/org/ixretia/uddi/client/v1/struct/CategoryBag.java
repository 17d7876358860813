/*
 * Holds the keyed references that categorize an entity. A caller adds them one by one, or fromXML
 * fills them, and it is then set on Find_tModel through setCategoryBag.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;
import org.w3c.dom.Element;

/**
 * The categories of an entity: keyed references.
 */
public class CategoryBag extends V1Struct {

    /**
     * The single entry lists the keyedReference elements directly, with no wrapping element.
     */
    private static final String[] XML = {"keyedReference*"};

    protected UDDIList keyedReferenceArrayList;

    public CategoryBag() {
    }

    /**
     * The list is created on the first add. An empty bag keeps a null list rather than an empty
     * one.
     */
    public void addKeyedReference(KeyedReference keyedReference) {
        if (keyedReferenceArrayList == null) keyedReferenceArrayList = new UDDIList();
        keyedReferenceArrayList.add(keyedReference);
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static CategoryBag fromXML(Element element) {
        return (CategoryBag) fromXML(element, CategoryBag.class);
    }
}
