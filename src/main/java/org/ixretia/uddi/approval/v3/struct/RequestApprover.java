/*
 * Carries the keys of changed entities, the requestor's name, a message and auth info, and
 * converts them to and from the requestApprover element of the approval namespace. Writing uses
 * RequestApproverSerializer and reading uses RequestApproverDeserializer, both via the approval
 * Helper.
 */
package org.ixretia.uddi.approval.v3.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.v3.serialization.RequestApproverDeserializer;
import org.ixretia.uddi.approval.v3.serialization.RequestApproverSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The request_approver message: asks for the approval of the changes of the keys.
 */
public class RequestApprover extends UDDIStructure {

    /**
     * All four fields are null until set; approvalKeys is held by reference, so later changes to
     * it show in XML written afterwards.
     */
    protected ApprovalKeys approvalKeys;
    protected String requestorName;
    protected String message;
    protected String authInfo;

    public RequestApprover() {
    }

    public ApprovalKeys getApprovalKeys() {
        return approvalKeys;
    }

    public void setApprovalKeys(ApprovalKeys approvalKeys) {
        this.approvalKeys = approvalKeys;
    }

    public String getRequestorName() {
        return requestorName;
    }

    public void setRequestorName(String requestorName) {
        this.requestorName = requestorName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * The namespace and element name are repeated in both fromXML methods and must stay equal for
     * written XML to read back.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestApprover", RequestApproverSerializer.getInstance());
    }

    /**
     * Builds the element with the caller's Document.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestApprover", RequestApproverSerializer.getInstance(), document);
    }

    /**
     * The cast relies on the deserializer returning a RequestApprover.
     */
    public static RequestApprover fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (RequestApprover) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "requestApprover", RequestApproverDeserializer.getInstance(), xml);
    }

    public static RequestApprover fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (RequestApprover) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "requestApprover", RequestApproverDeserializer.getInstance(), element);
    }
}
