package org.ixretia.wasp.dd;

import javax.xml.namespace.QName;

/**
 * A part of a deployment descriptor that has a qualified name.
 */
public interface NamedPart {

    public QName getName();
}
