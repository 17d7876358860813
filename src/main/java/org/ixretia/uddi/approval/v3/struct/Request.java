/*
 * Adds the affected keys and a message to the fields inherited from RequestSummary. A Request is
 * read from the request element of the approval namespace through RequestDeserializer, and this
 * class has no toXML of its own.
 */
package org.ixretia.uddi.approval.v3.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.approval.v3.serialization.RequestDeserializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.w3c.dom.Element;

/**
 * An approval request: id, requestor, time, the keys it is about and its message.
 */
public class Request extends RequestSummary {

    /**
     * Null until set or read; the getter returns the stored object.
     */
    protected ApprovalKeys approvalKeys;
    protected String message;

    public Request() {
    }

    public ApprovalKeys getApprovalKeys() {
        return approvalKeys;
    }

    public void setApprovalKeys(ApprovalKeys approvalKeys) {
        this.approvalKeys = approvalKeys;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The cast assumes that RequestDeserializer yields a Request; any other type fails with
     * ClassCastException.
     */
    public static Request fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Request) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "request", RequestDeserializer.getInstance(), xml);
    }

    public static Request fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Request) Helper.deserialize("http://ixretia.com/uddi/approval/5.0", "request", RequestDeserializer.getInstance(), element);
    }
}
