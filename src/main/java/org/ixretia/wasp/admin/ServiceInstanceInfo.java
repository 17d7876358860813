package org.ixretia.wasp.admin;

/**
 * A service instance and its state.
 */
public class ServiceInstanceInfo {

    public ServiceInstance serviceInstance;

    public int state;
}
