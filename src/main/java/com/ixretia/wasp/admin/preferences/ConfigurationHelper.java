/*
 * Gives admin code typed access to server preferences through the management AdminService, which
 * the constructor looks up once in the web service registry. Most getters read a named preference
 * bean through PreferencesHelper and turn an AdminServiceException into a null result, or an empty
 * set, so callers must check what they get back. setPreference writes a bean back through the same
 * service. The JMS getters convert a raw DOM preference into a FakeJMSConfig, and the Class they
 * need for that is cached in a static field on first use.
 */
package com.ixretia.wasp.admin.preferences;

import com.garnetor.config.xml.ConfigStoreConfig;
import com.garnetor.debug.Category;
import com.garnetor.wasp.config.SecurityModuleConfig;
import com.garnetor.wasp.server.config.ServiceManagerConfig;
import com.ixretia.wasp.admin.preferences.security.SecurityProviderPrefs;
import com.ixretia.wasp.admin.preferences.transport.FakeJMSConfig;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;

import java.util.HashSet;
import java.util.Set;

import org.garnetor.transport.config.TransportConfig;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.mgmt.AdminService;
import org.ixretia.wasp.mgmt.ServerPreferences;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceEndpoint;
import org.w3c.dom.Element;

public class ConfigurationHelper {

    private static final Category cat = Category.getCategory("com.ixretia.wasp.admin.preferences.ConfigurationHelper");

    /**
     * Server and client constants share the same strings, so comparing a name against them cannot
     * tell a server transport from a client one.
     */
    public static final String HTTP_SERVER = "http";
    public static final String HTTPS_SERVER = "https";
    public static final String HTTP_CLIENT = "http";
    public static final String HTTPS_CLIENT = "https";
    public static final String JMS_CLIENT = "jms";
    public static final String JMS_SERVER = "jms";

    /**
     * The checker classes have no fields, so one shared instance of each can serve every caller.
     */
    public static final PositiveOrZeroValueChecker positiveOrZeroValueChecker = new PositiveOrZeroValueChecker();
    public static final PositiveValueChecker positiveValueChecker = new PositiveValueChecker();
    public static final PortValueChecker portValueChecker = new PortValueChecker();

    private AdminService adminService;

    public ConfigurationHelper() {
        try {
            // If the registry lookup or the cast fails, the error is only logged and adminService
            // stays null for every later call.
            adminService = null;
            ServiceEndpoint se = Registry.getServiceEndpoint("/mgmt/AdminService");
            adminService = (AdminService) se.getServiceInstance().getImplementationObject();
        } catch (Exception e) {
            cat.error("reference to mgmt_services' AdminService cannot be acquired", e);
        }
    }

    public void setPreference(Object o) throws AdminServiceException {
        PreferencesHelper.setPreferences(adminService, o);
    }

    public TransportConfig getTransportConfig(String name) {
        try {
            // The cast requires the AdminService object to also implement ServerPreferences;
            // otherwise a ClassCastException escapes, since only AdminServiceException is caught.
            PrefsMetadata[] pmd = ((ServerPreferences) adminService).getPrefsMetadata();
            for (int i = 0; i < pmd.length; i++) {
                // A metadata name matches in either prefixed or plain form: for name "http", both
                // "Transporthttp" and "http" match. The first match in metadata order is the one
                // returned.
                if (pmd[i].name.equals("Transport" + name) || pmd[i].name.equals(name))
                    return (TransportConfig) PreferencesHelper.getPreferenceBeanByName(adminService, pmd[i].name);
            }
        } catch (AdminServiceException e) {
        }
        // Reached when no metadata name matches or the service reported an error.
        return null;
    }

    public ServiceManagerConfig getServiceManagerConfig() {
        try {
            return (ServiceManagerConfig) PreferencesHelper.getPreferenceBeanByName(adminService, "Registry");
        } catch (AdminServiceException e) {
            return null;
        }
    }

    public ConfigStoreConfig getConfigStoreConfig() {
        try {
            return (ConfigStoreConfig) PreferencesHelper.getPreferenceBeanByName(adminService, "ConfigStore");
        } catch (AdminServiceException e) {
            return null;
        }
    }

    public SecurityModuleConfig getSecurityModuleConfig() {
        try {
            return (SecurityModuleConfig) PreferencesHelper.getPreferenceBeanByName(adminService, "SecurityPreferences");
        } catch (AdminServiceException e) {
            return null;
        }
    }

    public FakeJMSConfig getJMSClientConfig(String name) {
        try {
            PrefsMetadata meta = PreferencesHelper.getPreferenceMetadataByName(adminService, name);
            Element dom = ((ServerPreferences) adminService).getPreferences(meta);
            // DOM2Bean builds the bean from the DOM element using the metadata. The FakeJMSConfig
            // class is resolved by name on the first call and reused afterwards.
            return (FakeJMSConfig) PreferencesHelper.DOM2Bean(dom, meta, fakeJMSConfigClass == null ? (fakeJMSConfigClass = loadClass("com.ixretia.wasp.admin.preferences.transport.FakeJMSConfig")) : fakeJMSConfigClass);
        } catch (AdminServiceException e) {
            return null;
        }
    }

    /**
     * Performs the same lookup as getJMSClientConfig; the two differ only in the preference name
     * the caller passes.
     */
    public FakeJMSConfig getJMSServerConfig(String name) {
        try {
            PrefsMetadata meta = PreferencesHelper.getPreferenceMetadataByName(adminService, name);
            Element dom = ((ServerPreferences) adminService).getPreferences(meta);
            return (FakeJMSConfig) PreferencesHelper.DOM2Bean(dom, meta, fakeJMSConfigClass == null ? (fakeJMSConfigClass = loadClass("com.ixretia.wasp.admin.preferences.transport.FakeJMSConfig")) : fakeJMSConfigClass);
        } catch (AdminServiceException e) {
            return null;
        }
    }

    public Set getTransportNames() {
        try {
            PrefsMetadata[] pmd = ((ServerPreferences) adminService).getPrefsMetadata();
            HashSet ret = new HashSet();
            for (int i = 0; i < pmd.length; i++) {
                // The set holds the PrefsMetadata entries themselves, not name strings; for
                // example, a metadata named "Transporthttp" is selected.
                if (pmd[i].name.startsWith("Transport")) ret.add(pmd[i]);
            }
            return ret;
        } catch (AdminServiceException e) {
        }
        return new HashSet();
    }

    public SecurityModuleConfig.SecurityProvider convertSecurityProviderPrefs(SecurityProviderPrefs sp) {
        // This needs the security preferences to be readable: if the lookup returns null, the next
        // line throws NullPointerException.
        SecurityModuleConfig conf = getSecurityModuleConfig();
        // The provider is created from the server's security config, and only the name and class
        // are copied over from sp.
        SecurityModuleConfig.SecurityProvider result = conf.newSecurityProvider();
        result.setProviderName(sp.getProviderName());
        result.setProviderClass(sp.getProviderClass());
        return result;
    }

    /* cached class reference, resolved by name on first use */
    static Class fakeJMSConfigClass;

    /**
     * ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so the
     * AdminServiceException handlers in the getters do not absorb it.
     */
    static Class loadClass(String className){
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
