package org.ixretia.wasp.dd;

import javax.xml.namespace.QName;

/**
 * A service instance of a deployment descriptor (a NamedPart): the class that implements it.
 */
public interface ServiceInstance {

    public QName getName();

    public Long getTTL();

    public String getImplementationClass();

    public Integer getMaxInstances();

    public boolean isPreload();

    public Configuration getConfiguration();
}
