package org.ixretia.wasp.mgmt;

/**
 * The management API of the server (at /mgmt/AdminService): preferences, security, monitoring
 * and administration.
 */
public interface AdminService extends ServerPreferences, ServiceSecurity, ServiceMonitoring, ServiceAdministration {
}
