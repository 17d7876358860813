/*
 * Holds the outcome of a call as a list of results, on top of the inherited response fields.
 * Helper reads and writes it with the version 2 namespace, the element name dispositionReport and
 * the shared DispositionReportSerializer. isSuccess scans the results to give a single yes-or-no
 * answer.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.DispositionReportSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The outcome of a call (UDDI version 2).
 */
public class DispositionReport extends OperatorResponse {

    protected ResultArrayList resultArrayList;

    public DispositionReport() {
    }

    public ResultArrayList getResultArrayList() {
        return resultArrayList;
    }

    public void setResultArrayList(ResultArrayList resultArrayList) {
        this.resultArrayList = resultArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "dispositionReport", DispositionReportSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "dispositionReport", DispositionReportSerializer.getInstance(), document);
    }

    public static DispositionReport fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v2", "dispositionReport", DispositionReportSerializer.getInstance(), xml);
    }

    public static DispositionReport fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (DispositionReport) Helper.deserialize("urn:uddi-org:api_v2", "dispositionReport", DispositionReportSerializer.getInstance(), element);
    }

    /**
     * Whether every result is a success (errno 0).
     */
    public boolean isSuccess() {
        // The null check sits in the loop condition, so a missing list and an empty list both end
        // the loop at once and return true.
        for (int i = 0; resultArrayList != null && i < resultArrayList.size(); i++) {
            Integer errno = resultArrayList.get(i).getErrno();
            // A result without an errno counts as success; only a non-zero code fails. Example:
            // errnos 0, null, 5 return false at the third item, while 0 and null alone return
            // true.
            if (errno != null && errno.intValue() != 0) return false;
        }
        return true;
    }
}
