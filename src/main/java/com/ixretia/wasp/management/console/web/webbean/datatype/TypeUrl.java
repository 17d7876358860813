/*
 * Builds an endpoint's address from the current server's plain or secure URL, the endpoint path,
 * and a suffix that subclasses supply; any other value goes to the string type.
 */
package com.ixretia.wasp.management.console.web.webbean.datatype;

import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.datatype.TypeString;

import org.ixretia.wasp.admin.ServiceEndpoint;

/**
 * The URL of a service endpoint on the console's current server (its secure URL if asked).
 */
public class TypeUrl extends TypeString {

    /**
     * Transient, so it is not serialized with the type.
     */
    protected transient Context context;

    protected boolean secure;

    public TypeUrl(Context context) {
        this(context, false);
    }

    public TypeUrl(Context context, boolean secure) {
        this.context = context;
        this.secure = secure;
    }

    protected String suffix() {
        return "";
    }

    public String objectToWeb(Object o) {
        if (!(o instanceof ServiceEndpoint)) {
            return super.objectToWeb(o);
        }
        // The server is looked up on each call, so the address follows a change of current server.
        Server server = DomainManager.getInstance(context).getCurrentServer();
        return (secure ? server.getSecureUrl() : server.getUrl()) + ((ServiceEndpoint) o).path + suffix();
    }
}
