/*
 * Carries out the server's management operations in three groups. Preference calls read or rewrite
 * the configuration sections found for each PREFERENCES row. Security calls edit the endpoint's
 * binding section. Monitoring and administration calls go unchanged to the ServiceMonitoringImpl
 * and ServiceAdministrationImpl singletons. A write always ends with Configurator.flush(), so the
 * stored configuration matches the change when the call returns. Reads pass false to
 * getServiceEndpointConfig, so they never create a binding section. Writes go through binding(),
 * which creates the section when it is missing.
 */
package com.ixretia.wasp.mgmt;

import com.garnetor.config.xml.XMLConfigurable;
import com.garnetor.wasp.server.config.ServiceBindingConfig;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.util.RuntimeWrappedException;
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
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The management API of the server. The preferences are the sections of the server
 * configuration of the types in PREFERENCES; monitoring and administration are handed on to
 * ServiceMonitoringImpl and ServiceAdministrationImpl. Each operation first calls check(), which
 * SecureAdminServiceImpl makes a permission check.
 */
public class AdminServiceImpl extends MgmtService implements AdminService {

    /**
     * The preferences: preference name (null: "Transport" and the section's name), section type
     * and configuration interface.
     */
    public static final String[][] PREFERENCES = {
        {"Registry", "serviceManager", "com.garnetor.wasp.server.config.ServiceManagerConfig"},
        {"ConfigStore", "configStore", "com.garnetor.config.xml.ConfigStoreConfig"},
        {"SecurityPreferences", "securityPreferences", "com.garnetor.wasp.config.SecurityModuleConfig"},
        {null, "httpClient", "org.garnetor.transport.config.HttpClientConfig"},
        {null, "httpsClient", "org.garnetor.transport.config.HttpsClientConfig"},
        {null, "httpServer", "org.garnetor.transport.config.HttpServerConfig"},
        {null, "httpsServer", "org.garnetor.transport.config.HttpsServerConfig"}};

    /**
     * Created on the first call of getApiInstance. SecureAdminServiceImpl keeps its own static
     * field of the same name, so the two static accessors return different objects.
     */
    private static AdminService apiInstance = null;

    public AdminServiceImpl() {
    }

    /**
     * The API for the server's own code: no permission checks.
     */
    public static synchronized AdminService getApiInstance() {
        // Creation happens under the class lock, because the method is static synchronized, so
        // concurrent first callers all get the same object.
        if (apiInstance == null) {
            apiInstance = new AdminServiceImpl();
        }
        return apiInstance;
    }

    /**
     * Called before every operation.
     */
    protected void check() {
    }

    // Server preferences

    public PrefsMetadata[] getPrefsMetadata() throws AdminServiceException {
        check();
        // The result has one entry per configuration section found, not one per PREFERENCES row. A
        // row whose type has no sections adds nothing, and a transport row with two sections adds
        // two.
        List list = new ArrayList();
        for (int i = 0; i < PREFERENCES.length; i++) {
            Configurable[] sections = Configurator.getTopEntries(PREFERENCES[i][1]);
            for (int j = 0; j < sections.length; j++) {
                PrefsMetadata meta = new PrefsMetadata();
                // Example: an httpServer section named Main gives the name TransportMain, the type
                // httpServer and the typeSpecific Main. A named row such as Registry keeps its
                // fixed name for every section.
                meta.name = PREFERENCES[i][0] != null ? PREFERENCES[i][0] : "Transport" + sections[j].getName();
                meta.type = PREFERENCES[i][1];
                meta.typeSpecific = sections[j].getName();
                meta.configurationIface = PREFERENCES[i][2];
                list.add(meta);
            }
        }
        return (PrefsMetadata[]) list.toArray(new PrefsMetadata[list.size()]);
    }

    /**
     * The section is looked up again by type and typeSpecific on every call. Metadata fetched
     * earlier therefore fails with AdminServiceException if its section is gone. A null argument
     * fails the same way, with <null> as the name.
     */
    private Configurable section(PrefsMetadata prefs) throws AdminServiceException {
        Configurable section = prefs == null ? null : Configurator.getConfigurable(prefs.type, prefs.typeSpecific);
        if (section == null) {
            throw new AdminServiceException("unknown server preference " + (prefs == null ? "<null>" : prefs.name));
        }
        return section;
    }

    /**
     * Returns a copy of the preference's section.
     */
    public Element getPreferences(PrefsMetadata prefs) throws AdminServiceException {
        check();
        // The section is narrowed to XMLConfigurable to reach its configuration element, which is
        // never returned directly.
        Element element = ((XMLConfigurable) section(prefs).narrow(XMLConfigurable.class)).getConfigElement();
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // A deep import copies the whole subtree into a new empty document, so edits to the
            // returned element leave the server's configuration untouched. Appending the copy as
            // the root gives it an owner document that contains it.
            Element copy = (Element) document.importNode(element, true);
            document.appendChild(copy);
            return copy;
        } catch (ParserConfigurationException e) {
            throw new AdminServiceException("Unable to copy the preference " + prefs.name, e);
        }
    }

    /**
     * Copies the values of the element into the preference's section and writes the server
     * configuration; returns the warnings.
     */
    public String[] setPreferences(PrefsMetadata prefs, Element elem) throws AdminServiceException {
        check();
        Configurable section = section(prefs);
        try {
            // The bean interface is loaded from the name carried in the caller's metadata. An
            // unknown name becomes an AdminServiceException naming the interface.
            Class iface = Class.forName(prefs.configurationIface);
            // The element is turned into a bean of that interface, and its values are copied onto
            // the section narrowed to the same interface. The warnings from copyBean are returned
            // as they are.
            String[] warnings = PreferencesHelper.copyBean(PreferencesHelper.DOM2Bean(elem, prefs, iface),
                                                          section.narrow(iface), false);
            // The flush runs only after the copy has finished. A RuntimeWrappedException from the
            // conversion, the copy or the flush is reported with the preference name.
            Configurator.flush();
            return warnings;
        } catch (ClassNotFoundException e) {
            throw new AdminServiceException("Unknown configuration interface " + prefs.configurationIface, e);
        } catch (RuntimeWrappedException e) {
            throw new AdminServiceException("Unable to write the preference " + prefs.name, e);
        }
    }

    /**
     * No endpoint preferences exist here. The list is always empty, and both the get and the set
     * below always throw after check().
     */
    public PrefsMetadata[] getEndpointPrefsMetadata() throws AdminServiceException {
        check();
        return new PrefsMetadata[0];
    }

    public Element getEndpointPreferences(PrefsMetadata beanMetadata, ServiceEndpoint endpoint) throws AdminServiceException {
        check();
        throw new AdminServiceException("unknown endpoint preference " + (beanMetadata == null ? "<null>" : beanMetadata.name));
    }

    public String[] setEndpointPreferences(PrefsMetadata beanMetadata, Element beanDOM, ServiceEndpoint endpoint) throws AdminServiceException {
        check();
        throw new AdminServiceException("unknown endpoint preference " + (beanMetadata == null ? "<null>" : beanMetadata.name));
    }

    // Service security

    private AdminServiceException notSupported() {
        // Returns the exception instead of throwing it, so callers write "throw notSupported()"
        // and the compiler sees that the method ends there.
        return new AdminServiceException("Operation not supported.");
    }

    /**
     * The endpoint's settings for a change: its binding section, made when it has none.
     */
    private ServiceBindingConfig binding(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        // Passing true creates a missing section. Null still comes back when the description or
        // its path is null, or when no section exists and the configurator in the context is not
        // an XMLConfigurator. An unknown path has already thrown in getRTServiceEndpoint.
        ServiceBindingConfig binding = getServiceEndpointConfig(serviceEndpoint, true);
        if (binding == null) {
            throw new AdminServiceException("Service endpoint can't be null!");
        }
        return binding;
    }

    public void setAuthorizationRequired(ServiceEndpoint serviceEndpoint, boolean authorizationRequired) throws AdminServiceException {
        check();
        // The section is created if needed, changed, then flushed. The getters below never create
        // one.
        binding(serviceEndpoint).setAuthorizationRequired(authorizationRequired);
        Configurator.flush();
    }

    public boolean isAuthorizationRequired(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        check();
        // A missing binding section reads as false, the same as a stored false.
        ServiceBindingConfig binding = getServiceEndpointConfig(serviceEndpoint, false);
        return binding != null && binding.isAuthorizationRequired();
    }

    public IdentityAssociationImpl[] getIdentityAssociations(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        check();
        ServiceBindingConfig binding = getServiceEndpointConfig(serviceEndpoint, false);
        // With no section the result is an empty array, never null.
        ServiceBindingConfig.IdentityAssociation[] stored =
            binding == null ? new ServiceBindingConfig.IdentityAssociation[0] : binding.getIdentityAssociations();
        // Each stored entry is copied into a new IdentityAssociationImpl, password included. The
        // caller receives new objects and never the stored array.
        IdentityAssociationImpl[] associations = new IdentityAssociationImpl[stored.length];
        for (int i = 0; i < stored.length; i++) {
            associations[i] = new IdentityAssociationImpl();
            associations[i].setProviderName(stored[i].getProviderName());
            associations[i].setIdentityName(stored[i].getIdentityName());
            associations[i].setPassword(stored[i].getPassword());
        }
        return associations;
    }

    public void addIdentityAssociation(ServiceEndpoint serviceEndpoint, IdentityAssociationImpl identityAssociation) throws AdminServiceException {
        check();
        ServiceBindingConfig binding = binding(serviceEndpoint);
        // The stored array is copied into a list, extended, and written back whole. Duplicates are
        // not checked, so adding the same provider twice stores two associations.
        List associations = new ArrayList(Arrays.asList(binding.getIdentityAssociations()));
        ServiceBindingConfig.IdentityAssociation added = binding.newIdentityAssociation();
        added.setProviderName(identityAssociation.getProviderName());
        added.setIdentityName(identityAssociation.getIdentityName());
        added.setPassword(identityAssociation.getPassword());
        associations.add(added);
        binding.setIdentityAssociations((ServiceBindingConfig.IdentityAssociation[])
            associations.toArray(new ServiceBindingConfig.IdentityAssociation[associations.size()]));
        Configurator.flush();
    }

    /**
     * Removes every association of the provider the argument names.
     */
    public void removeIdentityAssociation(ServiceEndpoint serviceEndpoint, IdentityAssociationImpl identityAssociation) throws AdminServiceException {
        check();
        ServiceBindingConfig binding = binding(serviceEndpoint);
        List associations = new ArrayList(Arrays.asList(binding.getIdentityAssociations()));
        // Matching uses the provider name only. The argument's identity name and password are
        // ignored, and entries whose provider is null are always kept. If nothing matches, the
        // unchanged array is still written back and flushed.
        for (Iterator it = associations.iterator(); it.hasNext();) {
            String provider = ((ServiceBindingConfig.IdentityAssociation) it.next()).getProviderName();
            if (provider != null && provider.equals(identityAssociation.getProviderName())) {
                it.remove();
            }
        }
        binding.setIdentityAssociations((ServiceBindingConfig.IdentityAssociation[])
            associations.toArray(new ServiceBindingConfig.IdentityAssociation[associations.size()]));
        Configurator.flush();
    }

    public String getInitiatingSecurityProvider(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        check();
        ServiceBindingConfig binding = getServiceEndpointConfig(serviceEndpoint, false);
        // Null when the endpoint has no binding section yet.
        return binding == null ? null : binding.getInitiatingSecurityProvider();
    }

    public void setInitiatingSecurityProvider(ServiceEndpoint serviceEndpoint, String providerName) throws AdminServiceException {
        check();
        binding(serviceEndpoint).setInitiatingSecurityProvider(providerName);
        Configurator.flush();
    }

    public String[] getAcceptingSecurityProviders(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        check();
        ServiceBindingConfig binding = getServiceEndpointConfig(serviceEndpoint, false);
        // An empty array when the endpoint has no binding section, so callers need no null test.
        return binding == null ? new String[0] : binding.getAcceptingSecurityProviders();
    }

    public void setAcceptingSecurityProviders(ServiceEndpoint serviceEndpoint, String[] providerNames) throws AdminServiceException {
        check();
        binding(serviceEndpoint).setAcceptingSecurityProviders(providerNames);
        Configurator.flush();
    }

    public void addAcceptingSecurityProvider(ServiceEndpoint serviceEndpoint, String providerName) throws AdminServiceException {
        // The array form runs check(), so this method does not call it again.
        addAcceptingSecurityProviders(serviceEndpoint, new String[] {providerName});
    }

    /**
     * Adds the providers the endpoint does not accept yet.
     */
    public void addAcceptingSecurityProviders(ServiceEndpoint serviceEndpoint, String[] providerNames) throws AdminServiceException {
        check();
        ServiceBindingConfig binding = binding(serviceEndpoint);
        // Existing order is kept and new names are appended in argument order. Because contains
        // uses equals, repeats are added only once. Example: stored [A, B] and arguments [B, C, C]
        // give [A, B, C]. A null array still writes back and flushes the unchanged list.
        List names = new ArrayList(Arrays.asList(binding.getAcceptingSecurityProviders()));
        for (int i = 0; providerNames != null && i < providerNames.length; i++) {
            if (!names.contains(providerNames[i])) {
                names.add(providerNames[i]);
            }
        }
        binding.setAcceptingSecurityProviders((String[]) names.toArray(new String[names.size()]));
        Configurator.flush();
    }

    public Element getSecurityProviderPrefs(ServiceEndpoint serviceEndpoint, String provider) throws AdminServiceException {
        check();
        // These three provider operations always throw, but check() runs first, so a failing check
        // is reported before the unsupported error.
        throw notSupported();
    }

    public String[] setSecurityProviderPrefs(ServiceEndpoint serviceEndpoint, String providerName, Element elem) throws AdminServiceException {
        check();
        throw notSupported();
    }

    public String getSecurityProviderPrefsIFace(String ifaceName) throws AdminServiceException {
        check();
        throw notSupported();
    }

    // Service monitoring

    public boolean debugControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException {
        check();
        // The control code is passed through unchanged. Its meaning and its errors come from
        // ServiceMonitoringImpl.
        return ServiceMonitoringImpl.getInstance().debugControl(serviceEndpoint, controlOperation);
    }

    public ServiceEndpointThroughputLog dataThroughputControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException {
        check();
        return ServiceMonitoringImpl.getInstance().dataThroughputControl(serviceEndpoint, controlOperation);
    }

    public ServiceEndpointPerformanceLog performanceControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException {
        check();
        return ServiceMonitoringImpl.getInstance().performanceControl(serviceEndpoint, controlOperation);
    }

    // Service administration

    private static ServiceAdministrationImpl administration() {
        // Looked up on each call. getInstance creates the shared object on first use, so every
        // caller works with the same interceptor maps.
        return ServiceAdministrationImpl.getInstance();
    }

    public Version getServerVersion() {
        // The method declares no checked exception, so any failure from check() here can only be
        // an unchecked exception.
        check();
        return administration().getServerVersion();
    }

    public ServiceInstanceInfo[] getServiceInstances() throws AdminServiceException {
        check();
        return administration().getServiceInstances();
    }

    public ServiceInstanceInfo getServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        check();
        return administration().getServiceInstance(serviceInstance);
    }

    public ServiceEndpointInfo[] getServiceInstanceEndpoints(ServiceInstance serviceInstance) throws AdminServiceException {
        check();
        return administration().getServiceInstanceEndpoints(serviceInstance);
    }

    public ServiceEndpointInfo[] getServiceInstancesEndpoints(ServiceInstance[] serviceInstances) throws AdminServiceException {
        check();
        return administration().getServiceInstancesEndpoints(serviceInstances);
    }

    public ServiceEndpointInfo getServiceEndpoint(ServiceEndpoint serviceEndpoint) throws AdminServiceException {
        check();
        return administration().getServiceEndpoint(serviceEndpoint);
    }

    public org.ixretia.wasp.admin.Package getPackage(ServiceInstance serviceInstance) throws AdminServiceException {
        check();
        return administration().getPackage(serviceInstance);
    }

    public boolean polymorphismControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException {
        check();
        // This is the only delegated administration call whose change ServiceAdministrationImpl
        // writes to configuration and flushes. The state and interceptor calls below change only
        // the running objects.
        return administration().polymorphismControl(serviceEndpoint, controlOperation);
    }

    public int serviceInstanceStateControl(ServiceInstance serviceInstance, int controlOperation) throws AdminServiceException {
        check();
        return administration().serviceInstanceStateControl(serviceInstance, controlOperation);
    }

    public int messageSizeInterceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, int maxMessageLength) throws AdminServiceException {
        check();
        // The maximum length is used only by operation 128. The other operations ignore it.
        return administration().messageSizeInterceptorControl(serviceEndpoint, controlOperation, maxMessageLength);
    }

    public IpFilterInfo ipFilterInterceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, boolean allowedByDefault, IpFilterRule[] ipFilterRules) throws AdminServiceException {
        check();
        return administration().ipFilterInterceptorControl(serviceEndpoint, controlOperation, allowedByDefault, ipFilterRules);
    }

    public InterceptorInfo[] interceptorControl(ServiceEndpoint serviceEndpoint, int controlOperation, InterceptorInfo interceptorInfo) throws AdminServiceException {
        check();
        return administration().interceptorControl(serviceEndpoint, controlOperation, interceptorInfo);
    }

    public void enableServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        check();
        administration().enableServiceInstance(serviceInstance);
    }

    public void disableServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        check();
        administration().disableServiceInstance(serviceInstance);
    }

    public void startServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        check();
        // ServiceAdministrationImpl refuses to start a disabled instance, while
        // enableServiceInstance sets the enabled state from any state.
        administration().startServiceInstance(serviceInstance);
    }

    public void stopServiceInstance(ServiceInstance serviceInstance) throws AdminServiceException {
        check();
        administration().stopServiceInstance(serviceInstance);
    }
}
