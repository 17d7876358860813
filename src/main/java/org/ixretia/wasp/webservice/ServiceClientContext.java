package org.ixretia.wasp.webservice;

import java.util.HashMap;
import java.util.Map;

/**
 * The data a client of a service keeps from call to call.
 */
public class ServiceClientContext {

    private Map contextData = new HashMap();

    public Map getContextData() {
        return contextData;
    }
}
