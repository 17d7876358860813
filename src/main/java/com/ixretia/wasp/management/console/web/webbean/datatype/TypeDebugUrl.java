package com.ixretia.wasp.management.console.web.webbean.datatype;

import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.web.Context;

import org.ixretia.wasp.admin.ServiceEndpoint;

/**
 * The URL of a service endpoint's debug log (the debug file service, path + "/debug").
 */
public class TypeDebugUrl extends TypeUrl {

    public TypeDebugUrl(Context context) {
        super(context, false);
    }

    public String objectToWeb(Object o) {
        if (!(o instanceof ServiceEndpoint)) {
            return super.objectToWeb(o);
        }
        return DomainManager.getInstance(context).getCurrentServer().getUrl()
            + ((ServiceEndpoint) o).path + "/debug";
    }
}
