package org.garnetor.webservice.server;

/**
 * A service implementation told when it is published (init) and unpublished (destroy).
 */
public interface Initializable {

    public void init(WebServiceContext serviceContext);

    public void destroy();
}
