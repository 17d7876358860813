package com.ixretia.wasp.mgmt;

import java.security.AllPermission;

import org.garnetor.wasp.WaspSecurity;
import org.ixretia.wasp.mgmt.AdminService;

/**
 * The management API as the server publishes it (/mgmt/AdminService): every operation needs the
 * caller to hold AllPermission.
 */
public class SecureAdminServiceImpl extends AdminServiceImpl {

    private static AdminService apiInstance = null;

    public SecureAdminServiceImpl() {
        synchronized (SecureAdminServiceImpl.class) {
            if (apiInstance == null) {
                apiInstance = this;
            }
        }
    }

    /**
     * Returns the shared instance: the first one made.
     */
    public static synchronized AdminService getApiInstance() {
        if (apiInstance == null) {
            new SecureAdminServiceImpl();
        }
        return apiInstance;
    }

    protected void check() {
        WaspSecurity.checkPermission(new AllPermission());
    }
}
