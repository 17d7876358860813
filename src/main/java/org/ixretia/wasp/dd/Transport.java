/*
 * Read-only description of a deployed transport: name, implementing class, scheme and
 * configuration.
 */
package org.ixretia.wasp.dd;

import javax.xml.namespace.QName;

/**
 * A transport the package deploys.
 */
public interface Transport {

    public QName getName();

    public String getImplementationClass();

    public String getScheme();

    public Configuration getConfiguration();
}
