/*
 * Exposes server administration through one object. Reads and writes of server preferences go to
 * the ServerPreferencesImpl singleton after an AllPermission check, and every other call is
 * forwarded to the mgmt admin service. getApiInstance and the constructor share the static
 * apiInstance, so the first object built becomes the shared one. init and destroy pass the web
 * service lifecycle on to the preferences object. Service-instance queries rewrite each returned
 * state value through ServiceState before handing the result back.
 */
package com.ixretia.wasp.admin;

import com.garnetor.debug.Category;
import com.ixretia.wasp.admin.preferences.ServerPreferencesImpl;
import com.ixretia.wasp.mgmt.MgmtService;
import com.ixretia.wasp.mgmt.SecureAdminServiceImpl;

import java.security.AllPermission;

import org.garnetor.wasp.WaspSecurity;
import org.garnetor.wasp.server.ServiceState;
import org.garnetor.webservice.server.Initializable;
import org.garnetor.webservice.server.WebServiceContext;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.IdentityAssociationImpl;
import org.ixretia.wasp.admin.InterceptorInfo;
import org.ixretia.wasp.admin.IpFilterInfo;
import org.ixretia.wasp.admin.IpFilterRule;
import org.ixretia.wasp.admin.ServiceEndpoint;
import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.admin.ServiceEndpointPerformanceLog;
import org.ixretia.wasp.admin.ServiceEndpointThroughputLog;
import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.admin.ServiceInstanceInfo;
import org.ixretia.wasp.admin.Version;
import org.ixretia.wasp.admin.preferences.TaggedStructure;

/*
 * Simple implementation of Admin service.
 */
public class AdminServiceImpl extends MgmtService implements AdminService, Initializable {
    private final static Category cat = Category.getCategory("com.ixretia.wasp.admin.AdminServiceImpl");

    /**
     * Assigned either by getApiInstance or by the first constructor call, and never reset to null
     * in this class.
     */
    private static AdminService apiInstance = null;

    /**
     * Assigned in the constructor from ServerPreferencesImpl.getInstance(). The preference
     * methods, init and destroy all go through it.
     */
    private ServerPreferencesImpl serverPreferences = null;
    /**
     * Obtained once, when the field initializer runs. The methods below call it as
     * ServiceSecurity, ServiceMonitoring or ServiceAdministration, all of which it extends. This
     * type is the mgmt AdminService, not the AdminService this class implements.
     */
    private org.ixretia.wasp.mgmt.AdminService mgmtAdminService =
            SecureAdminServiceImpl.getApiInstance();

    /**
     * Creates an instance lazily. If some other code already ran the constructor, that earlier
     * object is returned instead of a new one.
     */
    public static AdminService getApiInstance() {
        if (apiInstance  == null) {
            // The constructor has already stored this same object in apiInstance, so this
            // assignment changes nothing but keeps the method's result explicit.
            apiInstance = new AdminServiceImpl();
        }
        return apiInstance;
    }

    /**
     * Field initializers run before this body, so mgmtAdminService is already set when this
     * object is published as apiInstance.
     */
    public AdminServiceImpl() {
        // The preferences object is taken here rather than in init, so the preference methods can
        // reach it even before init has been called.
        serverPreferences = ServerPreferencesImpl.getInstance();
        // Only the first constructed object is published. Later instances still work, but
        // getApiInstance never returns them.
        if (apiInstance == null) {
            apiInstance = this;
        }
    }

    /**
     * The context is passed through without any check of its own.
     */
    public void init(WebServiceContext serviceContext) {
        serverPreferences.init(serviceContext);
    }

    public void destroy() {
        // Ends the preferences object's lifecycle. Nothing here clears apiInstance or
        // mgmtAdminService.
        serverPreferences.destroy();
    }

    public TaggedStructure getServerPreferences(TaggedStructure what) throws AdminServiceException {
        // Calls WaspSecurity.checkPermission with AllPermission before the preferences object is
        // consulted. This method and setServerPreferences are the only ones in this class that
        // make such a check.
        WaspSecurity.checkPermission(new AllPermission());
        return serverPreferences.getServerPreferences(what);
    }

    public TaggedStructure setServerPreferences(TaggedStructure prefs) throws AdminServiceException {
        WaspSecurity.checkPermission(new AllPermission());
        // Returns whatever structure the preferences object produces for the write, unchanged.
        return serverPreferences.setServerPreferences(prefs);
    }


    /**
     * The security, monitoring and administration methods below make no permission check of their
     * own. They call mgmtAdminService and pass the arguments through unchanged.
     */
    public void setAuthorizationRequired(ServiceEndpoint serviceEndpoint, boolean authorizationRequired) throws AdminServiceException {
        mgmtAdminService.setAuthorizationRequired(serviceEndpoint, authorizationRequired);
    }

    public boolean isAuthorizationRequired(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        return mgmtAdminService.isAuthorizationRequired(serviceEndpoint);
    }

    public IdentityAssociationImpl[] getIdentityAssociations(
            ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        return mgmtAdminService.getIdentityAssociations(serviceEndpoint);
    }

    public void addIdentityAssociation(ServiceEndpoint serviceEndpoint, IdentityAssociationImpl identityAssociation) throws AdminServiceException {
        mgmtAdminService.addIdentityAssociation(serviceEndpoint, identityAssociation);
    }

    public void removeIdentityAssociation(ServiceEndpoint serviceEndpoint, IdentityAssociationImpl identityAssociation) throws AdminServiceException {
        mgmtAdminService.removeIdentityAssociation(serviceEndpoint, identityAssociation);
    }

    public String getInitiatingSecurityProvider(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        return mgmtAdminService.getInitiatingSecurityProvider(serviceEndpoint);
    }

    public void setInitiatingSecurityProvider(ServiceEndpoint serviceEndpoint, String providerName) throws AdminServiceException {
        mgmtAdminService.setInitiatingSecurityProvider(serviceEndpoint, providerName);
    }

    public String[] getAcceptingSecurityProviders(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        return mgmtAdminService.getAcceptingSecurityProviders(serviceEndpoint);
    }

    public void setAcceptingSecurityProviders(ServiceEndpoint serviceEndpoint, String[] providerNames) throws AdminServiceException {
        mgmtAdminService.setAcceptingSecurityProviders(serviceEndpoint, providerNames);
    }

    public void addAcceptingSecurityProvider(ServiceEndpoint serviceEndpoint, String providerName) throws AdminServiceException {
        mgmtAdminService.addAcceptingSecurityProvider(serviceEndpoint, providerName);
    }

    public void addAcceptingSecurityProviders(ServiceEndpoint serviceEndpoint, String[] providerNames) throws AdminServiceException {
        mgmtAdminService.addAcceptingSecurityProviders(serviceEndpoint, providerNames);
    }

    /**
     * controlOperation is forwarded without validation, so the mgmt service alone decides which
     * values are accepted. The same holds for the other control methods.
     */
    public boolean debugControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException {
        return mgmtAdminService.debugControl(serviceEndpoint, controlOperation);
    }

    public ServiceEndpointThroughputLog dataThroughputControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException {
        return mgmtAdminService.dataThroughputControl(serviceEndpoint, controlOperation);
    }

    public ServiceEndpointPerformanceLog performanceControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException {
        return mgmtAdminService.performanceControl(serviceEndpoint, controlOperation);
    }

    /**
     * Unlike the other delegating methods, this one declares no AdminServiceException.
     */
    public Version getServerVersion() {
        return mgmtAdminService.getServerVersion();
    }

    public ServiceInstanceInfo[] getServiceInstances() throws AdminServiceException {
        // If the mgmt service returns null, reading instanceInfos.length throws
        // NullPointerException. An empty array is returned as is.
        ServiceInstanceInfo[] instanceInfos = mgmtAdminService.getServiceInstances();
        for (int i = 0; i < instanceInfos.length; i++) {
            ServiceInstanceInfo instanceInfo = instanceInfos[i];
            // Rewrites the state field of the returned objects in place, mapping each value
            // through ServiceState.convert and back with value().
            instanceInfo.state = ServiceState.convert(instanceInfo.state).value();
        }
        return instanceInfos;
    }

    public ServiceInstanceInfo getServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        // A null result makes the next line throw NullPointerException.
        ServiceInstanceInfo serviceInstanceInfo = mgmtAdminService.getServiceInstance(serviceInstance);
        // Applies the same state normalization as getServiceInstances, so single and bulk queries
        // report states the same way.
        serviceInstanceInfo.state = ServiceState.convert(serviceInstanceInfo.state).value();
        return serviceInstanceInfo;
    }

    public ServiceEndpointInfo[] getServiceInstanceEndpoints(ServiceInstance serviceInstance) throws  AdminServiceException {
        // Endpoint results are returned exactly as the mgmt service gives them. No state
        // conversion is applied to them.
        return mgmtAdminService.getServiceInstanceEndpoints(serviceInstance);
    }

    public ServiceEndpointInfo[] getServiceInstancesEndpoints(ServiceInstance[] serviceInstances) throws AdminServiceException {
        return mgmtAdminService.getServiceInstancesEndpoints(serviceInstances);
    }

    public ServiceEndpointInfo getServiceEndpoint(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        return mgmtAdminService.getServiceEndpoint(serviceEndpoint);
    }

    /**
     * The return type is fully qualified because java.lang.Package is visible implicitly and would
     * otherwise be the type meant by the simple name.
     */
    public org.ixretia.wasp.admin.Package getPackage(ServiceInstance serviceInstance) throws AdminServiceException {
        return mgmtAdminService.getPackage(serviceInstance);
    }
    
    public boolean polymorphismControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException {
        return mgmtAdminService.polymorphismControl(serviceEndpoint, controlOperation);
    }

    /**
     * The int result comes straight from the mgmt service and is not passed through ServiceState,
     * unlike the state fields in getServiceInstance.
     */
    public int serviceInstanceStateControl(ServiceInstance serviceInstance, int controlOperation) throws AdminServiceException {
        return mgmtAdminService.serviceInstanceStateControl(serviceInstance, controlOperation);
    }

    /**
     * maxMessageLength is forwarded without a range check.
     */
    public int messageSizeInterceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, int maxMessageLength) throws AdminServiceException {
        return mgmtAdminService.messageSizeInterceptorControl(serviceEndpoint, controlOperation, maxMessageLength);
    }

    /**
     * The default policy and the rule array are passed on as given, including a null array.
     */
    public IpFilterInfo ipFilterInterceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, boolean allowedByDefault, IpFilterRule[] ipFilterRules) throws AdminServiceException {
        return mgmtAdminService.ipFilterInterceptorControl(serviceEndpoint, controlOperation, allowedByDefault, ipFilterRules);
    }

    public InterceptorInfo[] interceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, InterceptorInfo interceptorInfo) throws AdminServiceException {
        return mgmtAdminService.interceptorControl(serviceEndpoint, controlOperation, interceptorInfo);
    }

    /**
     * Enable, disable, start and stop each make one forwarding call and return nothing. Callers
     * who want the resulting state must query getServiceInstance afterwards.
     */
    public void enableServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        mgmtAdminService.enableServiceInstance(serviceInstance);
    }

    public void disableServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        mgmtAdminService.disableServiceInstance(serviceInstance);
    }

    public void startServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        mgmtAdminService.startServiceInstance(serviceInstance);
    }

    public void stopServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        mgmtAdminService.stopServiceInstance(serviceInstance);
    }

}
