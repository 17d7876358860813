package com.ixretia.wasp.management.console.web.data;

import org.ixretia.wasp.admin.ServiceEndpointInfo;

/**
 * A row of the runtime list: an endpoint and the state of its service instance.
 */
public class ServiceEndpointView {

    public ServiceEndpointInfo endpointInfo;

    public int state;

    public ServiceEndpointView(ServiceEndpointInfo endpointInfo, int state) {
        this.endpointInfo = endpointInfo;
        this.state = state;
    }
}
