/*
 * Adds no fields to RequestSummary and only supplies the XML form, written as a requestInfo
 * element through RequestInfoSerializer.
 */
package org.ixretia.uddi.approval.v3.struct;

import org.ixretia.uddi.approval.v3.serialization.RequestInfoSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An approval request as a list shows it: id, requestor and time.
 */
public class RequestInfo extends RequestSummary {

    public RequestInfo() {
    }

    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestInfo", RequestInfoSerializer.getInstance());
    }

    /**
     * UDDIClientProxy finds this method by reflection when a RequestInfo is the argument of an API
     * call.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "requestInfo", RequestInfoSerializer.getInstance(), document);
    }
}
