/*
 * Adapts an older service and package administration interface onto the newer admin API and
 * package repository. Every operation addresses service instances and packages keyed by the fixed
 * context and target namespace constants plus a caller-supplied name. The lifecycle and debug
 * methods forward to the admin service and wrap its failures in ServiceAdminException. The listing
 * methods fetch the newer records, keep only those under the fixed keys, and convert each one into
 * the old info structures. Numeric instance states pass through serviceState2Int before they are
 * returned, and package conversion also reads each package's deployment descriptor.
 */
package com.ixretia.wasp.admin.old;

import com.garnetor.wasp.admin.ServiceAdminException;
import com.garnetor.wasp.server.DisabledServiceException;
import com.ixretia.wasp.ServiceManagerImpl;
import com.ixretia.wasp.mgmt.MgmtService;
import com.ixretia.wasp.mgmt.SecureAdminServiceImpl;
import com.ixretia.wasp.mgmt.ServiceAdministrationImpl;
import com.ixretia.wasp.webservice.RegistryImpl;
import com.ixretia.wasp.webservice.ServiceInstanceImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.garnetor.wasp.Context;
import org.garnetor.wasp.types.MessageAttachment;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.PackageException;
import org.ixretia.wasp.admin.PackageRepository;
import org.ixretia.wasp.admin.ServiceEndpoint;
import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.admin.ServiceInstanceInfo;
import org.ixretia.wasp.admin.old.PackageInfo;
import org.ixretia.wasp.admin.old.ServiceAdminInterface;
import org.ixretia.wasp.admin.old.ServiceInfo;
import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.NamedPart;
import org.ixretia.wasp.mgmt.AdminService;
import org.ixretia.wasp.mgmt.ServiceAdministration;
import org.ixretia.wasp.mgmt.ServiceMonitoring;

public class ServiceAdminService implements ServiceAdminInterface {
    /**
     * Together with WASP30_CONTEXT, this fixes the key under which every instance and package is
     * addressed, and the listing filters keep only records carrying both values.
     */
    public static final String WASP30_TARGET_NAMESPACE = "http://ixretia.com/wasp/app/3.0";
    public static final String WASP30_CONTEXT = "";

    //Old ServiceAdminInterface constants.
    private static final int _Disabled = 0;
    /**
     * Old state codes returned to callers; serviceState2Int chooses among these values.
     */
    private static final int _Offline = 1;
    private static final int _Enabled = 2;
    private static final int _Active = 3;
    private static final int _Stopping = 4;
    private static final int _Stopped = 5;

    /**
     * Resolved by name from Context when the object is created and may be null; getPackages checks
     * for that, but getPackage and packageNew2Old call it directly.
     */
    private PackageRepository packageRepository = (PackageRepository) Context.getInstance("org.ixretia.wasp.admin.PackageRepository");
    private AdminService adminService;
    private boolean filterOutObsolete;

    public ServiceAdminService() {
        // Later calls cast this object to ServiceAdministration and ServiceMonitoring, so it must
        // implement both or those calls fail with ClassCastException.
        adminService = SecureAdminServiceImpl.getApiInstance();
        // Set to true here and not changed anywhere in this class, so getServices and getPackages
        // always apply the context and namespace filter.
        filterOutObsolete = true;
    }

    /**
     * Builds the instance key from the two constants plus the given endpoint name; the enable,
     * disable and stop methods below follow the same pattern, each turning an
     * AdminServiceException into a ServiceAdminException with the cause attached.
     */
    public void startService(String serviceEndpoint) throws ServiceAdminException {
        try {
            ((ServiceAdministration) adminService).startServiceInstance(new org.ixretia.wasp.admin.ServiceInstance(WASP30_CONTEXT, WASP30_TARGET_NAMESPACE, serviceEndpoint));
        } catch (AdminServiceException e) {
            throw new ServiceAdminException("Unable to manage the service.", e);
        }
    }

    /**
     * @see org.ixretia.wasp.admin.old.ServiceAdminInterface#stopService(String)
     */
    public void stopService(String name) throws ServiceAdminException {
        try {
            ((ServiceAdministration) adminService).stopServiceInstance(new org.ixretia.wasp.admin.ServiceInstance(WASP30_CONTEXT, WASP30_TARGET_NAMESPACE, name));
        } catch (AdminServiceException e) {
            throw new ServiceAdminException("Unable to manage the service.", e);
        }
    }

    /**
     * @see org.ixretia.wasp.admin.old.ServiceAdminInterface#disableService(String)
     */
    public void disableService(String name) throws ServiceAdminException {
        try {
            ((ServiceAdministration) adminService).disableServiceInstance(new org.ixretia.wasp.admin.ServiceInstance(WASP30_CONTEXT, WASP30_TARGET_NAMESPACE, name));
        } catch (AdminServiceException e) {
            throw new ServiceAdminException("Unable to manage the service.", e);
        }
    }

    public void enableService(String name) throws ServiceAdminException {
        try {
            ((ServiceAdministration) adminService).enableServiceInstance(new org.ixretia.wasp.admin.ServiceInstance(WASP30_CONTEXT, WASP30_TARGET_NAMESPACE, name));
        } catch (AdminServiceException e) {
            throw new ServiceAdminException("Unable to manage the service.", e);
        }
    }

    /**
     * Passes 32 as the control argument and converts the returned int, so the caller receives one
     * of the old constants.
     */
    public int getServiceState(String name) throws ServiceAdminException {
        try {
            // The admin API's state is mapped to the old constants, as in packageNew2Old.
            return serviceState2Int(((ServiceAdministration) adminService).serviceInstanceStateControl(new org.ixretia.wasp.admin.ServiceInstance(WASP30_CONTEXT, WASP30_TARGET_NAMESPACE, name), 32));
        } catch (AdminServiceException e) {
            throw new ServiceAdminException("Unable to manage the service.", e);
        }
    }

    /**
     * Never returns null: a null instance list, an empty filter result, any failed conversion or
     * an AdminServiceException all yield an empty array.
     */
    public ServiceInfo[] getServices() {
        ServiceInfo[] result;
        try {
            ServiceInstanceInfo[] services = ((ServiceAdministration) adminService).getServiceInstances();
            if (services == null) {
                return new ServiceInfo[0];
            } else {
                if (filterOutObsolete) {
                    ArrayList filteredServices = new ArrayList();
                    for (int i = 0; i < services.length; i++) {
                        // Both the context and the namespace must match; an instance that matches
                        // only one of them is dropped.
                        if (services[i].serviceInstance.context.equals(WASP30_CONTEXT) && services[i].serviceInstance.targetNamespace.equals(WASP30_TARGET_NAMESPACE)) {
                            filteredServices.add(services[i]);
                        }
                    }
                    int alives = filteredServices.size();
                    if (alives == 0) return new ServiceInfo[0];
                    services = ((ServiceInstanceInfo[]) filteredServices.toArray(new ServiceInstanceInfo[0]));
                }
                result = new ServiceInfo[services.length];
                for (int i = 0; i < services.length; i++) {
                    result[i] = serviceInfoNew2Old(services[i]);
                    // A single failed conversion discards the whole list instead of returning only
                    // the entries that succeeded.
                    if (result[i] == null) {
                        return new ServiceInfo[0];
                    }
                }
            }
            return result;
        } catch (AdminServiceException e) {
            return new ServiceInfo[0];
        }
    }

    /**
     * Unlike getServices, failures yield null: a missing repository, a null package list, any
     * failed conversion or any exception. Only a filter that leaves nothing yields an empty array.
     */
    public PackageInfo[] getPackages() {
        if (packageRepository == null) return null;
        PackageInfo[] result = null;
        try {
            org.ixretia.wasp.admin.PackageInfo[] packageInfo = packageRepository.getAllPackages();
            if (packageInfo != null) {
                if (filterOutObsolete) {
                    ArrayList filteredPackages = new ArrayList();
                    for (int i = 0; i < packageInfo.length; i++) {
                        if (packageInfo[i].pckg.context.equals(WASP30_CONTEXT) && packageInfo[i].pckg.targetNamespace.equals(WASP30_TARGET_NAMESPACE)) {
                            filteredPackages.add(packageInfo[i]);
                        }
                    }
                    int alives = filteredPackages.size();
                    if (alives == 0) return new PackageInfo[0];
                    // Replaces the full array with the filtered one, so the conversion loop below
                    // sees only packages under the fixed keys.
                    packageInfo = ((org.ixretia.wasp.admin.PackageInfo[]) filteredPackages.toArray(new org.ixretia.wasp.admin.PackageInfo[0]));
                }
                result = new PackageInfo[packageInfo.length];
                for (int i = 0; i < packageInfo.length; i++) {
                    result[i] = packageNew2Old(packageInfo[i]);
                    if (result[i] == null) {
                        // packageNew2Old returns null for a package with no service instances or
                        // an unreadable descriptor, and that null fails the whole listing.
                        return null;
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return result;
    }

    /**
     * Looks the package up under the fixed context and namespace; both a missing package and a
     * failed conversion end in the same ServiceAdminException.
     */
    public PackageInfo getPackage(String name) throws ServiceAdminException {
        org.ixretia.wasp.admin.PackageInfo newPackage = packageRepository.getPackage(new org.ixretia.wasp.admin.Package(WASP30_CONTEXT, WASP30_TARGET_NAMESPACE, name));

        if (newPackage != null) {
            PackageInfo result = packageNew2Old(newPackage);
            if (result != null) {
                return result;
            }
        }
        throw new ServiceAdminException("Unable to get package: " + name);
    }

    public String[] getDependentsPackageNames(String name) throws ServiceAdminException {
        throw new ServiceAdminException("Method not implemented.");
    }

    public void getClientPackage(String name, MessageAttachment messageAttachment) throws ServiceAdminException {
        throw new ServiceAdminException("Method not implemented.");
    }

    /**
     * Passes 32 as the control argument and returns its boolean result; any AdminServiceException
     * is swallowed and reported as false.
     */
    public boolean isDebug(String serviceBindingName) {
        try {
            return ((ServiceMonitoring) adminService).debugControl(new ServiceEndpoint(serviceBindingName, new ServiceInstance(WASP30_CONTEXT, WASP30_TARGET_NAMESPACE, "")), 32);
        } catch (AdminServiceException e) {
        }
        return false;
    }

    /**
     * Sends 2 for true and 4 for false. Unlike isDebug, a failure here reaches the caller as
     * ServiceAdminException.
     */
    public void setDebug(String serviceBindingName, boolean state) throws ServiceAdminException {
        try {
            ((ServiceMonitoring) adminService).debugControl(new ServiceEndpoint(serviceBindingName, new ServiceInstance(WASP30_CONTEXT, WASP30_TARGET_NAMESPACE, "")), state ? 2 : 4);
        } catch (AdminServiceException e) {
            throw new ServiceAdminException("Unable to manage the service.", e);
        }
    }

    /**
     * Collects the descriptor's endpoints whose service instance has no name or has a name equal
     * to the given QName. Returns null when the descriptor has no endpoints at all, and an empty
     * array when endpoints exist but none match.
     */
    private org.ixretia.wasp.dd.ServiceEndpoint[] getServiceEndpoints(QName serviceInstanceName, DeploymentDescriptor deploymentDescriptor) {
        ArrayList result = new ArrayList();

        Collection services = deploymentDescriptor.getServiceEndpoints().values();
        if (services != null && services.size() > 0) {
            Iterator iterator = services.iterator();
            while (iterator.hasNext()) {
                org.ixretia.wasp.dd.ServiceEndpoint ddService = (org.ixretia.wasp.dd.ServiceEndpoint) iterator.next();
                org.ixretia.wasp.dd.ServiceInstance ddServiceInstance = ddService.getServiceInstance();
                if (ddServiceInstance != null) {
                    // An instance without a name matches every requested name, so such endpoints
                    // are included for every service in the package.
                    if ((((NamedPart) ddServiceInstance).getName() == null) || (((NamedPart) ddServiceInstance).getName().equals(serviceInstanceName))) {
                        result.add(ddService);
                    }
                }
            }
            return (org.ixretia.wasp.dd.ServiceEndpoint[]) result.toArray(new org.ixretia.wasp.dd.ServiceEndpoint[0]);
        }
        return null;
    }

    /**
     * Builds an old PackageInfo from repository data plus the package's deployment descriptor; it
     * returns null on PackageException or when the descriptor declares no service instances.
     */
    private PackageInfo packageNew2Old(org.ixretia.wasp.admin.PackageInfo packageInfo) {
        PackageInfo result = new PackageInfo();

        result.name = packageInfo.pckg.name;
        result.version = packageInfo.version;
        // The timestamp goes through Date(long), so it is read as milliseconds since the epoch and
        // formatted by Date.toString in the JVM's default time zone.
        result.timeStamp = new Date(packageInfo.timestamp).toString();
        result.description = packageInfo.description == null ? "" : packageInfo.description;
        result.overviewURL = packageInfo.docURL;
        // Always set to an empty array; dependency data is not copied from the newer record.
        result.dependencies = new String[0];
        try {
            DeploymentDescriptor deploymentDescriptor = packageRepository.getPackageDDAsObject(packageInfo.pckg);
            // A descriptor without a packager gives an empty author instead of null.
            result.author = deploymentDescriptor.getPackager() == null ? "" : deploymentDescriptor.getPackager().getName();
            result.library = deploymentDescriptor.isLibrary();
            result.hasClientPackage = deploymentDescriptor.isClientPackage();
            Collection serviceInstances = deploymentDescriptor.getServiceInstances().values();
            if (serviceInstances != null && serviceInstances.size() > 0) {
                // Sized from the collection, and s advances once per element, so every slot is
                // filled in iteration order.
                result.services = new ServiceInfo[serviceInstances.size()];
                int s = 0;
                Iterator iterator = serviceInstances.iterator();
                while (iterator.hasNext()) {
                    org.ixretia.wasp.dd.ServiceInstance ddServiceInstance = (org.ixretia.wasp.dd.ServiceInstance) iterator.next();
                    ServiceInstanceImpl serviceInstanceImpl = null;
                    result.services[s] = new ServiceInfo();
                    result.services[s].name = ((NamedPart) ddServiceInstance).getName().getLocalPart();
                    try {
                        // Looks up the live runtime object by the descriptor instance's local
                        // name. ClassNotFoundException leaves state as the new ServiceInfo set it,
                        // while DisabledServiceException maps to _Disabled.
                        serviceInstanceImpl = getServiceInstanceByDDName(WASP30_CONTEXT, WASP30_TARGET_NAMESPACE, ((NamedPart) ddServiceInstance).getName().getLocalPart());
                        result.services[s].state = serviceState2Int(serviceInstanceImpl.getState());
                    } catch (ClassNotFoundException e) {
                    } catch (DisabledServiceException e) {
                        result.services[s].state = _Disabled;
                    }
                    // Always marked as having WSDL; no check is made here.
                    result.services[s].hasWSDL = true;
                    org.ixretia.wasp.dd.ServiceEndpoint[] services = getServiceEndpoints(((NamedPart) ddServiceInstance).getName(), deploymentDescriptor);
                    if (services != null) {
                        ServiceInfo.ServiceBinding[] serviceBindings = new ServiceInfo.ServiceBinding[services.length];
                        for (int k = 0; k < services.length; k++) {
                            serviceBindings[k] = new ServiceInfo.ServiceBinding();
                            serviceBindings[k].endpoint = services[k].getPath();
                            // Queries the admin service once per endpoint path, so a package with
                            // many bindings makes one debug call per binding, and a failed call
                            // shows as false.
                            serviceBindings[k].debug = isDebug(services[k].getPath());
                        }
                        result.services[s].bindings = serviceBindings;
                    } else {
                        // Null here means the descriptor had no endpoints at all, while an empty
                        // array means endpoints existed but none belonged to this instance.
                        result.services[s].bindings = null;
                    }
                    s++;
                }
                result.serverURL = null;
            } else {
                return null;
            }
        } catch (PackageException e) {
            return null;
        }
        return result;
    }

    // Maps a new service instance state to the old interface's state constants.
    private int serviceState2Int(int state) {
        // For example, 8 maps to _Active (3), 1 to _Disabled (0), 4 to _Enabled (2), and both 2
        // and any unlisted value map to _Offline (1).
        if (state == 8) {
            return _Active;
        } else if (state == 1) {
            return _Disabled;
        } else if (state == 4) {
            return _Enabled;
        } else if (state == 2) {
            return _Offline;
        }
        return _Offline;
    }

    /**
     * Copies the name, mapped state and each endpoint's path and debug flag. Any exception,
     * including a null endpoint array, becomes a null return, which getServices treats as failure
     * of the whole list.
     */
    private ServiceInfo serviceInfoNew2Old(ServiceInstanceInfo newServiceInstanceInfo) {
        try {
            ServiceInfo result = new ServiceInfo();
            result.name = newServiceInstanceInfo.serviceInstance.name;
            result.state = serviceState2Int(newServiceInstanceInfo.state);
            result.hasWSDL = true;
            ServiceEndpointInfo[] newServiceEndpointInfos = ((ServiceAdministration) adminService).getServiceInstanceEndpoints(newServiceInstanceInfo.serviceInstance);
            // One binding per endpoint reported by the admin service, in the same order.
            result.bindings = new ServiceInfo.ServiceBinding[newServiceEndpointInfos.length];
            for (int i = 0; i < newServiceEndpointInfos.length; i++) {
                result.bindings[i] = new ServiceInfo.ServiceBinding();
                result.bindings[i].debug = newServiceEndpointInfos[i].debug;
                result.bindings[i].endpoint = newServiceEndpointInfos[i].serviceEndpoint.path;
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the instance key from its parts and delegates to the public overload.
     */
    private static ServiceInstanceImpl getServiceInstanceByDDName(String context, String targetNamespace, String name) throws ClassNotFoundException, DisabledServiceException {
        org.ixretia.wasp.admin.ServiceInstance si = new org.ixretia.wasp.admin.ServiceInstance(context, targetNamespace, name);
        return getServiceInstanceByDDName(si);

    }

    /**
     * Resolves the runtime service name through the ServiceAdministrationImpl singleton, then
     * fetches the live instance from the registry obtained from Context. ClassNotFoundException
     * and DisabledServiceException propagate unchanged, so callers can tell a missing class from a
     * disabled service.
     */
    public static ServiceInstanceImpl getServiceInstanceByDDName(org.ixretia.wasp.admin.ServiceInstance serviceInstance) throws ClassNotFoundException, DisabledServiceException {
        String serviceName = ((MgmtService) ServiceAdministrationImpl.getInstance()).getServiceInstanceName(serviceInstance);
        RegistryImpl registry = (RegistryImpl) Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
        return ((ServiceManagerImpl) registry).getServiceInstanceObject(serviceName);
    }


}
