/*
 * Holds the id, requestor name and time shared by request structures; subclasses such as
 * RequestInfo add the XML form.
 */
package org.ixretia.uddi.approval.v3.struct;

import org.ixretia.uddi.client.base.UDDIStructure;

/**
 * What names an approval request: its id, the requestor and the time.
 */
public abstract class RequestSummary extends UDDIStructure {

    /**
     * UDDIStructure.equals and hashCode walk declared fields from the runtime class up to
     * UDDIStructure, so these three fields take part in the equality of every subclass.
     */
    protected String requestId;
    protected String requestorName;
    protected java.util.Date time;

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
}
