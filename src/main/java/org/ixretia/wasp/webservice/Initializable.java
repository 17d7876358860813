package org.ixretia.wasp.webservice;

/**
 * A service implementation told when it is published (before its first call) and when it is
 * unpublished.
 */
public interface Initializable {

    public void init(ServiceInstance serviceInstance);

    public void destroy();
}
