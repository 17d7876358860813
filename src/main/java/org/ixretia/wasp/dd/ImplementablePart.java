package org.ixretia.wasp.dd;

/**
 * A part of a deployment descriptor implemented by a class.
 */
public interface ImplementablePart {

    public String getImplementationClass();
}
