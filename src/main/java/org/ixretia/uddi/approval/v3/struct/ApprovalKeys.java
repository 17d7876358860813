/*
 * Holds four lists of entity keys, for businesses, services, binding templates and tModels, and
 * converts them to and from the approvalKeys element of the approval namespace. The lists line up,
 * in that order, with the four parts of ApprovalKeysSerializer.XML. Writing uses
 * ApprovalKeysSerializer and reading uses ApprovalKeysDeserializer, both via the approval Helper.
 */
package org.ixretia.uddi.approval.v3.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.v3.serialization.ApprovalKeysDeserializer;
import org.ixretia.uddi.approval.v3.serialization.ApprovalKeysSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The keys of the entities an approval request is about.
 */
public class ApprovalKeys extends UDDIStructure {

    /**
     * These are plain UDDIList fields with no typed wrapper, so nothing here checks what kind of
     * element they hold; all four are null until set.
     */
    protected UDDIList businessKeyArrayList;
    protected UDDIList serviceKeyArrayList;
    protected UDDIList bindingKeyArrayList;
    protected UDDIList tModelKeyArrayList;

    public ApprovalKeys() {
    }

    /**
     * Returns the stored list, not a copy.
     */
    public UDDIList getBusinessKeyArrayList() {
        return businessKeyArrayList;
    }

    public void setBusinessKeyArrayList(UDDIList businessKeyArrayList) {
        this.businessKeyArrayList = businessKeyArrayList;
    }

    public UDDIList getServiceKeyArrayList() {
        return serviceKeyArrayList;
    }

    public void setServiceKeyArrayList(UDDIList serviceKeyArrayList) {
        this.serviceKeyArrayList = serviceKeyArrayList;
    }

    public UDDIList getBindingKeyArrayList() {
        return bindingKeyArrayList;
    }

    public void setBindingKeyArrayList(UDDIList bindingKeyArrayList) {
        this.bindingKeyArrayList = bindingKeyArrayList;
    }

    public UDDIList getTModelKeyArrayList() {
        return tModelKeyArrayList;
    }

    public void setTModelKeyArrayList(UDDIList tModelKeyArrayList) {
        this.tModelKeyArrayList = tModelKeyArrayList;
    }

    /**
     * The namespace and element name are repeated in fromXML and must stay equal for a round trip.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeysSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeysSerializer.getInstance(), document);
    }

    /**
     * The cast assumes that the deserializer, built with ApprovalKeys.class, returns an
     * ApprovalKeys.
     */
    public static ApprovalKeys fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (ApprovalKeys) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeysDeserializer.getInstance(), xml);
    }

    public static ApprovalKeys fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (ApprovalKeys) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "approvalKeys", ApprovalKeysDeserializer.getInstance(), element);
    }
}
