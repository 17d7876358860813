/*
 * Declares the WASP 3.0 service administration calls, where services, packages and bindings are
 * named by plain strings rather than structured identifiers. It covers service start, stop,
 * enable, disable and state, package listing and dependents, fetching a client package into an
 * attachment, and debug logging per binding.
 */
package org.ixretia.wasp.admin.old;

import org.garnetor.wasp.types.MessageAttachment;

import com.garnetor.wasp.admin.ServiceAdminException;

/**
 * The service administration interface of WASP 3.0.
 */
public interface ServiceAdminInterface {

    public void startService(String name) throws ServiceAdminException;

    public void stopService(String name) throws ServiceAdminException;

    public void disableService(String name) throws ServiceAdminException;

    public void enableService(String name) throws ServiceAdminException;

    public int getServiceState(String name) throws ServiceAdminException;

    public ServiceInfo[] getServices();

    public PackageInfo[] getPackages();

    public PackageInfo getPackage(String name) throws ServiceAdminException;

    public String[] getDependentsPackageNames(String name) throws ServiceAdminException;

    /**
     * The client package is delivered by filling in the given attachment rather than as a return
     * value.
     */
    public void getClientPackage(String name, MessageAttachment messageAttachment) throws ServiceAdminException;

    /**
     * isDebug, getServices and getPackages declare no ServiceAdminException.
     */
    public boolean isDebug(String serviceBindingName);

    public void setDebug(String serviceBindingName, boolean state) throws ServiceAdminException;
}
