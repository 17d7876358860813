package org.ixretia.uddi.approval.v3.struct;

import org.ixretia.uddi.approval.v3.serialization.RequestInfoSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An approval request as a list shows it: id, requestor and time.
 */
public class RequestInfo extends UDDIStructure {

    protected String requestId;
    protected String requestorName;
    protected java.util.Date time;

    public RequestInfo() {
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestorName() {
        return requestorName;
    }

    public void setRequestorName(String requestorName) {
        this.requestorName = requestorName;
    }

    public java.util.Date getTime() {
        return time;
    }

    public void setTime(java.util.Date time) {
        this.time = time;
    }

    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestInfo", RequestInfoSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestInfo", RequestInfoSerializer.getInstance(), document);
    }
}
