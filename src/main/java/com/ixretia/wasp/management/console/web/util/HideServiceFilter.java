package com.ixretia.wasp.management.console.web.util;

import com.ixretia.wasp.management.console.web.config.ConsoleConfiguration;
import com.ixretia.wasp.management.console.web.config.HideServices;
import com.ixretia.web.Context;

import java.io.Serializable;

import org.ixretia.wasp.admin.PackageInfo;
import org.ixretia.wasp.admin.ServiceInstance;

/**
 * This class is capable to filter system services according to hide-services options from the console configuration.
 * Class is session scoped so changes in settings are available only for current user.<p>
 *
 * Services displaying can be enabled or disabled.
 *
 */
public class HideServiceFilter implements Serializable
{
    private static final String HIDE_SERVICE_FILTER = "HIDE_SERVICE_FILTER";
    /**
     * List of contexts containing system services.
     */
    private String[] hidContexts = new String[0];
    /**
     * List of specific services.
     */
    private String[] hidServiceContexts = new String[0];
    private String[] hidServiceNames = new String[0];
    /**
     * Attribute showing that system services should be hided.
     */
    public static final String HIDE_SYSTEM_SERVICES = "HIDE_SYSTEM_SERVICES";

    /**
     * Obtain instance of hide services bean.
     * @param context
     * @return
     */
    public static synchronized HideServiceFilter getInstance(Context context)
    {
        // Static synchronization serializes all first calls, so a session never receives two
        // filters.
        HideServiceFilter hideServiceFilter = (HideServiceFilter) context.getHttpSession().getValue(HIDE_SERVICE_FILTER);
        if(hideServiceFilter == null)
        {
            hideServiceFilter = new HideServiceFilter(context);
            context.getHttpSession().putValue(HIDE_SERVICE_FILTER, hideServiceFilter);
        }
        return hideServiceFilter;
    }

    /**
     * Settings are read once per session. Without a hide-services section, the lists stay empty
     * and the marker is never set, so nothing is hidden.
     */
    private HideServiceFilter(Context context)
    {
        ConsoleConfiguration config = (ConsoleConfiguration) context.getWebConfigurator().getConfiguration();
        HideServices hideServicesConfig = config.getManagementConsole().getHideServices();
        if (hideServicesConfig == null) return;

        // get filter settings from config and put it to hide
        boolean showSystemServices = (!hideServicesConfig.isFilterServices());
        if (! showSystemServices)
        {
            // Hiding is switched on by the presence of this session attribute, not its value.
            // Removing the attribute shows system services again.
            context.getHttpSession().putValue(HIDE_SYSTEM_SERVICES,HIDE_SYSTEM_SERVICES);
        }

        // get configured contexts and service contexts containing system services.
        HideServices.Context[] hidContextsConfig = hideServicesConfig.getContext();
        HideServices.Service[] hidServicesConfig = hideServicesConfig.getService();
        if (hidServicesConfig != null)
        {
            // These are parallel arrays: index i holds the context and name of one configured
            // service.
            hidServiceContexts = new String[hidServicesConfig.length];
            hidServiceNames = new String[hidServicesConfig.length];
            for (int i = 0; i < hidServicesConfig.length; i++)
            {
                hidServiceContexts[i] = hidServicesConfig[i].getContext();
                hidServiceNames[i] = hidServicesConfig[i].getServiceName();
            }
        }
        if (hidContextsConfig != null)
        {
            hidContexts = new String[hidContextsConfig.length];
            for (int i = 0; i < hidContextsConfig.length; i++)
            {
                hidContexts[i] = hidContextsConfig[i].getContextName();
            }
        }
    }

    /**
     * Return if system services should be hided.
     * @param context 
     * @return
     */
    private boolean getHide(Context context)
    {
         // should be hided?
        if (context.getHttpSession().getValue(HIDE_SYSTEM_SERVICES) != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Decide according to hide-service options from the console configuration if specific service should be shown or hided.
     * @param serviceInstance
     * @param context 
     * @return
     */
    public boolean showService(ServiceInstance serviceInstance, Context context)
    {
        // A null instance is never shown, even when hiding is off.
        if (serviceInstance == null) return false;

        if (!getHide(context)) return true;

        return !isSystemService(serviceInstance,context);
    }

    /**
     * Decide if specific service is system service.
     * @param serviceInstance
     * @return
     */
    public boolean isSystemService(ServiceInstance serviceInstance, Context context)
    {
        if (serviceInstance == null) return false;

        // is in hide context?
        for (int i = 0; i < hidContexts.length; i++)
        {
            if (hidContexts[i].equals(serviceInstance.context)) return true;

        }

        // services without a context are treated as system services
        if (serviceInstance.context == null) return true;

        // is in specific services?
        for (int i = 0; i < hidServiceContexts.length; i++)
        {
            // Both name and context must match, so configured entries need a non-null name and
            // context.
            if (hidServiceNames[i].equals(serviceInstance.name) && hidServiceContexts[i].equals(serviceInstance.context)) return true;
        }

        return false;
    }


    /**
     * Decide according to hide-service options from the console configuration if package should be shown or hided.
     * @param packageInfo
     * @param context 
     * @return
     */
    public boolean showPackage(PackageInfo packageInfo, Context context)
    {

        // is hiding enabled?
        if (!getHide(context)) return true;

        // check if package is in system context
        for (int i = 0; i < hidContexts.length; i++)
        {
            // A package is hidden when its context is a system context or null. Per-service
            // entries never hide a package. Unlike showService, packageInfo must not be null.
            if (hidContexts[i].equals(packageInfo.pckg.context)) return false;

        }

        if (packageInfo.pckg.context == null) return false;

        return true;
    }

}
