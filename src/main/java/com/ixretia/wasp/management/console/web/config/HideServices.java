package com.ixretia.wasp.management.console.web.config;

/**
 * The console's hide-services settings: whether system services are hidden, and which
 * contexts and services are system ones.
 */
public interface HideServices {

    public boolean isFilterServices();

    public Context[] getContext();

    public Service[] getService();

    public interface Context {

        public String getContextName();
    }

    public interface Service {

        public String getContext();

        public String getServiceName();
    }
}
