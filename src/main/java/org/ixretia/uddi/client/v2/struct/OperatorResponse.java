package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;

/**
 * An answer of an operator site (UDDI version 2): the version of the API, the operator and whether
 * the answer was truncated.
 */
public abstract class OperatorResponse extends UDDIStructure {

    protected String generic;
    protected String operator;
    protected String truncated;

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String generic) {
        this.generic = generic;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getTruncated() {
        return truncated;
    }

    public void setTruncated(String truncated) {
        this.truncated = truncated;
    }
}
