package org.ixretia.wasp.dd;

import javax.xml.namespace.QName;

/**
 * A service endpoint of a deployment descriptor: its path and the instance it serves.
 */
public interface ServiceEndpoint {

    public QName getName();

    public String getPath();

    public ServiceInstance getServiceInstance();

    /**
     * 1 SOAP service, 2 raw service.
     */
    public int getServiceType();

    public Documentation getDocumentation();

    public QName getWsdlServiceQName();

    public String getWsdlURI();

    public Processing getProcessing();

    public Configuration getConfiguration();
}
