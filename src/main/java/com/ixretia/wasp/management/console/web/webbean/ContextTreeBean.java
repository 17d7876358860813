/*
 * Base class for the console's context tree beans. It adds no children itself. It gives subclasses
 * getPackageInfoData, which loads the current server's packages and deployment contexts once and
 * caches them in the Context, so every tree built later in the same context reuses them.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.data.PackageInfoData;
import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.wasp.management.console.web.util.ServiceAdministrationHelper;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;

import org.ixretia.wasp.admin.DeployService;

/**
 * Shared superclass for context tree beans
 * 
 */
public class ContextTreeBean extends WebBeanImpl {

    /**
     * Key under which the loaded PackageInfoData is cached in the Context.
     */
    public static final String PACKAGE_INFO_DATA = "PACKAGE_INFO_DATA";
    
    //  ////////////////////////////////////////////////////////////////////////
    //  Constructor
    //
    public ContextTreeBean(Context context)
    {
        super(context);
    }

    //  ////////////////////////////////////////////////////////////////////////
    //  Implementation of WebBeanImpl interface
    //
    /**
     * 	Initialize the ContextTreeBean instance.
     *  super. will be called implicitly. Children will be initialized. 
     *
     */
    protected void initializeBean(Context context, Object callback) throws InitializationException {
        super.initializeBean(context, callback);
    }

    protected PackageInfoData getPackageInfoData() throws InitializationException {
        // make sure the HTTP session exists
        context.getHttpSession();

        // Only the first call reaches the server; once the value is stored, later calls return it
        // without refreshing.
        PackageInfoData packageInfoData = (PackageInfoData)context.getValue(PACKAGE_INFO_DATA);
        if (packageInfoData == null) {
            DeployService deployService = null;
            try {
                Server server = DomainManager.getInstance(context).getCurrentServer();
                // get available contexts for current server
                deployService = (DeployService)server.getApi(DeployService.class);
                packageInfoData = new PackageInfoData(ServiceAdministrationHelper.getAllPackages(context), deployService.getContexts());
                context.putValue(PACKAGE_INFO_DATA, packageInfoData);
            } catch (Exception ex) {
                // Any failure, whether resolving the current server or listing packages or
                // contexts, is wrapped so callers handle one exception type, and nothing is
                // cached.
                throw new InitializationException(ex);
            }       
        }
        return packageInfoData;
    }
    


}
