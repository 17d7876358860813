/*
 * Read-only description of a deployed interceptor, with getters and no setters.
 */
package org.ixretia.wasp.dd;

import javax.xml.namespace.QName;

/**
 * An interceptor the package deploys.
 */
public interface Interceptor {

    public QName getName();

    public String getImplementationClass();

    /**
     * Incoming and outgoing messages each have their own flag.
     */
    public boolean isProcessingInMessages();

    public boolean isProcessingOutMessages();

    public Configuration getConfiguration();
}
