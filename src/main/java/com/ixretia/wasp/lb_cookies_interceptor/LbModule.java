/*
 * Module that reads load-balancer sticky-session settings and registers the interceptors. load
 * must run before init. It fills mode, sticky name and fixed cookie value from LbConfig and
 * applies defaults. Only in cookie-passive mode does it add a registry listener that inserts an
 * LbServerInterceptor into the chain of each endpoint published through that listener. init
 * registers an LbClientInterceptor with the interceptor repository and adds it to the
 * clientTransportInterceptors chain, and it fails when that chain is absent.
 */
package com.ixretia.wasp.lb_cookies_interceptor;

import com.garnetor.debug.Category;
import com.garnetor.wasp.interceptor.InterceptorRepository;

import org.garnetor.config.Configurable;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.Module;
import org.garnetor.wasp.WaspInternalException;
import org.garnetor.wasp.interceptor.InterceptorChain;
import org.ixretia.wasp.webservice.PublishException;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceEndpoint;
import org.ixretia.wasp.webservice.ServiceEndpointListener;

public class LbModule implements Module {

    private static Category log =
        Category.getCategory("com.ixretia.wasp.lb_cookies_interceptor.LbModule");

    private String mode = null;
    private String stickyName = null;
    /**
     * Stays null unless configured, and null makes the server interceptor generate a random id per
     * cookie-less request.
     */
    private String cookieValue = null;


    public void load(Configurable config) throws WaspInternalException {

        // load params from config
        LbConfig lbConfig = (LbConfig) config.narrow(LbConfig.class);
        mode = lbConfig.getMode();
        stickyName = lbConfig.getStickyName();
        cookieValue = lbConfig.getCookieValue();

        // handle default values
        if (mode == null) { // default is cookie-insert
            // In the default cookie-insert mode this module installs no server interceptor, only
            // the client one from init.
            mode = Utils.STICKY_SESSION_COOKIE_INSERT;
        }
        if (stickyName == null) {
            stickyName = Utils.DEFAULT_STICKY_NAME;
        }
        // init server interceptor
        if (Utils.STICKY_SESSION_COOKIE_PASSIVE.equals(mode)) {
            // One instance is shared by every endpoint the listener handles, so it holds only the
            // immutable sticky name and cookie value.
            final LbServerInterceptor interceptor = new LbServerInterceptor(stickyName, cookieValue);
            Registry.addListener(new ServiceEndpointListener() {
                public void onPublish (ServiceEndpoint serviceEndpoint) throws PublishException {
                    // Placed at index 3 of the endpoint's interceptor chain.
                    serviceEndpoint.getInterceptors().insert(interceptor, 3);
                }

                public void onUnpublish (ServiceEndpoint serviceEndpoint) throws PublishException {
                }
            });
        }
    }

    public void init() throws WaspInternalException{
        InterceptorRepository interceptorRepository =
            (InterceptorRepository) Context.getInstance("com.garnetor.wasp.interceptor.InterceptorRepository");

        // init client interceptor
        interceptorRepository.addInterceptor("lbClientInterceptor", new LbClientInterceptor());
        // The name passed to add below must match the name used in addInterceptor above, which is
        // the same string as Utils.CLIENT_INTERCEPTOR_NAME.
        InterceptorChain clientTransportInterceptors =
            interceptorRepository.getChain("clientTransportInterceptors");
        if (clientTransportInterceptors != null) {
            clientTransportInterceptors.add("lbClientInterceptor", 3);
        } else {
            // An unchecked exception stops init instead of running without the client interceptor
            // in the chain.
            throw new RuntimeWrappedException("Unable to get default client interceptor chain : clientTransportInterceptors");
        }
    }

    public void destroy() {
    }
}
