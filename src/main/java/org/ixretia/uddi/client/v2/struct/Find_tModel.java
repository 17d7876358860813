/*
 * Holds a find_tModel request: a name, a category bag, a generic value and a row limit, with no
 * authorization fields. Helper reads and writes it with the version 2 namespace, the element name
 * find_tModel and the shared Find_tModelSerializer, taking either a String or a DOM element.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.Find_tModelSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The find_tModel message: tModels by name and categorization (UDDI version 2).
 */
public class Find_tModel extends UDDIStructure {

    protected String generic;
    /**
     * A boxed Integer, so it can stay null; there is no range check, so zero or a negative number
     * is stored as given.
     */
    protected Integer maxRows;
    protected String name;
    protected CategoryBag categoryBag;

    public Find_tModel() {
    }

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String generic) {
        this.generic = generic;
    }

    public Integer getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    /**
     * Keeps the caller's bag by reference, so changing that bag after this call also changes this
     * request.
     */
    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "find_tModel", Find_tModelSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "find_tModel", Find_tModelSerializer.getInstance(), document);
    }

    public static Find_tModel fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Find_tModel) Helper.deserialize("urn:uddi-org:api_v2", "find_tModel", Find_tModelSerializer.getInstance(), xml);
    }

    public static Find_tModel fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Find_tModel) Helper.deserialize("urn:uddi-org:api_v2", "find_tModel", Find_tModelSerializer.getInstance(), element);
    }
}
