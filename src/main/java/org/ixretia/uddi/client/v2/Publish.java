package org.ixretia.uddi.client.v2;

/**
 * The UDDI version 2 publish API; WS-Discovery opens it for version 2 and 3
 * registries and calls the version 1 API.
 */
public interface Publish {
}
