package org.ixretia.wasp.dd;

/**
 * A part of a deployment descriptor that has documentation.
 */
public interface DocumentablePart {

    public Documentation getDocumentation();
}
