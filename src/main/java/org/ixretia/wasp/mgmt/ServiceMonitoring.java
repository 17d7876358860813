package org.ixretia.wasp.mgmt;

/**
 * The management API's ServiceMonitoring; the same operations as the admin API's.
 */
public interface ServiceMonitoring extends org.ixretia.wasp.admin.ServiceMonitoring {
}
