package org.ixretia.wasp.webservice;

import java.util.Map;

/**
 * The data of one call, seen by the handlers and the service.
 */
public interface CallContext {

    public Map getContextData();
}
