/*
 * Loads a security module configuration from one of two sources, edits it in memory, and writes it
 * back. The first source is a local XML configurator, taken from the running context or built from
 * a file. The second is a remote AdminService found by server lookup. Each config setter first
 * clears all state. On failure it clears state again and throws a RuntimeWrappedException whose
 * message has a prefix added. Module-level accessors read and write the loaded
 * SecurityModuleConfig bean. Per-endpoint methods act only after setEndpointPath has selected an
 * endpoint, and flush pushes the module edits back to whichever source is active.
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.config.xml.XMLConfigurator;
import com.garnetor.wasp.ToolsSetup;
import com.garnetor.wasp.config.Property;
import com.garnetor.wasp.config.SecurityModuleConfig;
import com.garnetor.wasp.server.config.ServiceBindingConfig;
import com.ixretia.wasp.admin.utils.ConfigServiceAdministration;
import com.ixretia.wasp.bc.SysServices;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchProviderException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.garnetor.config.Configurable;
import org.garnetor.config.IConfigurator;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.Context;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.IdentityAssociationImpl;
import org.ixretia.wasp.admin.ServiceEndpoint;
import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.admin.ServiceInstanceInfo;
import org.ixretia.wasp.mgmt.AdminService;
import org.ixretia.wasp.mgmt.ServerPreferences;
import org.ixretia.wasp.mgmt.ServiceAdministration;
import org.ixretia.wasp.mgmt.ServiceSecurity;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;
import org.ixretia.wasp.webservice.LookupException;
import org.w3c.dom.Element;

/**
 * Two modes: a non-null configurator means local mode; a null configurator with a non-null service
 * means remote mode. Methods that check both test the configurator first, so local mode wins if
 * both were somehow set.
 */
public class SecurityModuleHelper {

    /**
     * Configurable type names for service bindings; setEndpointPath picks the GET one only for
     * endpoint type 4.
     */
    private static final String POST_SBID_CONF = "ServiceBinding";
    private static final String GET_SBID_CONF = "GetServiceBinding";

    protected static final String SECURITY_MODULE_NAME = "SecurityModule";

    /**
     * Keys of the property map that initConfigProperties builds for XMLConfigurator.init.
     */
    private static final String WASP_LOCATION_PROP = "wasp.location";
    private static final String WASP_CONF_LOCATION_PROP = "wasp.config.location";

    /**
     * Remote source; stays null in local mode.
     */
    private AdminService service;
    protected IConfigurator configurator;

    /**
     * The bean that all module-level getters and setters operate on; while it is null they return
     * null or do nothing.
     */
    protected SecurityModuleConfig module;

    /**
     * Transport type of the selected endpoint; the value 4 selects the GET binding and turns off
     * the authorization-required option.
     */
    private int endpointType = 0;
    /**
     * Only one of these is filled by setEndpointPath: endpointConfig in local mode, endpoint in
     * remote mode.
     */
    ServiceBindingConfig endpointConfig = null;
    ServiceEndpoint endpoint = null;

    /**
     * Also clears the endpoint selection, so per-endpoint calls return null or false, or do
     * nothing, until setEndpointPath is called again.
     */
    public void setConfigEmpty() {
        service = null;
        configurator = null;
        module = null;

        setEndpointEmpty();
    }

    /**
     * Uses the configurator registered in the running Context and narrows its security preferences
     * entry to SecurityModuleConfig. The two catch clauses differ only in the message prefix, and
     * both leave the helper empty before rethrowing.
     */
    public void setCurrentSecurityModuleConfig() {
        this.setConfigEmpty();
        try {
            configurator = (IConfigurator) org.garnetor.wasp.Context.getInstance("org.garnetor.config.IConfigurator");
            Configurable conf = getSecurityPreferencesConfigurable(configurator);
            // The ternary loads the Class once and caches it in the static field for later narrow
            // calls.
            module = (SecurityModuleConfig) conf.narrow(securityModuleConfigClass != null ? securityModuleConfigClass
                    : (securityModuleConfigClass = loadClass("com.garnetor.wasp.config.SecurityModuleConfig")));
        } catch (RuntimeWrappedException e) {
            this.setConfigEmpty();
            throw new RuntimeWrappedException("Non Specific Error(RuntimeWrappedException): \n" + e.getMessage());
        } catch (RuntimeException e) {
            this.setConfigEmpty();
            throw new RuntimeWrappedException("Non Specific Error(RuntimeException): \n" + e.getMessage());
        }
    }

    /**
     * Tries the "securityPreferences"/"main" entry first, then "module"/SecurityModule; throws if
     * neither exists, so callers never get a null Configurable.
     */
    private Configurable getSecurityPreferencesConfigurable(IConfigurator configurator) throws RuntimeWrappedException {
        Configurable conf = configurator.getConfigurable("securityPreferences", "main");
        if (conf == null) {
          // fall back to the module-based configuration entry
          conf = configurator.getConfigurable("module", SECURITY_MODULE_NAME);
        }
        if (conf == null) {
            throw new RuntimeWrappedException("Security Preferences configuration is not available.");
        }
        return conf;
    }

    /**
     * Derives the install location and the config path relative to it. Example:
     * /opt/wasp/conf/server.xml has parent "conf", giving wasp.location /opt/wasp and
     * wasp.config.location "conf/server.xml". A file such as /tmp/x.xml gives /tmp and "x.xml".
     */
    private Map initConfigProperties(String filename) {
        Map properties = new HashMap();
        try {
            // The canonical form resolves relative names and ".." segments, so the
            // parent-directory test below sees a real directory name.
            File file = (new File(filename)).getCanonicalFile();
            File parent = new File(file.getParent());
            String waspLocation, confLocation;
            // A file inside a "conf" directory is treated as part of an install tree, so the
            // location is moved up one level and "conf/" is kept in the relative path.
            if (parent.getName().equals("conf")) {
                waspLocation = parent.getParentFile().getAbsolutePath();
                confLocation = "conf/" + file.getName();
            } else {
                waspLocation = file.getParentFile().getAbsolutePath();
                confLocation = file.getName();
            }
            properties.put(WASP_LOCATION_PROP, waspLocation);
            properties.put(WASP_CONF_LOCATION_PROP, confLocation);
            return properties;
        } catch (IOException e) {
            throw new RuntimeWrappedException("Unable to initialize Configurator: \n" + e.getMessage());
        }
    }

    /**
     * Builds a fresh XMLConfigurator from the derived properties, then loads the module the same
     * way as setCurrentSecurityModuleConfig. A null filename is rejected before any path handling.
     */
    public void setConfigFile(String filename) {
        this.setConfigEmpty();
        if (filename == null) {
            this.setConfigEmpty();
            throw new RuntimeWrappedException("Unable to read file - filename is null.");
        }
        try {
            Map props = initConfigProperties(filename);
            configurator = new XMLConfigurator();
            configurator.init(props);
            Configurable conf = getSecurityPreferencesConfigurable(configurator);
            module = (SecurityModuleConfig) conf.narrow(securityModuleConfigClass != null ? securityModuleConfigClass
                    : (securityModuleConfigClass = loadClass("com.garnetor.wasp.config.SecurityModuleConfig")));
        } catch (RuntimeWrappedException e) {
            this.setConfigEmpty();
            throw new RuntimeWrappedException("Non Specific Error(RuntimeWrappedException): \n" + e.getMessage());
        } catch (RuntimeException e) {
            this.setConfigEmpty();
            throw new RuntimeWrappedException("Non Specific Error(RuntimeException): \n" + e.getMessage());
        }
    }

    /**
     * Stores the given service, then update() fetches the module from it; if the fetch fails,
     * update clears the service again.
     */
    public void setConfigService(AdminService adminService) {
        this.setConfigEmpty();
        service = adminService;
        this.update();
    }

    /**
     * The Context lookup runs first so that the web service lookup is set up before
     * SysServices.lookup asks the server for the "Administration" service at version "4.6".
     */
    protected AdminService createAdminService(String server) throws LookupException {
        // make sure the web service lookup is initialized
        org.garnetor.wasp.Context.getInstance("org.garnetor.webservice.client.WebServiceLookup");
        return (AdminService) SysServices.lookup(server, "Administration", "4.6");
    }

    /**
     * Logs in and loads the module from a remote server. With a null username no credentials are
     * set and the lookup proceeds without authentication. With a username, the password must be
     * non-null and ToolsSetup.setSecurity must return true. Every failure clears state and throws
     * a RuntimeWrappedException with a prefix naming the stage that failed.
     */
    public void setConfigService(String server, String username, String password, String provider) {
        this.setConfigEmpty();
        org.garnetor.wasp.Context.getInstance("org.garnetor.webservice.client.WebServiceLookup");

        // Runs before the username check, so it also happens on the path without authentication.
        ToolsSetup.resetSecurity();

        if (username != null) {
            if (password == null) {
                this.setConfigEmpty();
                throw new RuntimeWrappedException("Unable to authenticate user - password is null.");
            }
            try {
                if (!ToolsSetup.setSecurity(username, password, provider)) {
                    this.setConfigEmpty();
                    throw new RuntimeWrappedException(
                            "Unable to authenticate user - username or password is wrong.");
                }
            } catch (java.security.NoSuchProviderException e) {
                this.setConfigEmpty();
                throw new RuntimeWrappedException("No such provider found: \n" + provider + "\n" + e.getMessage());
            }
        }

        try {
            service = createAdminService(server);

            // The provider is applied only for an authenticated login; an anonymous call ignores
            // it.
            if (username != null && provider != null) {
                SysServices.setInitiatingProvider(service, provider);
            }

            // Names the same securityPreferences/main entry that local mode tries first, and the
            // bean interface DOM2Bean should build.
            PrefsMetadata prefs = new PrefsMetadata();
            prefs.name = "SecurityPreferences";
            prefs.configurationIface = "com.garnetor.wasp.config.SecurityModuleConfig";
            prefs.type = "securityPreferences";
            prefs.typeSpecific = "main";

            // The looked-up proxy must also implement ServerPreferences; a ClassCastException here
            // falls into the RuntimeException handler below.
            Element elm = ((ServerPreferences) service).getPreferences(prefs);
            module = (SecurityModuleConfig) PreferencesHelper.DOM2Bean(elm, prefs);
        } catch (NoSuchProviderException e) {
            this.setConfigEmpty();
            throw new RuntimeWrappedException("Unable to set Authentication Provider: \n" + e.getMessage());
        } catch (LookupException e) {
            this.setConfigEmpty();
            throw new RuntimeWrappedException("Unable to lookup for AdminService: \n" + e.getMessage());
        } catch (AdminServiceException e) {
            this.setConfigEmpty();
            throw new RuntimeWrappedException("AdminService Error: \n" + e.getMessage());
        } catch (RuntimeWrappedException e) {
            this.setConfigEmpty();
            throw new RuntimeWrappedException("Non Specific Error(RuntimeWrappedException), Login failed: \n" +
                    e.getMessage());
        } catch (RuntimeException e) {
            this.setConfigEmpty();
            throw new RuntimeWrappedException("Non Specific Error(RuntimeException), Login failed: \n" +
                    e.getMessage());
        } catch (Exception e) {
            this.setConfigEmpty();
            throw new RuntimeWrappedException("Non Specific Error(Exception), Login failed: \n" +
                    e.getMessage());
        }
    }

    /**
     * True as soon as either source is set. A successful load also sets module, and a failed load
     * clears all three fields.
     */
    public boolean isConfigAvailable() {
        if (this.configurator != null) {
            return true;
        }
        if (this.service != null) {
            return true;
        }
        return false;
    }

    /**
     * Reloads the module from the server only in remote mode, discarding unsaved in-memory edits.
     * In local mode it does nothing, so edits made to the configurator's bean are kept. A failure
     * clears all state, including the service.
     */
    public void update() {
        if (configurator == null && service != null) {
            try {
                PrefsMetadata prefs = new PrefsMetadata();
                prefs.name = "SecurityPreferences";
                prefs.configurationIface = "com.garnetor.wasp.config.SecurityModuleConfig";
                prefs.type = "securityPreferences";
                prefs.typeSpecific = "main";

                Element elm = ((ServerPreferences) service).getPreferences(prefs);
                module = (SecurityModuleConfig) PreferencesHelper.DOM2Bean(elm, prefs);

            } catch (AdminServiceException e) {
                this.setConfigEmpty();
                throw new RuntimeWrappedException("AdminService Error: \n" + e.getMessage());
            } catch (RuntimeWrappedException e) {
                this.setConfigEmpty();
                throw new RuntimeWrappedException("Non Specific Error(RuntimeWrappedException): \n" +
                        e.getMessage());
            } catch (RuntimeException e) {
                this.setConfigEmpty();
                throw new RuntimeWrappedException("Non Specific Error(RuntimeException): \n" +
                        e.getMessage());
            }
        }
    }

    /**
     * Local mode delegates persistence to the configurator. Remote mode serializes the module bean
     * to DOM with its metadata and sends it with setPreferences. Unlike update, failures here do
     * not clear state, so the edited bean is still there after an error.
     */
    public void flush() {
        if (configurator != null) {
            configurator.flush();
        } else if (service != null) {
            try {
                PrefsMetadata prefs = PreferencesHelper.getBeanMetadata(module);
                Element elm = PreferencesHelper.getBeanDOM(module);
                ((ServerPreferences) service).setPreferences(prefs, elm);

            } catch (AdminServiceException e) {
                throw new RuntimeWrappedException("AdminService Error: \n" + e.getMessage());
            } catch (RuntimeException e) {
                throw new RuntimeWrappedException("Non Specific Error(RuntimeException): \n" + e.getMessage());
            }

        }
    }

    /**
     * Module-level accessors: each returns null or does nothing when no module is loaded, so
     * callers must handle null rather than expect an exception.
     */
    public Property newProperty() {
        if (module != null) {
            return module.newProperty();
        } else {
            return null;
        }
    }

    public Property[] getSystemProperties() {
        if (module != null) {
            return module.getProperties();
        } else {
            return null;
        }
    }

    public void setSystemProperties(Property[] properties) {
        if (module != null) {
            module.setProperties(properties);
        }
    }

    /**
     * Persistent-store settings sit in a nested init-params object that may be absent; both the
     * module and that object are null-checked before use.
     */
    public Property[] getPStoreProperties() {
        if (module != null && module.getPStoreInitParams() != null) {
            return module.getPStoreInitParams().getProperties();
        } else {
            return null;
        }
    }

    public void setPStoreProperties(Property[] properties) {
        if (module != null && module.getPStoreInitParams() != null) {
            module.getPStoreInitParams().setProperties(properties);
        }
    }

    public SecurityModuleConfig.PropertySerializer newPropertySerializer() {
        if (module != null && module.getPStoreInitParams() != null) {
            return module.getPStoreInitParams().newPropertySerializer();
        } else {
            return null;
        }
    }

    public SecurityModuleConfig.PropertySerializer[] getPropertySerializers() {
        if (module != null && module.getPStoreInitParams() != null) {
            return module.getPStoreInitParams().getPropertySerializers();
        } else {
            return null;
        }
    }

    public void setPropertySerializers(SecurityModuleConfig.PropertySerializer[] serializers) {
        if (module != null && module.getPStoreInitParams() != null) {
            module.getPStoreInitParams().setPropertySerializers(serializers);
        }
    }

    /**
     * Same pattern for the nested access controller section: null or no-op when the module or the
     * section is missing.
     */
    public String getAccessControllerProviderClass() {
        if (module != null && module.getAccessController() != null) {
            return module.getAccessController().getProviderClass();
        } else {
            return null;
        }
    }

    public void setAccessControllerProviderClass(String clazz) {
        if (module != null && module.getAccessController() != null) {
            module.getAccessController().setProviderClass(clazz);
        }
    }

    public Property[] getAccessControllerProperties() {
        if (module != null && module.getAccessController() != null) {
            return module.getAccessController().getProperties();
        } else {
            return null;
        }
    }

    public void setAccessControllerProperties(Property[] properties) {
        if (module != null && module.getAccessController() != null) {
            module.getAccessController().setProperties(properties);
        }
    }

    /**
     * Same pattern for the nested updateable policy section.
     */
    public String getUpdateablePolicyProviderClass() {
        if (module != null && module.getUpdateablePolicy() != null) {
            return module.getUpdateablePolicy().getProviderClass();
        } else {
            return null;
        }
    }

    public void setUpdateablePolicyProviderClass(String clazz) {
        if (module != null && module.getUpdateablePolicy() != null) {
            module.getUpdateablePolicy().setProviderClass(clazz);
        }
    }

    public Property[] getUpdateablePolicyProperties() {
        if (module != null && module.getUpdateablePolicy() != null) {
            return module.getUpdateablePolicy().getProperties();
        } else {
            return null;
        }
    }

    public void setUpdateablePolicyProperties(Property[] properties) {
        if (module != null && module.getUpdateablePolicy() != null) {
            module.getUpdateablePolicy().setProperties(properties);
        }
    }

    /**
     * Factory for a new provider entry; it is not added to the module until setSecurityProviders
     * is called with it.
     */
    public SecurityModuleConfig.SecurityProvider newSecurityProvider() {
        if (module != null) {
            return module.newSecurityProvider();
        }
        return null;
    }

    public SecurityModuleConfig.SecurityProvider[] getSecurityProviders() {
        if (module != null) {
            return module.getSecurityProviders();
        } else {
            return null;
        }
    }

    public void setSecurityProviders(SecurityModuleConfig.SecurityProvider[] providers) {
        if (module != null) {
            module.setSecurityProviders(providers);
        }
    }

    /**
     * Builds one row per provider, flagged from the module's accepting list and initiating name.
     * Example: providers A, B, C, accepting [B] and initiating C give A (no, no), B (accepting), C
     * (initiating). Null or empty input returns an empty array. Otherwise a loaded module is
     * required.
     */
    public SecurityProviderData[] getSecurityProviderDatas(SecurityModuleConfig.SecurityProvider[] providers) {
        if (providers == null || providers.length < 1) {
            return new SecurityProviderData[0];
        }

        SecurityProviderData[] providerDatas = new SecurityProviderData[providers.length];
        for (int i = 0; i < providers.length; i++) {
            providerDatas[i] = new SecurityProviderData();
            providerDatas[i].name = providers[i].getProviderName();
        }

        String[] accepting = module.getAcceptingSecurityProviders();
        for (int i = 0; i < providerDatas.length; i++) {
            for (int j = 0; j < accepting.length; j++) {
                if (accepting[j].equals(providerDatas[i].name)) {
                    providerDatas[i].accepting = true;
                }
            }
        }

        // A null initiating name leaves every row's initiating flag false.
        String initiating = module.getInitiatingSecurityProvider();
        if (initiating == null) {
            return providerDatas;
        }
        for (int i = 0; i < providerDatas.length; i++) {
            if (initiating.equals(providerDatas[i].name)) {
                providerDatas[i].initiating = true;
            }
        }

        return providerDatas;
    }

    /**
     * Collects the names of the flagged rows in array order and replaces the module's accepting
     * list; with no flagged rows the list becomes empty rather than null.
     */
    public void setAcceptingSecurityProviders(SecurityProviderData[] providerDatas) {
        Vector nameVector = new Vector();
        for (int i = 0; i < providerDatas.length; i++) {
            if (providerDatas[i].accepting) {
                nameVector.add(providerDatas[i].name);
            }
        }
        String[] names = (String[]) nameVector.toArray(new String[nameVector.size()]);
        module.setAcceptingSecurityProviders(names);
    }

    /**
     * The first flagged row wins; if none is flagged, null is stored, which unsets the initiating
     * provider.
     */
    public void setInitiatingSecurityProvider(SecurityProviderData[] providerDatas) {
        String name = null;
        for (int i = 0; i < providerDatas.length; i++) {
            if (providerDatas[i].initiating) {
                name = providerDatas[i].name;
                break;
            }
        }
        module.setInitiatingSecurityProvider(name);
    }

    /**
     * Lists endpoints in two steps: fetch all service instances, then ask for their endpoints.
     * Local mode wraps the configurator in ConfigServiceAdministration; remote mode casts the
     * service to ServiceAdministration. A null result from either call counts as zero entries. Any
     * AdminServiceException or RuntimeException, or having no source, returns null instead of an
     * array.
     */
    public ServiceEndpoint[] getServiceEndpoints() {
        if (configurator != null) {
            try {
                ConfigServiceAdministration admin = new ConfigServiceAdministration(configurator);
                ServiceInstanceInfo[] instanceInfos = admin.getServiceInstances();
                ServiceInstance[] instances = new ServiceInstance[instanceInfos != null ? instanceInfos.length : 0];
                for (int i = 0; i < instances.length; i++) {
                    instances[i] = instanceInfos[i].serviceInstance;
                }
                ServiceEndpointInfo[] endpointInfos = admin.getServiceInstancesEndpoints(instances);
                ServiceEndpoint[] endpoints = new ServiceEndpoint[endpointInfos != null ? endpointInfos.length : 0];
                for (int i = 0; i < endpoints.length; i++) {
                    endpoints[i] = endpointInfos[i].serviceEndpoint;
                }
                return endpoints;
            } catch (AdminServiceException e) {
                return null;
            } catch (RuntimeException e) {
                return null;
            }
        } else if (service != null) {
            try {
                ServiceInstanceInfo[] instanceInfos = ((ServiceAdministration) service).getServiceInstances();
                ServiceInstance[] instances = new ServiceInstance[instanceInfos != null ? instanceInfos.length : 0];
                for (int i = 0; i < instances.length; i++) {
                    instances[i] = instanceInfos[i].serviceInstance;
                }
                ServiceEndpointInfo[] endpointInfos =
                        ((ServiceAdministration) service).getServiceInstancesEndpoints(instances);
                ServiceEndpoint[] endpoints = new ServiceEndpoint[endpointInfos != null ? endpointInfos.length : 0];
                for (int i = 0; i < endpoints.length; i++) {
                    endpoints[i] = endpointInfos[i].serviceEndpoint;
                }
                return endpoints;
            } catch (AdminServiceException e) {
                return null;
            } catch (RuntimeException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Resets the selection so the per-endpoint methods fall through to their empty results.
     */
    public void setEndpointEmpty() {
        endpointType = 0;
        endpointConfig = null;
        endpoint = null;
    }

    /**
     * Selects the endpoint that the per-endpoint methods act on. The type is stored even when the
     * path is null, so enableAuthorizationRequiredPerEnd still reflects it. In local mode a
     * missing binding leaves endpointConfig null, and later calls then do nothing. The
     * serviceInstance argument is used only in remote mode.
     */
    public void setEndpointPath(ServiceInstance serviceInstance, String endpointPath, int endpointType) {
        this.setEndpointEmpty();

        this.endpointType = endpointType;

        if (endpointPath == null) {
            return;
        }

        if (this.configurator != null) {
            // transport type 4 uses the GET service binding
            Configurable configurable = this.configurator.getConfigurable(endpointType == 4
                    ? GET_SBID_CONF
                    : POST_SBID_CONF, endpointPath);
            if (configurable != null) {
                endpointConfig = (ServiceBindingConfig) configurable.narrow(serviceBindingConfigClass != null ? serviceBindingConfigClass :
                        (serviceBindingConfigClass = loadClass("com.garnetor.wasp.server.config.ServiceBindingConfig")));
            }
        } else if (this.service != null) {
            // Builds only a descriptor; no server call is made until a per-endpoint method uses
            // it.
            endpoint = new ServiceEndpoint(endpointPath, null);
            endpoint.serviceInstance = serviceInstance;
            endpoint.transportMethod = endpointType;
        }
    }

    /**
     * Matches by provider name and skips entries without a name. Returns false when no endpoint is
     * selected or the remote read fails, since getIdentityAssociationsPerEnd returns null in both
     * cases.
     */
    public boolean doesExistIdentityAssociation(String provider) {
        ServiceBindingConfig.IdentityAssociation[] identityAssociation = this.getIdentityAssociationsPerEnd();
        if (identityAssociation == null) {
            return false;
        }

        for (int i = 0; i < identityAssociation.length; i++) {
            if (identityAssociation[i].getProviderName() != null &&
                    identityAssociation[i].getProviderName().equals(provider)) {
                return true;
            }
        }
        return false;
    }

    /**
     * In remote mode a failed call is swallowed and gives null, the same result as having no
     * endpoint selected.
     */
    public ServiceBindingConfig.IdentityAssociation[] getIdentityAssociationsPerEnd() {
        if (this.configurator != null && endpointConfig != null) {
            return endpointConfig.getIdentityAssociations();
        } else if (this.service != null && endpoint != null) {
            try {
                return ((ServiceSecurity) service).getIdentityAssociations(endpoint);
            } catch (AdminServiceException e) {
            } catch (RuntimeException e) {
            }
        }
        return null;
    }

    /**
     * Local mode copies the existing array and appends the new entry at the end without checking
     * for another entry with the same provider. Remote mode sends it to the server and requires an
     * IdentityAssociationImpl; a failed cast is caught as a RuntimeException and wrapped.
     */
    public void addIdentityAssociationPerEnd(ServiceBindingConfig.IdentityAssociation identityAssociation) {
        if (this.configurator != null && endpointConfig != null) {
            ServiceBindingConfig.IdentityAssociation[] oldIdentityAssociations = this.getIdentityAssociationsPerEnd();
            Vector identityAssociationsVector = new Vector();
            if (oldIdentityAssociations != null) {
                for (int i = 0; i < oldIdentityAssociations.length; i++) {
                    identityAssociationsVector.add(oldIdentityAssociations[i]);
                }
            }
            identityAssociationsVector.add(identityAssociation);

            ServiceBindingConfig.IdentityAssociation[]
                    newIdentityAssociations = (ServiceBindingConfig.IdentityAssociation[])
                    identityAssociationsVector.toArray(new ServiceBindingConfig.IdentityAssociation[identityAssociationsVector.size()]);
            endpointConfig.setIdentityAssociations(newIdentityAssociations);

        } else if (this.service != null && endpoint != null) {
            try {
                ((ServiceSecurity) service).addIdentityAssociation(endpoint, (IdentityAssociationImpl) identityAssociation);
            } catch (AdminServiceException e) {
                throw new RuntimeWrappedException("AdminService Error: \n" + e.getMessage());
            } catch (RuntimeException e) {
                throw new RuntimeWrappedException("Non Specific Error(RuntimeException): \n" + e.getMessage());
            }
        }
    }

    /**
     * Local mode removes by provider name, not by object: every entry with the same name goes, and
     * entries with a null name stay. Example: [A, B, A] minus A gives [B]. Remote mode ignores
     * server errors, so a failed removal is not reported.
     */
    public void removeIdentityAssociationPerEnd(ServiceBindingConfig.IdentityAssociation identityAssociation) {
        if (this.configurator != null && endpointConfig != null) {
            ServiceBindingConfig.IdentityAssociation[] oldIdentityAssociations = this.getIdentityAssociationsPerEnd();
            Vector identityAssociationsVector = new Vector();
            if (oldIdentityAssociations != null) {
                for (int i = 0; i < oldIdentityAssociations.length; i++) {
                    if (oldIdentityAssociations[i].getProviderName() == null ||
                            !oldIdentityAssociations[i].getProviderName().equals(identityAssociation.getProviderName())) {
                        identityAssociationsVector.add(oldIdentityAssociations[i]);
                    }
                }

            }
            ServiceBindingConfig.IdentityAssociation[]
                    newIdentityAssociations = (ServiceBindingConfig.IdentityAssociation[])
                    identityAssociationsVector.toArray(new ServiceBindingConfig.IdentityAssociation[identityAssociationsVector.size()]);
            endpointConfig.setIdentityAssociations(newIdentityAssociations);

        } else if (this.service != null && endpoint != null) {
            try {
                ((ServiceSecurity) service).removeIdentityAssociation(endpoint, (IdentityAssociationImpl) identityAssociation);
            } catch (AdminServiceException e) {
            } catch (RuntimeException e) {
            }
        }
    }

    /**
     * The remote branch returns the concrete type that add and remove cast to; with no endpoint
     * selected the result is null.
     */
    public ServiceBindingConfig.IdentityAssociation newIdentityAssociationPerEnd() {
        if (configurator != null && endpointConfig != null) {
            return endpointConfig.newIdentityAssociation();
        } else if (service != null && endpoint != null) {
            return new IdentityAssociationImpl();
        }
        return null;
    }

    /**
     * Endpoint counterpart of getSecurityProviderDatas: flags come from the selected endpoint
     * rather than the module, and null or empty input returns null instead of an empty array.
     * Remote read errors are swallowed, so the affected flags stay false.
     */
    public SecurityProviderData[] getSecurityProviderDatasPerEnd(SecurityModuleConfig.SecurityProvider[] providers) {
        if (providers == null || providers.length < 1) {
            return null;
        }

        SecurityProviderData[] providerDatas = new SecurityProviderData[providers.length];
        for (int i = 0; i < providers.length; i++) {
            providerDatas[i] = new SecurityProviderData();
            providerDatas[i].name = providers[i].getProviderName();
        }

        String[] accepting = null;
        if (this.configurator != null && endpointConfig != null) {
            accepting = endpointConfig.getAcceptingSecurityProviders();
        } else if (this.service != null && endpoint != null) {
            try {
                accepting = ((ServiceSecurity) service).getAcceptingSecurityProviders(endpoint);
            } catch (AdminServiceException e) {
            } catch (RuntimeException e) {
            }
        }

        // An endpoint with no accepting list is treated as accepting none, so the matching loop
        // below needs no null check.
        if (accepting == null) {
            accepting = new String[0];
        }

        for (int i = 0; i < providerDatas.length; i++) {
            for (int j = 0; j < accepting.length; j++) {
                if (accepting[j].equals(providerDatas[i].name)) {
                    providerDatas[i].accepting = true;
                }
            }
        }

        String initiating = null;
        if (this.configurator != null && endpointConfig != null) {
            initiating = endpointConfig.getInitiatingSecurityProvider();
        } else if (this.service != null && endpoint != null) {
            try {
                initiating = ((ServiceSecurity) service).getInitiatingSecurityProvider(endpoint);
            } catch (AdminServiceException e) {
            } catch (RuntimeException e) {
            }
        }

        if (initiating == null) {
            return providerDatas;
        }
        for (int i = 0; i < providerDatas.length; i++) {
            if (initiating.equals(providerDatas[i].name)) {
                providerDatas[i].initiating = true;
            }
        }

        return providerDatas;

    }

    /**
     * Null input does nothing. In remote mode only RuntimeException is caught, so an
     * AdminServiceException from the server reaches the caller unwrapped, as the throws clause
     * allows.
     */
    public void setAcceptingSecurityProvidersPerEnd(SecurityProviderData[] providerDatas) throws AdminServiceException {
        if (providerDatas == null) {
            return;
        }

        Vector nameVector = new Vector();
        for (int i = 0; i < providerDatas.length; i++) {
            if (providerDatas[i].accepting) {
                nameVector.add(providerDatas[i].name);
            }
        }

        String[] names = (String[]) nameVector.toArray(new String[nameVector.size()]);
        if (this.configurator != null && endpointConfig != null) {
            endpointConfig.setAcceptingSecurityProviders(names);
        } else if (this.service != null && endpoint != null) {
            try {
                ((ServiceSecurity) service).setAcceptingSecurityProviders(endpoint, names);
            } catch (RuntimeException e) {
            }
        }

    }

    /**
     * The first flagged row is used; if none is flagged, null is sent, which unsets the endpoint's
     * initiating provider. Remote errors are wrapped and rethrown, unlike the accepting-list
     * setter.
     */
    public void setInitiatingSecurityProviderPerEnd(SecurityProviderData[] providerDatas) {
        if (providerDatas == null) {
            return;
        }

        String name = null;
        for (int i = 0; i < providerDatas.length; i++) {
            if (providerDatas[i].initiating) {
                name = providerDatas[i].name;
                break;
            }
        }

        if (this.configurator != null && endpointConfig != null) {
            endpointConfig.setInitiatingSecurityProvider(name);
        } else if (this.service != null && endpoint != null) {
            try {
                ((ServiceSecurity) service).setInitiatingSecurityProvider(endpoint, name);
            } catch (AdminServiceException e) {
                throw new RuntimeWrappedException("AdminService Error: \n" + e.getMessage());
            } catch (RuntimeException e) {
                throw new RuntimeWrappedException("Non Specific Error(RuntimeException): \n" + e.getMessage());
            }
        }

    }

    /**
     * Depends only on the stored type, so it gives an answer even when no binding was found; type
     * 4 endpoints report the option as not applicable.
     */
    public boolean enableAuthorizationRequiredPerEnd() {
        return endpointType != 4;
    }

    /**
     * Returns false on any error or when no endpoint is selected, so false does not prove the flag
     * is unset.
     */
    public boolean isAuthorizationRequiredPerEnd() {
        if (this.configurator != null && endpointConfig != null) {
            try {
                return endpointConfig.isAuthorizationRequired();
            } catch (Exception e) {
            }
        } else if (this.service != null && endpoint != null) {
            try {
                return ((ServiceSecurity) service).isAuthorizationRequired(endpoint);
            } catch (AdminServiceException e) {
            } catch (RuntimeException e) {
            }
        }
        return false;
    }

    /**
     * Local changes land in the binding bean and are written out by flush. Remote changes go to
     * the server at once, and errors are rethrown wrapped.
     */
    public void setAuthorizationRequiredPerEnd(boolean required) {
        if (this.configurator != null && endpointConfig != null) {
            endpointConfig.setAuthorizationRequired(required);
        } else if (this.service != null && endpoint != null) {
            try {
                ((ServiceSecurity) service).setAuthorizationRequired(endpoint, required);
            } catch (AdminServiceException e) {
                throw new RuntimeWrappedException("AdminService Error: \n" + e.getMessage());
            } catch (RuntimeException e) {
                throw new RuntimeWrappedException("Non Specific Error(RuntimeException): \n" + e.getMessage());
            }
        }
    }


    // lazily loaded class references used for narrowing configurables
    static Class securityModuleConfigClass;
    static Class serviceBindingConfigClass;

    /**
     * Turns the checked ClassNotFoundException into an Error so the method can be used inside the
     * caching ternaries. An Error passes through the RuntimeException handlers of the config
     * setters unwrapped.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
