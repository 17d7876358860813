/*
 * Adapts an administration service reached through the 4.0-level remote interface to the
 * org.ixretia.wasp.mgmt.AdminService contract. Most monitoring, security and instance-control
 * calls go unchanged to the remote proxy refWASP40. Server preferences are built lazily by initSP
 * into wrapper objects that translate each preference element on get and set. Instance listings
 * have their integer state rewritten through ServiceState before return, and endpoint operations
 * are read from the endpoint's WSDL fetched relative to serverURL. Endpoint preferences and
 * per-endpoint security-provider preferences are not supported and always throw.
 */
package com.ixretia.wasp.admin.bc;

import com.ixretia.wasp.admin.bc.preference.WASP40General;
import com.ixretia.wasp.admin.bc.preference.WASP40SecurityPreferences;
import com.ixretia.wasp.admin.bc.preference.WASP40ServerPreference;
import com.ixretia.wasp.admin.bc.preference.WASP40TransportPreferences;
import com.ixretia.wasp.admin.utils.WsdlHelper;
import com.ixretia.wasp.bc.Converted;
import com.ixretia.wasp.bc.Convertor;

import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import org.garnetor.security.Credentials;
import org.garnetor.wasp.WaspSecurity;
import org.garnetor.wasp.server.ServiceState;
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
import org.ixretia.wasp.mgmt.AdminService;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;
import org.ixretia.wasp.webservice.ServiceClient;
import org.w3c.dom.Element;

public class AdminService40Converted implements AdminService, Converted {

    /**
     * Convertor that created this adapter, returned by getConvertor.
     */
    protected AdminServiceConvertor convertor;
    /**
     * Client the proxy was looked up with; credentials and the initiating provider are applied to
     * it.
     */
    protected ServiceClient scWASP40;
    /**
     * Remote 4.0-level proxy that receives the forwarded calls and feeds the preference wrappers.
     */
    protected com.ixretia.wasp.admin.AdminService refWASP40;
    /**
     * Base server address; getEndpointOperations appends endpoint paths to it to fetch WSDL.
     */
    protected String serverURL;

    /**
     * Preference metadata in insertion order (general, then security, then transport), as returned
     * by getPrefsMetadata.
     */
    protected List mds40;
    /**
     * Maps each unique metadata name in mds40 to the WASP40ServerPreference that handles it;
     * addPreference keeps both collections in step.
     */
    protected Map pref2conv;
    /**
     * Set only after initSP has filled both collections completely.
     */
    protected boolean initedSP;

    /**
     * No remote call is made here; preferences are loaded on first use.
     */
    public AdminService40Converted(AdminServiceConvertor convertor, ServiceClient sc, com.ixretia.wasp.admin.AdminService ref, String serverURL) {
        this.convertor = convertor;
        this.scWASP40 = sc;
        this.refWASP40 = ref;
        this.serverURL = serverURL;

        this.initedSP = false;
    }

    public Convertor getConvertor() {
        return convertor;
    }


    public ServiceClient getServiceClient() {
        return scWASP40;
    }


    public void setCredentials(Credentials[] credentials) {
        // Applied to the ServiceClient rather than to refWASP40 directly.
        WaspSecurity.setCredentials(scWASP40, credentials);
    }

    public void setInitiatingProvider(String providerName) throws NoSuchProviderException {
        WaspSecurity.setInitiatingProvider(scWASP40, providerName);
    }


    // Service Preferences operations

    public void initSP() {
        // Makes repeated calls free. If a wrapper throws part-way, initedSP stays false, and the
        // next call starts again from fresh, empty collections.
        if (initedSP) return;
        mds40 = new ArrayList();
        pref2conv = new HashMap();
        // general
        addPreference(new WASP40General(refWASP40));
        // security
        WASP40ServerPreference[] prefs = WASP40SecurityPreferences.getSecurityPreferences(refWASP40);
        for (int i = 0; i < prefs.length; i++) { addPreference(prefs[i]); }
        // transport
        WASP40ServerPreference[] prefs1 = WASP40TransportPreferences.getTransports(refWASP40);
        for (int i = 0; i < prefs1.length; i++) { addPreference(prefs1[i]); }

        initedSP = true;
    }

    /**
     * Registers one wrapper under a name unique within pref2conv and records the metadata callers
     * will pass back to getPreferences and setPreferences.
     */
    private void addPreference(WASP40ServerPreference pref) {
        // Both the map key and the returned metadata use the wrapper's own metadata name, with a
        // numeric suffix added when that name is already taken. A renamed entry is a copy, so the
        // wrapper keeps its own name for isKnown.
        PrefsMetadata md = pref.getWASP45PrefsMetada();
        String name = md.name;
        int id = 0;
        String tname = name;
        // For example, if "Transport" and "Transport1" are taken, id goes to 1 and then 2, and
        // tname ends as "Transport2".
        for (; pref2conv.containsKey(tname); tname = name+(++id)) {}
        if (!tname.equals(name)) {
            PrefsMetadata umd = new PrefsMetadata();
            umd.name = tname;
            umd.type = md.type;
            umd.typeSpecific = md.typeSpecific;
            umd.configurationIface = md.configurationIface;
            md = umd;
        }
        // The key must equal the name in the metadata added to mds40, because get and set look up
        // the wrapper by prefs.name.
        pref2conv.put(tname, pref);
        mds40.add(md);
    }

    /**
     * Each call returns a new array, but the metadata objects are the same instances held in
     * mds40.
     */
    public PrefsMetadata[] getPrefsMetadata() throws AdminServiceException {
        initSP();
        return (PrefsMetadata[]) mds40.toArray(new PrefsMetadata[0]);
    }

    public Element getPreferences(PrefsMetadata prefs) throws AdminServiceException {
        initSP();
        // Membership uses List.contains, so it depends on PrefsMetadata.equals. A name alone does
        // not select a wrapper unless the passed object matches an entry in mds40.
        if ((prefs != null) && (mds40.contains(prefs))) {
            WASP40ServerPreference sp = (WASP40ServerPreference) pref2conv.get(prefs.name);
            // The wrapper builds the preference element from the 4.0 server's data.
            return sp.getWASP45();
        }
        throw new AdminServiceException("unknown server preference "+(prefs == null ? "<null>" : prefs.name));
    }

    public String[] setPreferences(PrefsMetadata prefs, Element elem) throws AdminServiceException {
        initSP();
        if ((prefs != null) && (mds40.contains(prefs))) {
            WASP40ServerPreference sp = (WASP40ServerPreference) pref2conv.get(prefs.name);
            // The wrapper applies the element to the 4.0 server and returns its string result
            // unchanged.
            return sp.setWASP45(elem);
        }
        throw new AdminServiceException("unknown server preference "+(prefs == null ? "<null>" : prefs.name));
    }


    public boolean debugControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException {
        return refWASP40.debugControl(serviceEndpoint, controlOperation);
    }

    public ServiceEndpointThroughputLog dataThroughputControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException {
        return refWASP40.dataThroughputControl(serviceEndpoint, controlOperation);
    }

    public ServiceEndpointPerformanceLog performanceControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException {
        return refWASP40.performanceControl(serviceEndpoint, controlOperation);
    }

    public void setAuthorizationRequired(ServiceEndpoint serviceEndpoint, boolean authorizationRequired) throws AdminServiceException {
        refWASP40.setAuthorizationRequired(serviceEndpoint, authorizationRequired);
    }

    public boolean isAuthorizationRequired(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        return refWASP40.isAuthorizationRequired(serviceEndpoint);
    }

    public Element getSecurityProviderPrefs(ServiceEndpoint serviceEndpoint, String provider) throws AdminServiceException {
        // Per-endpoint security provider preferences always fail with this adapter.
        throw new AdminServiceException("Operation not supported.");
    }

    public String[] setSecurityProviderPrefs(ServiceEndpoint serviceEndpoint, String providerName, Element elem) throws AdminServiceException {
        throw new AdminServiceException("Operation not supported.");
    }

    public String getSecurityProviderPrefsIFace(String ifaceName) throws AdminServiceException {
        throw new AdminServiceException("Operation not supported.");
    }

    public IdentityAssociationImpl[] getIdentityAssociations(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        return refWASP40.getIdentityAssociations(serviceEndpoint);
    }

    public void addIdentityAssociation(ServiceEndpoint serviceEndpoint, IdentityAssociationImpl identityAssociation) throws AdminServiceException {
        refWASP40.addIdentityAssociation(serviceEndpoint, identityAssociation);
    }

    public void removeIdentityAssociation(ServiceEndpoint serviceEndpoint, IdentityAssociationImpl identityAssociation) throws AdminServiceException {
        refWASP40.removeIdentityAssociation(serviceEndpoint, identityAssociation);
    }

    public String getInitiatingSecurityProvider(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        return refWASP40.getInitiatingSecurityProvider(serviceEndpoint);
    }

    public void setInitiatingSecurityProvider(ServiceEndpoint serviceEndpoint, String providerName) throws AdminServiceException {
        refWASP40.setInitiatingSecurityProvider(serviceEndpoint, providerName);
    }

    public String[] getAcceptingSecurityProviders(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        return refWASP40.getAcceptingSecurityProviders(serviceEndpoint);
    }

    public void setAcceptingSecurityProviders(ServiceEndpoint serviceEndpoint, String[] providerNames) throws AdminServiceException {
        refWASP40.setAcceptingSecurityProviders(serviceEndpoint, providerNames);
    }

    public void addAcceptingSecurityProvider(ServiceEndpoint serviceEndpoint, String providerName) throws AdminServiceException {
        refWASP40.addAcceptingSecurityProvider(serviceEndpoint, providerName);
    }

    public void addAcceptingSecurityProviders(ServiceEndpoint serviceEndpoint, String[] providerNames) throws AdminServiceException {
        refWASP40.addAcceptingSecurityProviders(serviceEndpoint, providerNames);
    }

    public Version getServerVersion() {
        return refWASP40.getServerVersion();
    }

    public ServiceInstanceInfo[] getServiceInstances() throws AdminServiceException {
        ServiceInstanceInfo[] instanceInfos = refWASP40.getServiceInstances();
        // A null result from the remote side becomes an empty array, so callers can iterate
        // without a null check.
        if (instanceInfos == null){
            return new ServiceInstanceInfo[0];
        }
        for (int i=0; i<instanceInfos.length; i++){
            ServiceInstanceInfo instanceInfo = instanceInfos[i];
            // The remote objects are modified in place: each integer state is mapped to a
            // ServiceState with from_int, then converted back to an int.
            instanceInfo.state = ServiceState.convert(ServiceState.from_int(instanceInfo.state));
        }
        return instanceInfos;
    }

    public ServiceInstanceInfo getServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        ServiceInstanceInfo instanceInfo = (refWASP40.getServiceInstance(serviceInstance));
        // Null is passed through here, unlike getServiceInstances, which returns an empty array.
        if (instanceInfo == null){
            return null;
        }
        instanceInfo.state = ServiceState.convert(ServiceState.from_int(instanceInfo.state));
        return instanceInfo;
    }

    public int serviceInstanceStateControl(ServiceInstance serviceInstance, int controlOperation) throws AdminServiceException {
        return refWASP40.serviceInstanceStateControl(serviceInstance, controlOperation);
    }

    public void enableServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        refWASP40.enableServiceInstance(serviceInstance);
    }

    public void disableServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        refWASP40.disableServiceInstance(serviceInstance);
    }

    public void startServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        refWASP40.startServiceInstance(serviceInstance);
    }

    public void stopServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        refWASP40.stopServiceInstance(serviceInstance);
    }

    public ServiceEndpointInfo[] getServiceInstanceEndpoints(ServiceInstance serviceInstance) throws AdminServiceException {
        return refWASP40.getServiceInstanceEndpoints(serviceInstance);
    }

    public String[] getEndpointOperations(String endpointPath) throws AdminServiceException {
        try {
            // The WSDL reader comes from the named factory implementation, not from the JWSDL
            // default.
            WSDLReader reader = WSDLFactory.newInstance("com.garnetor.wsdl.factory.WSDLFactoryImpl").newWSDLReader();
            // A slash is added only when the path lacks one: serverURL S with path "svc" reads S +
            // "/svc", and with path "/svc" reads the same address. A null endpointPath throws
            // NullPointerException before any fetch.
            Definition def = reader.readWSDL(null, serverURL+((endpointPath.startsWith("/")) ? "" : "/")+endpointPath);
            QName[] operations = WsdlHelper.extractWsdlOperationsQNames(def, null);
            // An absent or empty operation list becomes an empty array.
            if ((operations == null) || (operations.length == 0)) return new String[0];

            String[] retVal = new String[operations.length];
            for (int i = 0; i < operations.length; i++) {
                // Only the local part of each operation QName is returned, so namespaces are
                // dropped.
                retVal[i] = operations[i].getLocalPart();
            }
            return retVal;
        } catch (WSDLException e) {
            // Only WSDLException is wrapped; other runtime failures from reading or parsing
            // propagate as they are.
            throw new AdminServiceException("Cannot retrieve WSDL", e);
        }
    }

    public ServiceEndpointInfo[] getServiceInstancesEndpoints(ServiceInstance[] serviceInstances) throws AdminServiceException {
        return refWASP40.getServiceInstancesEndpoints(serviceInstances);
    }

    public ServiceEndpointInfo getServiceEndpoint(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        return refWASP40.getServiceEndpoint(serviceEndpoint);
    }

    public InterceptorInfo[] interceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, InterceptorInfo interceptorInfo) throws AdminServiceException {
        return refWASP40.interceptorControl(serviceEndpoint, controlOperation, interceptorInfo);
    }

    public int messageSizeInterceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, int maxMessageLength) throws AdminServiceException {
        return refWASP40.messageSizeInterceptorControl(serviceEndpoint, controlOperation, maxMessageLength);
    }

    public IpFilterInfo ipFilterInterceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, boolean allowedByDefault, IpFilterRule[] ipFilterRules) throws AdminServiceException {
        return refWASP40.ipFilterInterceptorControl(serviceEndpoint, controlOperation, allowedByDefault, ipFilterRules);
    }

    public org.ixretia.wasp.admin.Package getPackage(ServiceInstance serviceInstance) throws AdminServiceException {
        return refWASP40.getPackage(serviceInstance);
    }

    public boolean polymorphismControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException {
        return refWASP40.polymorphismControl(serviceEndpoint, controlOperation);
    }

    public PrefsMetadata[] getEndpointPrefsMetadata() throws AdminServiceException {
        // Endpoint preference calls always throw, so callers cannot read or write per-endpoint
        // preferences through this adapter.
        throw new AdminServiceException("Operation not supported.");
    }

    public Element getEndpointPreferences(PrefsMetadata beanMetadata, ServiceEndpoint endpoint) throws AdminServiceException {
        throw new AdminServiceException("Operation not supported.");
    }

    public String[] setEndpointPreferences(PrefsMetadata beanMetadata, Element beanDOM, ServiceEndpoint endpoint) throws AdminServiceException {
        throw new AdminServiceException("Operation not supported.");
    }
}
