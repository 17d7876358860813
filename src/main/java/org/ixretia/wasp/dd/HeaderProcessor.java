package org.ixretia.wasp.dd;

import java.util.Set;

import javax.xml.namespace.QName;

/**
 * A processor of SOAP headers.
 */
public interface HeaderProcessor {

    public QName getName();

    public String getImplementationClass();

    public boolean isProcessingInFaultMessages();

    public boolean isProcessingOutFaultMessages();

    public boolean isProcessingInMessages();

    public boolean isProcessingOutMessages();

    public boolean isNeedsBody();

    /**
     * The QNames of the headers it understands.
     */
    public Set getUnderstoodHeaders();

    public Configuration getConfiguration();
}
