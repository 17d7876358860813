package org.ixretia.uddi.client.base;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;

/**
 * Base of the UDDI structures: validation and cloning.
 */
public abstract class UDDIObject implements Cloneable, Serializable {

    /**
     * Checks that the mandatory fields are set; the base has none.
     */
    public void check() throws InvalidParameterException {
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
