/*
 * Declares the administration operations over deployed service instances and their endpoints:
 * listing and looking them up, mapping an instance to its package, and controlling instance state,
 * polymorphism, message size, IP filters and interceptors. Instances and endpoints are named by
 * ServiceInstance and ServiceEndpoint values. Every operation except the version query may throw
 * AdminServiceException.
 */
package org.ixretia.wasp.admin;

/**
 * Administration of the deployed service instances and their endpoints.
 */
public interface ServiceAdministration {

    public Version getServerVersion();

    public ServiceInstanceInfo[] getServiceInstances() throws AdminServiceException;

    public ServiceInstanceInfo getServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException;

    public ServiceEndpointInfo[] getServiceInstanceEndpoints(ServiceInstance serviceInstance) throws AdminServiceException;

    /**
     * Batch form of getServiceInstanceEndpoints, taking several instances in one call.
     */
    public ServiceEndpointInfo[] getServiceInstancesEndpoints(ServiceInstance[] serviceInstances) throws AdminServiceException;

    public ServiceEndpointInfo getServiceEndpoint(ServiceEndpoint serviceEndpoint) throws AdminServiceException;

    public Package getPackage(ServiceInstance serviceInstance) throws AdminServiceException;

    /**
     * Each control method selects its action through the int controlOperation code and returns a
     * value of its own type: a flag, a count, the filter or the interceptor list.
     */
    public boolean polymorphismControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException;

    public int serviceInstanceStateControl(ServiceInstance serviceInstance, int controlOperation) throws AdminServiceException;

    public int messageSizeInterceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, int maxMessageLength) throws AdminServiceException;

    /**
     * The default verdict and the rule array travel in with the operation code, and the endpoint's
     * filter comes back as an IpFilterInfo.
     */
    public IpFilterInfo ipFilterInterceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, boolean allowedByDefault, IpFilterRule[] ipFilterRules) throws AdminServiceException;

    public InterceptorInfo[] interceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, InterceptorInfo interceptorInfo) throws AdminServiceException;

    /**
     * Enabling and disabling are separate calls from starting and stopping, which follow as their
     * own pair.
     */
    public void enableServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException;

    public void disableServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException;

    public void startServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException;

    public void stopServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException;
}
