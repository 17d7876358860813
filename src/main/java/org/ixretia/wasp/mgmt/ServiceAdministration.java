package org.ixretia.wasp.mgmt;

/**
 * The management API's ServiceAdministration; the same operations as the admin API's.
 */
public interface ServiceAdministration extends org.ixretia.wasp.admin.ServiceAdministration {
}
