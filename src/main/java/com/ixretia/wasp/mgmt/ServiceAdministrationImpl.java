/*
 * Acts on the running registry. Instances and endpoints are found by scanning
 * Registry.getServiceEndpoints(), and state changes go straight to the ServiceInstanceImpl.
 * Polymorphism is the only setting that is written to configuration. The message size and IP
 * filter interceptors are made here, inserted at position 0 of the endpoint's chain, and
 * remembered per path in two maps. A remembered interceptor that is no longer in the chain is
 * treated as absent. The single object returned by getInstance holds both maps, and the two
 * methods that change them are synchronized on it.
 */
package com.ixretia.wasp.mgmt;

import com.garnetor.wasp.server.config.ServiceBindingConfig;
import com.ixretia.wasp.admin.interceptor.IpFilterInterceptor;
import com.ixretia.wasp.admin.interceptor.MessageSizeInterceptor;
import com.ixretia.wasp.webservice.InterceptorsImpl;
import com.ixretia.wasp.webservice.ServiceInstanceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.garnetor.config.Configurator;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.interceptor.TransportInterceptor;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.InterceptorInfo;
import org.ixretia.wasp.admin.IpFilterInfo;
import org.ixretia.wasp.admin.IpFilterRule;
import org.ixretia.wasp.admin.PackageException;
import org.ixretia.wasp.admin.PackageInfo;
import org.ixretia.wasp.admin.PackageRepository;
import org.ixretia.wasp.admin.ServiceEndpoint;
import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.admin.ServiceInstanceInfo;
import org.ixretia.wasp.admin.Version;
import org.ixretia.wasp.dd.NamedPart;
import org.ixretia.wasp.mgmt.ServiceAdministration;
import org.ixretia.wasp.webservice.Registry;

/**
 * Administration of the published services: their instances (states 1 disabled, 2 offline,
 * 4 enabled), endpoints and interceptors. Control operations: 2 enable, 4 disable, 32 query,
 * 128 add, 1024 remove; for the IP filter also 65536 add rules, 131072 remove rules. Each
 * endpoint's message size and IP filter interceptors are its own, kept here by path.
 */
public class ServiceAdministrationImpl extends MgmtService implements ServiceAdministration {

    /**
     * Created on the first call of getInstance and kept for the life of the class.
     */
    private static ServiceAdministrationImpl instance = null;

    /** Path to the endpoint's MessageSizeInterceptor. */
    private Map messageSizeInterceptors = new HashMap();

    /** Path to the endpoint's IpFilterInterceptor. */
    private Map ipFilterInterceptors = new HashMap();

    /**
     * Private, so the only object is the one getInstance makes, and all callers share its two
     * interceptor maps.
     */
    private ServiceAdministrationImpl() {
    }

    /**
     * Synchronized so two first callers cannot create two objects with separate maps.
     */
    public static synchronized ServiceAdministrationImpl getInstance() {
        if (instance == null) {
            instance = new ServiceAdministrationImpl();
        }
        return instance;
    }

    /**
     * Fixed values, built as a new object on each call rather than read from the runtime.
     */
    public Version getServerVersion() {
        Version version = new Version();
        version.major = 5;
        version.minor = 5;
        version.name = "WASP Server";
        return version;
    }

    public ServiceInstanceInfo[] getServiceInstances() throws AdminServiceException {
        // An instance that serves several endpoints is reported once. The list remembers instances
        // already seen, using contains (equals). The order follows the first endpoint of each
        // instance.
        org.ixretia.wasp.webservice.ServiceEndpoint[] endpoints = Registry.getServiceEndpoints();
        List instances = new ArrayList();
        List infos = new ArrayList();
        for (int i = 0; i < endpoints.length; i++) {
            ServiceInstanceImpl instance = (ServiceInstanceImpl) endpoints[i].getServiceInstance();
            if (!instances.contains(instance)) {
                instances.add(instance);
                infos.add(info(instance));
            }
        }
        return (ServiceInstanceInfo[]) infos.toArray(new ServiceInstanceInfo[infos.size()]);
    }

    private static ServiceInstanceInfo info(ServiceInstanceImpl instance) {
        ServiceInstanceInfo info = new ServiceInstanceInfo();
        // describe builds the context, target namespace and name, which are the three fields
        // findInstance matches on.
        info.serviceInstance = describe(instance);
        info.state = instance.getState();
        return info;
    }

    /**
     * The same search as findInstance, but a null or unmatched description is an error. The
     * message shows the description through its toString.
     */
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
            // Endpoints are matched by identity with the instance found, not by name.
            if (endpoints[i].getServiceInstance() == instance) {
                infos.add(info(endpoints[i]));
            }
        }
        return (ServiceEndpointInfo[]) infos.toArray(new ServiceEndpointInfo[infos.size()]);
    }

    private ServiceEndpointInfo info(org.ixretia.wasp.webservice.ServiceEndpoint rt) {
        ServiceEndpointInfo info = new ServiceEndpointInfo();
        info.serviceEndpoint = new ServiceEndpoint(rt.getPath(), describe((ServiceInstanceImpl) rt.getServiceInstance()));
        // Every reported endpoint gets transportMethod 2 however it was looked up. The base class
        // picks the POST binding for any value other than 4.
        info.serviceEndpoint.transportMethod = 2;
        // True only when the repository's interceptor named debugInterceptor is in this endpoint's
        // chain. If that name is not registered, the result is false.
        info.debug = detectInterceptor(rt, "debugInterceptor");
        return info;
    }

    public ServiceEndpointInfo[] getServiceInstancesEndpoints(ServiceInstance[] serviceInstances) throws AdminServiceException {
        List infos = new ArrayList();
        // A null array throws NullPointerException. One unknown instance aborts the whole call
        // with AdminServiceException and returns no partial list.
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
        // Unlike the other lookups, a null description, null path or unknown path gives null
        // rather than an exception.
        org.ixretia.wasp.webservice.ServiceEndpoint rt =
            serviceEndpoint == null || serviceEndpoint.path == null ? null : Registry.getServiceEndpoint(serviceEndpoint.path);
        return rt == null ? null : info(rt);
    }

    /**
     * Returns the package the deploy service deployed the instance from, null when the instance
     * is not in a package.
     */
    public org.ixretia.wasp.admin.Package getPackage(ServiceInstance serviceInstance) throws AdminServiceException {
        ServiceInstanceImpl instance = instance(serviceInstance);
        // With no package repository in the context, the result is no package, not an error.
        PackageRepository repository = (PackageRepository) Context.getInstance("org.ixretia.wasp.admin.PackageRepository");
        if (repository == null) {
            return null;
        }
        try {
            PackageInfo[] packages = repository.getAllPackages();
            for (int i = 0; i < packages.length; i++) {
                org.ixretia.wasp.admin.Package pckg = packages[i].pckg;
                // A package is a candidate only if its context and target namespace equal the
                // instance's. Its deployment descriptor is then searched for a service instance
                // whose local name equals the instance name, and the first match in repository
                // order is returned.
                if (!pckg.context.equals(instance.getDeploymentContext()) || !pckg.targetNamespace.equals(instance.getTargetNamespace())) {
                    continue;
                }
                Iterator it = repository.getPackageDDAsObject(pckg).getServiceInstances().values().iterator();
                while (it.hasNext()) {
                    if (((NamedPart) it.next()).getName().getLocalPart().equals(instance.getName())) {
                        return pckg;
                    }
                }
            }
        } catch (PackageException e) {
            // A PackageException is rethrown with its message kept and as the cause.
            throw new AdminServiceException(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 2 turns polymorphism on, 4 off, 32 only queries; returns the setting, kept in the
     * endpoint's binding section.
     */
    public boolean polymorphismControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException {
        // Called only so that a null or unknown endpoint is rejected before any change. Its result
        // is not used.
        endpoint(serviceEndpoint);
        if (controlOperation == 2 || controlOperation == 4) {
            // For 2 or 4 the binding section is made if missing, set and flushed. The value
            // returned is then read back from the section. A query on an endpoint with no section
            // answers false and creates none.
            getServiceEndpointConfig(serviceEndpoint, true).setPolymorphism(controlOperation == 2);
            Configurator.flush();
        } else if (controlOperation != 32) {
            throw new AdminServiceException("Unknown control operation.");
        }
        ServiceBindingConfig binding = getServiceEndpointConfig(serviceEndpoint, false);
        return binding != null && binding.isPolymorphism();
    }

    /**
     * 2 enables, 4 disables, 32 only queries; returns the state.
     */
    public int serviceInstanceStateControl(ServiceInstance serviceInstance, int controlOperation) throws AdminServiceException {
        ServiceInstanceImpl instance = instance(serviceInstance);
        // Example: 32 on a disabled instance changes nothing and returns 1, and 2 on the same
        // instance returns 4.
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

    private org.ixretia.wasp.webservice.ServiceEndpoint endpoint(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        org.ixretia.wasp.webservice.ServiceEndpoint rt = getRTServiceEndpoint(serviceEndpoint);
        if (rt == null) {
            throw new AdminServiceException("Service endpoint can't be null!");
        }
        return rt;
    }

    /**
     * 32 queries, 128 installs or sets the maximum, 1024 removes; returns the maximum message
     * length, -1 when none is set.
     */
    public synchronized int messageSizeInterceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, int maxMessageLength) throws AdminServiceException {
        org.ixretia.wasp.webservice.ServiceEndpoint rt = endpoint(serviceEndpoint);
        // The remembered interceptor counts only while it is still in the chain. If something else
        // removed it, it is ignored here, and 128 then inserts a fresh one that replaces the map
        // entry.
        MessageSizeInterceptor interceptor = (MessageSizeInterceptor) messageSizeInterceptors.get(rt.getPath());
        if (interceptor != null && !rt.getInterceptors().contains(interceptor)) {
            interceptor = null;
        }
        switch (controlOperation) {
            case 32:
                break;
            case 128:
                // Checked before anything is created, so a zero or negative length leaves the
                // chain as it was. For 32 and 1024 the length argument is ignored.
                if (maxMessageLength <= 0) {
                    throw new AdminServiceException("The maximum message length must be positive.");
                }
                if (interceptor == null) {
                    interceptor = new MessageSizeInterceptor(maxMessageLength);
                    messageSizeInterceptors.put(rt.getPath(), interceptor);
                    // Inserted at position 0 of the endpoint's chain and recorded under the path,
                    // so later calls find it.
                    rt.getInterceptors().insert(interceptor, 0);
                }
                interceptor.setMaxMessageLength(maxMessageLength);
                break;
            case 1024:
                if (interceptor != null) {
                    rt.getInterceptors().remove(interceptor);
                    messageSizeInterceptors.remove(rt.getPath());
                    interceptor = null;
                }
                break;
            default:
                throw new AdminServiceException("Unknown control operation.");
        }
        // Example: 32 with none installed gives -1. Then 128 with 500 gives 500, 128 with 800
        // updates the same interceptor and gives 800, and 1024 gives -1.
        return interceptor == null ? -1 : interceptor.getMaxMessageLength();
    }

    /**
     * 32 queries, 128 installs the filter (or sets its default), 1024 removes it, 65536 adds the
     * rules, 131072 removes them; returns the filter's default and rules, null when none is
     * installed.
     */
    public synchronized IpFilterInfo ipFilterInterceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, boolean allowedByDefault, IpFilterRule[] ipFilterRules) throws AdminServiceException {
        org.ixretia.wasp.webservice.ServiceEndpoint rt = endpoint(serviceEndpoint);
        IpFilterInterceptor filter = (IpFilterInterceptor) ipFilterInterceptors.get(rt.getPath());
        if (filter != null && !rt.getInterceptors().contains(filter)) {
            filter = null;
        }
        // Rule changes need an installed filter. Checking before the switch lets the rule cases
        // use filter without a null test.
        if (filter == null && (controlOperation == 65536 || controlOperation == 131072)) {
            throw new AdminServiceException("No IP filter on " + rt.getPath());
        }
        switch (controlOperation) {
            case 32:
                break;
            case 128:
                if (filter == null) {
                    filter = new IpFilterInterceptor(allowedByDefault);
                    ipFilterInterceptors.put(rt.getPath(), filter);
                    rt.getInterceptors().insert(filter, 0);
                }
                // For an existing filter, 128 only changes the default and keeps its rules.
                filter.setAllowedByDefault(allowedByDefault);
                break;
            case 1024:
                if (filter != null) {
                    rt.getInterceptors().remove(filter);
                    ipFilterInterceptors.remove(rt.getPath());
                    filter = null;
                }
                break;
            case 65536:
                for (int i = 0; ipFilterRules != null && i < ipFilterRules.length; i++) {
                    try {
                        // Each rule is checked and then added straight away, so the address must
                        // pass isAllowed without throwing, and a non-empty netmask must resolve
                        // through InetAddress.getByName. If a later rule fails, the rules before
                        // it stay added.
                        filter.isAllowed(ipFilterRules[i].address);
                        if (ipFilterRules[i].netmask != null && ipFilterRules[i].netmask.length() > 0) {
                            java.net.InetAddress.getByName(ipFilterRules[i].netmask);
                        }
                    } catch (Exception e) {
                        throw new AdminServiceException("Bad IP filter rule " + ipFilterRules[i].address + "/" + ipFilterRules[i].netmask);
                    }
                    filter.addRule(ipFilterRules[i]);
                }
                break;
            case 131072:
                for (int i = 0; ipFilterRules != null && i < ipFilterRules.length; i++) {
                    // Removal stops at the first rule the filter does not hold, and rules earlier
                    // in the array stay removed.
                    if (!filter.removeRule(ipFilterRules[i])) {
                        throw new AdminServiceException("No IP filter rule " + ipFilterRules[i].address + " on " + rt.getPath());
                    }
                }
                break;
            default:
                throw new AdminServiceException("Unknown control operation.");
        }
        // After 1024, or a query on an endpoint with no filter, the result is null rather than an
        // empty info.
        if (filter == null) {
            return null;
        }
        IpFilterInfo info = new IpFilterInfo();
        info.allowedByDefault = filter.isAllowedByDefault();
        info.ipFilterRules = filter.getRules();
        return info;
    }

    /**
     * 32 lists the endpoint's interceptors, 128 adds the one the info names at its position,
     * 1024 removes it; returns the interceptors after.
     */
    public InterceptorInfo[] interceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, InterceptorInfo interceptorInfo) throws AdminServiceException {
        // 64 needs no endpoint. It lists every name in the repository with its interceptor's class
        // name and sets no position or direction.
        if (controlOperation == 64) {
            // all the interceptors of the server, by name
            String[] names = interceptorRepository.getInterceptorNames();
            InterceptorInfo[] infos = new InterceptorInfo[names.length];
            for (int i = 0; i < names.length; i++) {
                infos[i] = new InterceptorInfo();
                infos[i].name = names[i];
                infos[i].className = interceptorRepository.getInterceptor(names[i]).getClass().getName();
            }
            return infos;
        }
        // Every other operation needs an endpoint. A null description or path is rejected here,
        // and an unknown path throws in getRTServiceEndpoint.
        org.ixretia.wasp.webservice.ServiceEndpoint rt = getRTServiceEndpoint(serviceEndpoint);
        if (rt == null) {
            throw new AdminServiceException("Service endpoint can't be null!");
        }
        switch (controlOperation) {
            case 32:
            // 16384 is handled like 32: it only lists.
            case 16384:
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
                // The interceptor is found by repository name and must be in the chain. An unknown
                // name and a remove that returns false give the same error.
                if (interceptor == null || !rt.getInterceptors().remove(interceptor)) {
                    throw new AdminServiceException("No interceptor " + interceptorInfo.name + " on " + rt.getPath());
                }
                break;
            }
            default:
                throw new AdminServiceException("Unknown control operation.");
        }
        // The listing shows the chain after the change, and position is the index in values().
        TransportInterceptor[] all = rt.getInterceptors().values();
        InterceptorInfo[] infos = new InterceptorInfo[all.length];
        for (int i = 0; i < all.length; i++) {
            infos[i] = new InterceptorInfo();
            infos[i].className = all[i].getClass().getName();
            infos[i].name = nameOf(all[i]);
            infos[i].position = i;
            // a transport interceptor sees the request and the response
            infos[i].direction = 3;
        }
        return infos;
    }

    /**
     * The repository's name of the interceptor, else its class name.
     */
    private String nameOf(TransportInterceptor interceptor) {
        // Interceptors are compared by identity. An interceptor not registered in the repository
        // under any name reports its class name instead.
        String[] names = interceptorRepository.getInterceptorNames();
        for (int i = 0; i < names.length; i++) {
            if (interceptorRepository.getInterceptor(names[i]) == interceptor) {
                return names[i];
            }
        }
        return interceptor.getClass().getName();
    }

    public void enableServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        // Sets enabled from any state, offline included, without the disabled check that
        // startServiceInstance makes.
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
        // Only the disabled state is refused, and an instance that is already enabled is simply
        // set enabled again.
        if (instance.getState() == org.ixretia.wasp.webservice.ServiceInstance.STATE_DISABLED) {
            throw new AdminServiceException("Service instance " + serviceInstance + " is disabled");
        }
        instance.setState(org.ixretia.wasp.webservice.ServiceInstance.STATE_ENABLED);
    }

    public void stopServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        // Sets offline from any state. Example: a disabled instance that is stopped becomes
        // offline, and startServiceInstance then accepts it.
        instance(serviceInstance).setState(org.ixretia.wasp.webservice.ServiceInstance.STATE_OFFLINE);
    }
}
