package com.garnetor.wasp;

import java.security.NoSuchProviderException;

import org.garnetor.security.Credentials;
import org.garnetor.wasp.WaspSecurity;

/**
 * The security of the command line and window tools: the credentials their calls to a server
 * are made with (see com.ixretia.wasp.bc.SysServices). The one security provider is HTTP basic
 * authentication (WaspSecurity.HTTP_BASIC).
 */
public final class ToolsSetup {

    private static Credentials[] credentials;

    private ToolsSetup() {
    }

    public static synchronized Credentials[] getCredentials() {
        return credentials;
    }

    /**
     * Later calls are made without credentials.
     */
    public static synchronized void resetSecurity() {
        credentials = null;
    }

    /**
     * Later calls are made as the user with the provider (null: the default one).
     * @return false if no user name or password is given
     * @throws NoSuchProviderException if the provider is not known
     */
    public static synchronized boolean setSecurity(String username, String password, String provider)
        throws NoSuchProviderException {
        if (provider != null && !WaspSecurity.HTTP_BASIC.equals(provider)) {
            throw new NoSuchProviderException("Unknown security provider " + provider);
        }
        if (username == null || username.length() == 0 || password == null) {
            return false;
        }
        credentials = new Credentials[] {new Credentials(username, password)};
        return true;
    }

    /**
     * Chooses the first known provider of the list; if a user name is given, later calls are
     * made as the user with that provider.
     * @return the provider chosen, or null if none of them is known
     */
    public static synchronized String setCredentials(String[] providers, String username, String password) {
        for (int i = 0; providers != null && i < providers.length; i++) {
            if (WaspSecurity.HTTP_BASIC.equals(providers[i])) {
                if (username != null) {
                    credentials = new Credentials[] {new Credentials(username, password)};
                }
                return providers[i];
            }
        }
        return null;
    }
}
