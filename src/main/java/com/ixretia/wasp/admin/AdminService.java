/*
 * Groups server preferences, security, monitoring and administration operations into one admin
 * service type.
 */
package com.ixretia.wasp.admin;

import org.ixretia.wasp.admin.ServerPreferences;
import org.ixretia.wasp.admin.ServiceAdministration;
import org.ixretia.wasp.admin.ServiceMonitoring;
import org.ixretia.wasp.admin.ServiceSecurity;

public interface AdminService extends ServerPreferences, ServiceSecurity, ServiceMonitoring, ServiceAdministration {

}
