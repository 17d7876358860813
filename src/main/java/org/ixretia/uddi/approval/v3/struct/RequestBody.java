/*
 * Holds the reply to an approval request as three strings (request id, message, sender) and writes
 * it as a requestBody element through RequestBodySerializer; UDDIStructure.equals and hashCode
 * compare and hash these three fields by reflection.
 */
package org.ixretia.uddi.approval.v3.struct;

import org.ixretia.uddi.approval.v3.serialization.RequestBodySerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An answer to an approval request: its id, a message and the sender.
 */
public class RequestBody extends UDDIStructure {

    protected String requestId;
    protected String message;
    protected String sender;

    public RequestBody() {
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * Returns the structure as XML text, under the same element name and serializer as the DOM
     * form below.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestBody", RequestBodySerializer.getInstance());
    }

    /**
     * Builds the element inside the given document without attaching it; UDDIClientProxy calls
     * this form by reflection and appends the result to the SOAP body.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestBody", RequestBodySerializer.getInstance(), document);
    }
}
