/*
 * Holds a get_businessDetail request: a generic value and a list of business keys, with no
 * authorization fields. Helper reads and writes it with the version 2 namespace, the element name
 * get_businessDetail and the shared Get_businessDetailSerializer.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.Get_businessDetailSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The get_businessDetail message (UDDI version 2).
 */
public class Get_businessDetail extends UDDIStructure {

    protected String generic;
    /**
     * An untyped UDDIList that stays null until set or parsed. This class has no add method, so a
     * caller builds the list and passes it to the setter.
     */
    protected UDDIList businessKeyArrayList;

    public Get_businessDetail() {
    }

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String generic) {
        this.generic = generic;
    }

    public UDDIList getBusinessKeyArrayList() {
        return businessKeyArrayList;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up in this
     * request.
     */
    public void setBusinessKeyArrayList(UDDIList businessKeyArrayList) {
        this.businessKeyArrayList = businessKeyArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "get_businessDetail", Get_businessDetailSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "get_businessDetail", Get_businessDetailSerializer.getInstance(), document);
    }

    public static Get_businessDetail fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Get_businessDetail) Helper.deserialize("urn:uddi-org:api_v2", "get_businessDetail", Get_businessDetailSerializer.getInstance(), xml);
    }

    public static Get_businessDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Get_businessDetail) Helper.deserialize("urn:uddi-org:api_v2", "get_businessDetail", Get_businessDetailSerializer.getInstance(), element);
    }
}
