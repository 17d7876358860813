package org.ixretia.wasp.dd;

/**
 * A service instance of a deployment descriptor (a NamedPart).
 */
public interface ServiceInstance {
}
