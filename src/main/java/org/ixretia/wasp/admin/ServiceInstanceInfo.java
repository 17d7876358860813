package org.ixretia.wasp.admin;

/**
 * A service instance and its state.
 */
public class ServiceInstanceInfo implements java.io.Serializable {

    public ServiceInstance serviceInstance;

    public int state;
}
