/*
 * Adds auth info to the fields inherited from RequestBody and writes the result as the reject
 * element of the approval namespace through RejectSerializer; this class defines no way to read it
 * back.
 */
package org.ixretia.uddi.approval.v3.struct;

import org.ixretia.uddi.approval.v3.serialization.RejectSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The reject message: an approval request refused by the approver.
 */
public class Reject extends RequestBody {

    protected String authInfo;

    public Reject() {
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "reject", RejectSerializer.getInstance());
    }

    /**
     * Builds the element with the caller's Document.
     */
    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "reject", RejectSerializer.getInstance(), document);
    }
}
