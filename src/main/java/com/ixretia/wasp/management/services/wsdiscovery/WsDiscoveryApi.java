package com.ixretia.wasp.management.services.wsdiscovery;

import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryMgmtApi;

/** Management API for WS-Discovery Support service. */

public interface WsDiscoveryApi extends org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryApi,
		WsDiscoveryMgmtApi {
}
