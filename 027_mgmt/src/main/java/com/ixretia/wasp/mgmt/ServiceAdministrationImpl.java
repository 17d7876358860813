package com.ixretia.wasp.mgmt;

import com.ixretia.wasp.webservice.InterceptorsImpl;
import com.ixretia.wasp.webservice.ServiceInstanceImpl;

import java.util.ArrayList;
import java.util.List;

import org.garnetor.wasp.interceptor.TransportInterceptor;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.InterceptorInfo;
import org.ixretia.wasp.admin.IpFilterInfo;
import org.ixretia.wasp.admin.IpFilterRule;
import org.ixretia.wasp.admin.ServiceEndpoint;
import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.admin.ServiceInstanceInfo;
import org.ixretia.wasp.admin.Version;
import org.ixretia.wasp.mgmt.ServiceAdministration;
import org.ixretia.wasp.webservice.Registry;

/**
 * Administration of the published services: their instances (states 1 disabled, 2 offline,
 * 4 enabled), endpoints and interceptors. Control operations: 2 enable, 4 disable, 32 query,
 * 128 add, 1024 remove.
 */
public class ServiceAdministrationImpl extends MgmtService implements ServiceAdministration {

    private static ServiceAdministrationImpl instance = null;

    private ServiceAdministrationImpl() {
    }

    public static synchronized ServiceAdministrationImpl getInstance() {
        if (instance == null) {
            instance = new ServiceAdministrationImpl();
        }
        return instance;
    }

    public Version getServerVersion() {
        Version version = new Version();
        version.major = 5;
        version.minor = 5;
        version.name = "WASP Server";
        return version;
    }

    public ServiceInstanceInfo[] getServiceInstances() throws AdminServiceException {
        org.ixretia.wasp.webservice.ServiceEndpoint[] endpoints = Registry.getServiceEndpoints();
        ServiceInstanceInfo[] infos = new ServiceInstanceInfo[endpoints.length];
        for (int i = 0; i < endpoints.length; i++) {
            infos[i] = info((ServiceInstanceImpl) endpoints[i].getServiceInstance());
        }
        return infos;
    }

    private static ServiceInstanceInfo info(ServiceInstanceImpl instance) {
        ServiceInstanceInfo info = new ServiceInstanceInfo();
        info.serviceInstance = describe(instance);
        info.state = instance.getState();
        return info;
    }

    private ServiceInstanceImpl instance(ServiceInstance serviceInstance) throws AdminServiceException {
        ServiceInstanceImpl instance = findInstance(serviceInstance);
        if (instance == null) {
            throw new AdminServiceException("No service instance " + serviceInstance);
        }
        return instance;
    }

    public ServiceInstanceInfo getServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        return info(instance(serviceInstance));
    }

    public ServiceEndpointInfo[] getServiceInstanceEndpoints(ServiceInstance serviceInstance) throws AdminServiceException {
        ServiceInstanceImpl instance = instance(serviceInstance);
        List infos = new ArrayList();
        org.ixretia.wasp.webservice.ServiceEndpoint[] endpoints = Registry.getServiceEndpoints();
        for (int i = 0; i < endpoints.length; i++) {
            if (endpoints[i].getServiceInstance() == instance) {
                infos.add(info(endpoints[i]));
            }
        }
        return (ServiceEndpointInfo[]) infos.toArray(new ServiceEndpointInfo[infos.size()]);
    }

    private ServiceEndpointInfo info(org.ixretia.wasp.webservice.ServiceEndpoint rt) {
        ServiceEndpointInfo info = new ServiceEndpointInfo();
        info.serviceEndpoint = new ServiceEndpoint(rt.getPath(), describe((ServiceInstanceImpl) rt.getServiceInstance()));
        info.serviceEndpoint.transportMethod = 2;
        info.debug = detectInterceptor(rt, "debugInterceptor");
        return info;
    }

    public ServiceEndpointInfo[] getServiceInstancesEndpoints(ServiceInstance[] serviceInstances) throws AdminServiceException {
        List infos = new ArrayList();
        for (int i = 0; i < serviceInstances.length; i++) {
            ServiceEndpointInfo[] some = getServiceInstanceEndpoints(serviceInstances[i]);
            for (int j = 0; j < some.length; j++) {
                infos.add(some[j]);
            }
        }
        return (ServiceEndpointInfo[]) infos.toArray(new ServiceEndpointInfo[infos.size()]);
    }

    /**
     * Returns the endpoint of the path, or null when there is none.
     */
    public ServiceEndpointInfo getServiceEndpoint(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        org.ixretia.wasp.webservice.ServiceEndpoint rt =
            serviceEndpoint == null || serviceEndpoint.path == null ? null : Registry.getServiceEndpoint(serviceEndpoint.path);
        return rt == null ? null : info(rt);
    }

    public org.ixretia.wasp.admin.Package getPackage(ServiceInstance serviceInstance) throws AdminServiceException {
        instance(serviceInstance);
        throw new AdminServiceException("Service instance " + serviceInstance + " is not deployed in a package");
    }

    public boolean polymorphismControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException {
        throw new AdminServiceException("Operation not supported.");
    }

    /**
     * 2 enables, 4 disables, 32 only queries; returns the state.
     */
    public int serviceInstanceStateControl(ServiceInstance serviceInstance, int controlOperation) throws AdminServiceException {
        ServiceInstanceImpl instance = instance(serviceInstance);
        switch (controlOperation) {
            case 2:
                instance.setState(org.ixretia.wasp.webservice.ServiceInstance.STATE_ENABLED);
                break;
            case 4:
                instance.setState(org.ixretia.wasp.webservice.ServiceInstance.STATE_DISABLED);
                break;
            case 32:
                break;
            default:
                throw new AdminServiceException("Unknown control operation.");
        }
        return instance.getState();
    }

    public int messageSizeInterceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, int maxMessageLength) throws AdminServiceException {
        throw new AdminServiceException("Operation not supported.");
    }

    public IpFilterInfo ipFilterInterceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, boolean allowedByDefault, IpFilterRule[] ipFilterRules) throws AdminServiceException {
        throw new AdminServiceException("Operation not supported.");
    }

    /**
     * 32 lists the endpoint's interceptors, 128 adds the one the info names at its position,
     * 1024 removes it; returns the interceptors after.
     */
    public InterceptorInfo[] interceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, InterceptorInfo interceptorInfo) throws AdminServiceException {
        org.ixretia.wasp.webservice.ServiceEndpoint rt = getRTServiceEndpoint(serviceEndpoint);
        if (rt == null) {
            throw new AdminServiceException("Service endpoint can't be null!");
        }
        switch (controlOperation) {
            case 32:
                break;
            case 128:
                try {
                    ((InterceptorsImpl) rt.getInterceptors()).addInterceptor(interceptorInfo.name, interceptorInfo.position);
                } catch (IllegalArgumentException e) {
                    throw new AdminServiceException(e.getMessage());
                }
                break;
            case 1024: {
                TransportInterceptor interceptor = interceptorRepository.getInterceptor(interceptorInfo.name);
                if (interceptor == null || !rt.getInterceptors().remove(interceptor)) {
                    throw new AdminServiceException("No interceptor " + interceptorInfo.name + " on " + rt.getPath());
                }
                break;
            }
            default:
                throw new AdminServiceException("Unknown control operation.");
        }
        TransportInterceptor[] all = rt.getInterceptors().values();
        InterceptorInfo[] infos = new InterceptorInfo[all.length];
        for (int i = 0; i < all.length; i++) {
            infos[i] = new InterceptorInfo();
            infos[i].className = all[i].getClass().getName();
            infos[i].position = i;
        }
        return infos;
    }

    public void enableServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        instance(serviceInstance).setState(org.ixretia.wasp.webservice.ServiceInstance.STATE_ENABLED);
    }

    public void disableServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        instance(serviceInstance).setState(org.ixretia.wasp.webservice.ServiceInstance.STATE_DISABLED);
    }

    /**
     * A stopped (offline) instance starts again; a disabled one must be enabled first.
     */
    public void startServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        ServiceInstanceImpl instance = instance(serviceInstance);
        if (instance.getState() == org.ixretia.wasp.webservice.ServiceInstance.STATE_DISABLED) {
            throw new AdminServiceException("Service instance " + serviceInstance + " is disabled");
        }
        instance.setState(org.ixretia.wasp.webservice.ServiceInstance.STATE_ENABLED);
    }

    public void stopServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        instance(serviceInstance).setState(org.ixretia.wasp.webservice.ServiceInstance.STATE_OFFLINE);
    }
}
