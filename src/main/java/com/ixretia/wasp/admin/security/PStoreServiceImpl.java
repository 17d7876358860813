package com.ixretia.wasp.admin.security;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.wasp.WaspSecurity;
import org.ixretia.wasp.admin.security.PStoreService;

/**
 * The users of the server's security configuration (its <code>user</code> sections) as a
 * service, for the users of the server: an anonymous caller is refused.
 */
public class PStoreServiceImpl implements PStoreService {

    public String[] getUserIds() {
        if (WaspSecurity.getInvokerName() == null) {
            throw new SecurityException("An anonymous caller may not list the users");
        }
        Configurable[] users = Configurator.getTopEntries("user");
        String[] ids = new String[users.length];
        for (int i = 0; i < users.length; i++) {
            ids[i] = ((WaspSecurity.UserConfig) users[i].narrow(WaspSecurity.UserConfig.class)).getName();
        }
        return ids;
    }
}
