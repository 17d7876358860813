/*
 * Builds the getRequest element of the approval namespace from a request id and auth info. The
 * message is only written, through GetRequestSerializer via the approval Helper.
 */
package org.ixretia.uddi.approval.v3.struct;

import org.ixretia.uddi.approval.v3.serialization.GetRequestSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The get_request message: one approval request by its id.
 */
public class GetRequest extends UDDIStructure {

    /**
     * Both fields are null until set.
     */
    protected String requestId;
    protected String authInfo;

    public GetRequest() {
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "getRequest", GetRequestSerializer.getInstance());
    }

    /**
     * Builds the element with the caller's Document instead of producing a string.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "getRequest", GetRequestSerializer.getInstance(), document);
    }
}
