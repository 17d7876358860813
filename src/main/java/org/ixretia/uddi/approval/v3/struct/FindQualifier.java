package org.ixretia.uddi.approval.v3.struct;

import org.ixretia.uddi.client.base.UDDIStructure;

/**
 * A find qualifier of an approval request search.
 */
public class FindQualifier extends UDDIStructure {

    protected String value;

    public FindQualifier() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
