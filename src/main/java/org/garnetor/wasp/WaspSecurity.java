package org.garnetor.wasp;

import java.nio.charset.StandardCharsets;
import java.security.AccessControlException;
import java.security.NoSuchProviderException;
import java.security.Permission;
import java.security.Permissions;
import java.security.Principal;
import java.util.Base64;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.security.Credentials;
import org.ixretia.wasp.webservice.ServiceClient;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

import com.garnetor.wasp.config.SecurityModuleConfig;
import com.garnetor.wasp.server.config.ServiceBindingConfig;

import com.garnetor.debug.Category;

/**
 * The server's security: the users of the server configuration (sections
 * <code>&lt;user name password&gt;</code> with <code>&lt;permission&gt;</code> children naming
 * permission classes, each followed by its name and actions if it takes them), the invoker of
 * the current call, who proves his identity by HTTP basic authentication, and the credentials of
 * clients.
 */
public final class WaspSecurity {

    private static Category log = Category.getCategory("org.garnetor.wasp.WaspSecurity");

    /** The provider of HTTP basic authentication, the one provider there is. */
    public static final String HTTP_BASIC = "HttpBasic";

    private static ThreadLocal invoker = new ThreadLocal();

    private WaspSecurity() {
    }

    /**
     * A user of the server configuration.
     */
    public interface UserConfig {

        public String getName();

        public String getPassword();

        public String[] getPermissions();
    }

    /**
     * The invoker of a call: his name and permissions.
     */
    private static class Invoker {
        String name;
        Permissions permissions;
    }

    /**
     * Makes the user named by the HTTP basic Authorization header the invoker of the current
     * thread's call, if the password is his; else the call is anonymous. Returns the user name,
     * or null.
     */
    public static String login(String authorization) {
        invoker.set(null);
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String pair;
        try {
            pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = pair.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String name = pair.substring(0, colon);
        String password = pair.substring(colon + 1);
        Configurable[] users = Configurator.getTopEntries("user");
        for (int i = 0; i < users.length; i++) {
            UserConfig user = (UserConfig) users[i].narrow(UserConfig.class);
            if (name.equals(user.getName()) && user.getPassword() != null && password.equals(user.getPassword())) {
                Invoker current = new Invoker();
                current.name = name;
                current.permissions = permissions(user.getPermissions());
                invoker.set(current);
                return name;
            }
        }
        log.warn("Authentication of " + name + " failed");
        return null;
    }

    private static Permissions permissions(String[] classNames) {
        Permissions permissions = new Permissions();
        for (int i = 0; classNames != null && i < classNames.length; i++) {
            try {
                // "class [name [actions]]"
                String[] parts = classNames[i].trim().split("\\s+", 3);
                Class[] types = new Class[parts.length - 1];
                Object[] args = new Object[parts.length - 1];
                for (int j = 1; j < parts.length; j++) {
                    types[j - 1] = String.class;
                    args[j - 1] = parts[j];
                }
                permissions.add((Permission) Class.forName(parts[0]).getConstructor(types).newInstance(args));
            } catch (Exception e) {
                log.warn("Unknown permission " + classNames[i], e);
            }
        }
        return permissions;
    }

    /**
     * Ends the current thread's call: it has no invoker any more.
     */
    public static void logout() {
        invoker.set(null);
    }

    /**
     * Returns the name of the current call's invoker, or null for an anonymous call.
     */
    public static String getInvokerName() {
        Invoker current = (Invoker) invoker.get();
        return current == null ? null : current.name;
    }

    /**
     * Returns the principal of the current call's invoker, or null for an anonymous call.
     */
    public static Principal getInvokerFirstPrincipal() {
        final String name = getInvokerName();
        if (name == null) {
            return null;
        }
        return new Principal() {
            public String getName() {
                return name;
            }
        };
    }

    /**
     * Throws AccessControlException unless the invoker of the current call holds the permission.
     */
    public static void checkPermission(Permission permission) {
        Invoker current = (Invoker) invoker.get();
        if (current == null) {
            throw new AccessControlException("access denied to an anonymous caller: " + permission, permission);
        }
        if (!current.permissions.implies(permission)) {
            throw new AccessControlException("access denied to " + current.name + ": " + permission, permission);
        }
    }

    /**
     * The calls of the client are made with these credentials.
     */
    public static void setCredentials(ServiceClient client, Credentials[] credentials) {
        client.setCredentials(credentials);
    }

    /**
     * The calls of the client prove the identity with this provider; null gives the default one.
     */
    public static void setInitiatingProvider(ServiceClient client, String providerName) throws NoSuchProviderException {
        if (providerName != null && !HTTP_BASIC.equals(providerName)) {
            throw new NoSuchProviderException("Unknown security provider " + providerName);
        }
        client.setInitiatingProvider(providerName);
    }

    /**
     * Returns the HTTP basic Authorization header of the client's first credentials, or null.
     */
    public static String getAuthorization(ServiceClient client) {
        Credentials[] credentials = client == null ? null : client.getCredentials();
        if (credentials == null || credentials.length == 0 || credentials[0] == null) {
            return null;
        }
        String pair = credentials[0].getUserName() + ":" + credentials[0].getPassword();
        return "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
    }

    private static SecurityModuleConfig preferences() {
        Configurable[] sections = Configurator.getTopEntries("securityPreferences");
        return sections.length == 0 ? null : (SecurityModuleConfig) sections[0].narrow(SecurityModuleConfig.class);
    }

    private static ServiceBindingConfig binding(ServiceEndpointContext context) {
        return context == null ? null : context.getServiceEndpoint().getServiceBindingConfig();
    }

    /**
     * Returns the providers by which callers of the endpoint may prove their identity: the
     * endpoint's own, else the server's security preferences; or null.
     */
    public static String[] getAcceptingProviders(ServiceEndpointContext context) {
        ServiceBindingConfig binding = binding(context);
        if (binding != null && binding.getAcceptingSecurityProviders().length > 0) {
            return binding.getAcceptingSecurityProviders();
        }
        SecurityModuleConfig preferences = preferences();
        return preferences == null ? null : preferences.getAcceptingSecurityProviders();
    }

    /**
     * Returns the provider by which the endpoint proves its identity to those it calls: its own,
     * else the server's; or null.
     */
    public static String getInitiatingProvider(ServiceEndpointContext context) {
        ServiceBindingConfig binding = binding(context);
        if (binding != null && binding.getInitiatingSecurityProvider() != null) {
            return binding.getInitiatingSecurityProvider();
        }
        SecurityModuleConfig preferences = preferences();
        return preferences == null ? null : preferences.getInitiatingSecurityProvider();
    }

    /**
     * Tells whether the endpoint's binding section requires its callers to be users of the
     * configuration; NoSuchProviderException if a provider the endpoint accepts is unknown.
     */
    public static boolean isAuthorizationRequired(ServiceEndpointContext context) throws NoSuchProviderException {
        String[] providers = getAcceptingProviders(context);
        for (int i = 0; providers != null && i < providers.length; i++) {
            if (providers[i] != null && !HTTP_BASIC.equals(providers[i].trim())) {
                throw new NoSuchProviderException("Unknown security provider " + providers[i]);
            }
        }
        ServiceBindingConfig binding = binding(context);
        return binding != null && binding.isAuthorizationRequired();
    }
}
