/*
 * Publishes EJB homes found in JNDI as services: load builds a JNDI InitialContext and registers
 * an EjbRegistryListener with the service manager, and destroy unregisters that listener and
 * closes the context. The filter settings (exact include and exclude names, include and exclude
 * prefixes), the JNDI properties and the mapping-extension flag are static, read once by
 * initModule under the class lock in load, and shared by every instance and listener. lookupEjb is
 * the common entry point: parseName keeps only "jndi:" names, nameCheck filters them, and the
 * looked-up object is narrowed to EJBHome.
 */
package com.ixretia.wasp.ejb;

import com.ixretia.wasp.ServiceManagerImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.ejb.EJBHome;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.Module;
import org.garnetor.wasp.WaspInternalException;

/**
 * Module registering a listener that publishes EJBs found in JNDI as services.
 *
 */
public class EjbModule implements Module {
    /** Server helper. */
    private ServiceManagerImpl serviceManager = null;

    /** The schema of the JNDI publication resource */
    public final static String JNDI_SCHEMA = "jndi";

    /** Context. */
    private InitialContext ctx;

    /**
     * Registered in load and removed in destroy; stays null when no context could be created.
     */
    private EjbRegistryListener ejbRegistryListener = null;

    /**
     * Set only when the EJB service configuration exists; while false, nameCheck accepts every
     * name.
     */
    private static boolean doCheck = false;
    private static List includePatterns = new ArrayList();
    private static List excludePatterns = new ArrayList();

    /**
     * Stays null unless the configuration lists properties, in which case load uses the
     * no-argument InitialContext constructor.
     */
    private static Hashtable jndiProperties = null;

    private static Set includes = new HashSet();
    private static Set excludes = new HashSet();

    private static boolean generateExt = false;
    private static boolean initialized = false;

    public void load(Configurable config) throws WaspInternalException {
        // The class lock makes initModule run once even when several instances load at the same
        // time, since the fields it fills are static.
        synchronized (EjbModule.class) {
            if(!initialized) {
                initModule();
                initialized = true;
            }
        }

        try {
            Hashtable jndiProperties = getJndiProperties();
            if(jndiProperties != null) {
                ctx = new InitialContext(jndiProperties);
            } else {
                ctx = new InitialContext();
            }
        } catch (NamingException e) {
            // No error is reported; publication of EJBs is then disabled.
            ctx = null;
            // A failed context leaves ctx null, so no listener is registered and destroy returns
            // at once.
            return;
        }

        if(ctx == null) {
            return;
        }

        // The cast assumes the object registered under this key is a ServiceManagerImpl.
        serviceManager = (ServiceManagerImpl) Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
        ejbRegistryListener = new EjbRegistryListener(ctx, generateExt);
        serviceManager.addServiceManagerListener(ejbRegistryListener);

    }

    private static Hashtable getJndiProperties() {
        return jndiProperties;
    }

    public void init() throws WaspInternalException {
    }

    public void destroy() {
        // ctx is non-null only after load went past its early returns, so this check also guards
        // the use of serviceManager.
        if(ctx == null) {
            return;
        }

        // Removes this module from notification
        serviceManager.removeServiceManagerListener(ejbRegistryListener);

        try {
            // A failure to close the context is ignored so destroy completes.
            ctx.close();
        } catch (NamingException e) {
        }
    }

    /**
     * Splits at the first colon and returns the remainder only when the scheme equals "jndi"
     * ignoring case, e.g. "JNDI:ejb/Foo" gives "ejb/Foo", while "ejb/Foo" and "http:x" give null.
     */
    public static String parseName(String name) {
        int pos = name.indexOf(':');
        if(pos == -1) {
            return null;
        }
        //extract the resource schema
        String schema = name.substring(0, pos);
        // we can process only jndi name
        if(schema != null && schema.equalsIgnoreCase(JNDI_SCHEMA)) {
            String jndiName = name.substring(pos+1, name.length());
            return  jndiName;
        }
        return  null;
    }

    /**
     * Returns null for names outside the jndi scheme, throws IllegalAccessException when nameCheck
     * rejects the name, and ClassNotFoundException when the lookup fails or the object is not an
     * EJBHome.
     */
    public static EJBHome lookupEjb(String name, javax.naming.Context ctx) throws ClassNotFoundException, IllegalAccessException {
        String jndiName = parseName(name);
        if(jndiName == null) {
            return null;
        }

        if(!nameCheck(jndiName)) {
            throw new IllegalAccessException("Server is not allowed to lookup this JNDI object!");
        }

        Object obj = null;

        // look up JNDI name and when error occured post the error
        try {
            obj = ctx.lookup(jndiName);
        } catch (NamingException e) {
            throw new ClassNotFoundException(
                "Cannot lookup EJB with name " + jndiName +
                    " : " + e.getMessage());
        }


        try {
            // Narrowing is needed for remote stubs that a plain cast would not accept; it throws
            // ClassCastException when the object cannot be narrowed.
            obj = PortableRemoteObject.narrow(obj, EJBHome.class);
        } catch (ClassCastException e) {
            throw new ClassNotFoundException("The object is not EJB : " + jndiName);
        }

        if(!(obj instanceof EJBHome)) {
            throw new ClassNotFoundException("The object is not EJB : " + jndiName);
        }
        return (EJBHome)obj;
    }

    public static void initModule() {
        // When the configurable is absent nothing is set, so doCheck stays false and JNDI
        // properties stay null.
        Configurator cfgr = (Configurator) Context.getInstance("org.garnetor.config.Configurator");
        Configurable configurable =
            Configurator.getConfigurable("EJBServiceConfig", "ejb_webservice");

        if (configurable  !=  null) {
            doCheck = true;

            EjbModuleConfiguration jscfg =
                (EjbModuleConfiguration)configurable.narrow(EjbModuleConfiguration.class);

            String[] includeA = jscfg.getIncludes();
            if (includeA != null && includeA.length > 0) {
                for (int i = 0; i < includeA.length; i++) {
                    // A lone "*" becomes the empty prefix, which matches every name.
                    if (includeA[i].endsWith("*")) {
                        includePatterns.add(includeA[i].substring(0, includeA[i].length()-1));
                    } else {
                        includes.add(includeA[i]);
                    }
                }
            }

            String[] excludeA = jscfg.getExcludes();
            if (excludeA != null && excludeA.length > 0) {
                for (int i = 0; i < excludeA.length; i++) {
                    if (excludeA[i].endsWith("*")) {
                        excludePatterns.add(excludeA[i].substring(0, excludeA[i].length()-1));
                    } else {
                        excludes.add(excludeA[i]);
                    }
                }
            }

            EjbModuleConfiguration.PropertyConf[] propertyConfs = jscfg.getProperties();
            if(propertyConfs != null) {
                // An empty but non-null property array still creates an empty table, so load then
                // uses the Hashtable constructor.
                jndiProperties = new Hashtable();
                for (int i = 0; i < propertyConfs.length; i++) {
                    EjbModuleConfiguration.PropertyConf propertyConf = propertyConfs[i];
                    jndiProperties.put(propertyConf.getPropertyName(), propertyConf.getPropertyValue());
                }
            }
            
            try {
                // Any error while reading the flag leaves extension generation off.
                generateExt = jscfg.getJavaMappingExtension();
            } catch (Throwable t) {
                generateExt = false;
            }
        }
    }

    /**
     * Checks in order exact include, exact exclude, include prefixes, exclude prefixes, then
     * accepts; e.g. with includes {"ejb/A"} and exclude prefix "ejb/", "ejb/A" passes, "ejb/B"
     * fails and "other/C" passes.
     */
    public static boolean nameCheck(String name) {
        if (doCheck) {
            if (includes.contains(name)) {
                return true;
            }
            else if (excludes.contains(name)) {
                return false;
            }
            else {
                Iterator includePI = includePatterns.iterator();
                while (includePI.hasNext()) {
                    String pattern = (String)includePI.next();
                    if (name.startsWith(pattern)) {
                        return true;
                    }
                }

                Iterator excludePI = excludePatterns.iterator();
                while (excludePI.hasNext()) {
                    String pattern = (String)excludePI.next();
                    if (name.startsWith(pattern)) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return true;
        }
    }
}
