package org.ixretia.wasp.webservice;

/**
 * What processes calls: a service endpoint on the server or a service client.
 */
public interface Processing {
}
