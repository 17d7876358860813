/*
 * Holds a requestor name and the entities it wants to save, and converts itself to and from the
 * checkRequest element of the approval checker namespace. Writing goes through
 * CheckRequestSerializer and reading through CheckRequestDeserializer, both via the checker
 * Helper.
 */
package org.ixretia.uddi.approval.checker.v3.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.checker.v3.serialization.CheckRequestDeserializer;
import org.ixretia.uddi.approval.checker.v3.serialization.CheckRequestSerializer;
import org.ixretia.uddi.approval.checker.v3.util.Helper;
import org.ixretia.uddi.approval.v3.struct.ApprovalEntitiesDetail;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The checkRequest message: may the requestor save these entities without approval?
 */
public class CheckRequest extends UDDIStructure {

    /**
     * Held by reference; the getter returns the same object, so changes made to it show in XML
     * written afterwards.
     */
    protected ApprovalEntitiesDetail approvalEntitiesDetail;
    protected String requestorName;

    public CheckRequest() {
    }

    public ApprovalEntitiesDetail getApprovalEntitiesDetail() {
        return approvalEntitiesDetail;
    }

    public void setApprovalEntitiesDetail(ApprovalEntitiesDetail approvalEntitiesDetail) {
        this.approvalEntitiesDetail = approvalEntitiesDetail;
    }

    public String getRequestorName() {
        return requestorName;
    }

    public void setRequestorName(String requestorName) {
        this.requestorName = requestorName;
    }

    /**
     * The namespace and element name here must stay the same as in both fromXML methods, or
     * written XML can no longer be read back.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval_checker/5.0", "checkRequest", CheckRequestSerializer.getInstance());
    }

    /**
     * Builds the element with the given Document instead of producing a string.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval_checker/5.0", "checkRequest", CheckRequestSerializer.getInstance(), document);
    }

    /**
     * The cast depends on the deserializer returning a CheckRequest; any other type fails with
     * ClassCastException.
     */
    public static CheckRequest fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (CheckRequest) Helper.deserialize("http://ixretia.com/uddi/approval_checker/5.0", "checkRequest", CheckRequestDeserializer.getInstance(), xml);
    }

    public static CheckRequest fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (CheckRequest) Helper.deserialize("http://ixretia.com/uddi/approval_checker/5.0", "checkRequest", CheckRequestDeserializer.getInstance(), element);
    }
}
