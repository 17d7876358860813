/*
 * Holds a find_business request: a list of tModel keys, a generic value and a row limit. Unlike
 * the delete requests it carries no authorization fields, because it extends UDDIStructure
 * directly. Helper handles both XML directions with the version 2 namespace, the element name
 * find_business and the shared Find_businessSerializer.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.Find_businessSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The find_business message: businesses by the tModels their bindings reference (UDDI version 2).
 */
public class Find_business extends UDDIStructure {

    protected String generic;
    /**
     * Boxed, so it can be null as well as any int; nothing here checks for zero or negative
     * values.
     */
    protected Integer maxRows;
    /**
     * An untyped UDDIList, and nothing in this class checks what its items are.
     */
    protected UDDIList tModelKeyArrayList;

    public Find_business() {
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

    public UDDIList getTModelKeyArrayList() {
        return tModelKeyArrayList;
    }

    public void setTModelKeyArrayList(UDDIList tModelKeyArrayList) {
        this.tModelKeyArrayList = tModelKeyArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "find_business", Find_businessSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "find_business", Find_businessSerializer.getInstance(), document);
    }

    public static Find_business fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Find_business) Helper.deserialize("urn:uddi-org:api_v2", "find_business", Find_businessSerializer.getInstance(), xml);
    }

    public static Find_business fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Find_business) Helper.deserialize("urn:uddi-org:api_v2", "find_business", Find_businessSerializer.getInstance(), element);
    }
}
