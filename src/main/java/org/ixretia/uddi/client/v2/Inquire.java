package org.ixretia.uddi.client.v2;

/**
 * The UDDI version 2 inquiry API; WS-Discovery opens it for version 2 and 3
 * registries and calls the version 1 API.
 */
public interface Inquire {
}
