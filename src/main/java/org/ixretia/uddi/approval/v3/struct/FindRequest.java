/*
 * Builds the findRequest element of the approval namespace from paging values, a requestor name,
 * find qualifiers and auth info. The message is only written, through FindRequestSerializer via
 * the approval Helper; this class defines no way to read it back.
 */
package org.ixretia.uddi.approval.v3.struct;

import org.ixretia.uddi.approval.v3.serialization.FindRequestSerializer;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The find_request message: approval requests of a requestor.
 */
public class FindRequest extends UDDIStructure {

    /**
     * Integer rather than int, so each of these can be left unset as null.
     */
    protected Integer maxRows;
    protected Integer listHead;
    protected String requestorName;
    /**
     * Held by reference and null until set; the getter returns the same list.
     */
    protected FindQualifierArrayList findQualifierArrayList;
    protected String authInfo;

    public FindRequest() {
    }

    public Integer getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }

    public Integer getListHead() {
        return listHead;
    }

    public void setListHead(Integer listHead) {
        this.listHead = listHead;
    }

    public String getRequestorName() {
        return requestorName;
    }

    public void setRequestorName(String requestorName) {
        this.requestorName = requestorName;
    }

    public FindQualifierArrayList getFindQualifierArrayList() {
        return findQualifierArrayList;
    }

    public void setFindQualifierArrayList(FindQualifierArrayList findQualifierArrayList) {
        this.findQualifierArrayList = findQualifierArrayList;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * The namespace and element name here decide the root element of the request, so changing them
     * changes what is sent.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "findRequest", FindRequestSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "http://ixretia.com/uddi/approval/5.0", "findRequest", FindRequestSerializer.getInstance(), document);
    }
}
