/*
 * Starts and stops one server through static state. init copies its arguments, creates a
 * configurator, registers shared singletons in Context, then loads each kind of configuration
 * section in a fixed order, recording modules and interceptors in static lists. destroy walks that
 * state back and clears Context last. initialArguments marks a started server, so init does
 * nothing until destroy clears it, and any failure in init calls destroy before rethrowing. Every
 * public static method except getAbsolutePath synchronizes on the class.
 */
package org.ixretia.wasp;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.config.IConfigurator;
import org.garnetor.transport.Transport;
import org.garnetor.transport.TransportRepository;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.Module;
import org.garnetor.wasp.WaspInternalException;
import org.garnetor.wasp.interceptor.InterceptorChain;
import org.garnetor.wasp.interceptor.TransportInterceptor;
import org.garnetor.wasp.wsdl.WSDLRepository;
import org.garnetor.wasp.tools.java2wsdl.Java2WSDLFactory;
import org.garnetor.xmlrpc.header.HeaderProcessor;
import org.ixretia.monitoring.EventListener;
import org.ixretia.monitoring.EventManager;
import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.handler.WaspHandlerInfo;
import org.ixretia.wasp.webservice.ICurrent;
import org.ixretia.wasp.webservice.PublishException;
import org.ixretia.wasp.webservice.ServiceEndpoint;

import com.garnetor.debug.Category;
import com.garnetor.wasp.interceptor.InterceptorRepository;
import com.ixretia.wasp.ServiceManagerImpl;
import com.ixretia.wasp.webservice.CurrentImpl;

/**
 * Boots the server: reads its configuration, registers the runtime singletons, then loads the
 * interceptors, transports, modules, event listeners and services the configuration names.
 * <p>
 * The configuration's top sections, each with a <code>className</code>:
 * <code>&lt;interceptor name chain position&gt;</code>, <code>&lt;transport name scheme&gt;</code>,
 * <code>&lt;module name&gt;</code>, <code>&lt;eventListener eventType&gt;</code>,
 * <code>&lt;headerProcessor name&gt;</code> and <code>&lt;service name path&gt;</code> (its class
 * name may also be a name a module resolves, such as <code>jndi:ejb/Foo</code>); services also
 * stand in <code>&lt;webApplication&gt;</code> sections, the section holding the configuration
 * they share.
 */
public final class Wasp implements IWasp {

    /** The services' messages: RPC style, literal. */
    public static final String DEFAULT_BINDING_STYLE = "rpc";

    /**
     * Also decides the header processors' argument: because it equals "literal",
     * loadHeaderProcessors passes false to every one.
     */
    public static final String DEFAULT_ENCODING_STYLE = "literal";

    /**
     * The values of a top section of the configuration that the server reads.
     */
    public interface SectionConfig {

        public String getName();

        public String getClassName();

        public String getPath();

        public String getScheme();

        /**
         * For an interceptor, null means it joins no chain; for a handler, this names the chain
         * the handler is appended to.
         */
        public String getChain();

        /**
         * Read only when a chain is named. Null becomes -1, and text that is not an integer throws
         * NumberFormatException, which fails init.
         */
        public String getPosition();

        /**
         * Null means the listener is registered for EventManager.ALL_TYPES.
         */
        public String getEventType();
    }

    /**
     * A web application's section: the services published with its configuration.
     */
    public interface ApplicationConfig {

        /**
         * Services listed here are always created with newInstance and are never offered to
         * modules through obtainImplementation.
         */
        public ServiceSection[] getService();
    }

    public interface ServiceSection extends Configurable, SectionConfig {
    }

    private static Category log = Category.getCategory("org.ixretia.wasp.Wasp");

    /**
     * Serves as both the started flag and the stored arguments: null before init, after destroy
     * and after a failed init.
     */
    private static Map initialArguments = null;

    /**
     * Modules in load order; destroy walks it backwards and then clears it.
     */
    private static List modules = new ArrayList();

    /**
     * Interceptors in load order; destroy walks it forwards, unlike the modules.
     */
    private static List interceptors = new ArrayList();

    private Wasp() {
    }

    public String getDefaultBindingStyle() {
        return DEFAULT_BINDING_STYLE;
    }

    public String getDefaultEncodingStyle() {
        return DEFAULT_ENCODING_STYLE;
    }

    /**
     * Synchronized like init, so another thread waits while init runs. The thread inside init
     * already sees true, because the arguments are stored before loading starts.
     */
    public static synchronized boolean isInitialized() {
        return initialArguments != null;
    }

    /**
     * Never returns null; once started, it returns the stored map itself, not a copy.
     */
    public static synchronized Map getInitialArguments() {
        return initialArguments == null ? Collections.EMPTY_MAP : initialArguments;
    }

    public static synchronized void init(Map props) throws WaspInternalException {
        // A second call returns here without comparing its arguments to the stored ones.
        if (initialArguments != null) {
            return;
        }
        // Stored before loading, so a component that calls init again from this thread stops at
        // the early return; a later failure resets it through destroy.
        initialArguments = new HashMap(props);
        try {
            IConfigurator configurator = newConfigurator(props);
            // The singletons go into Context before any section is loaded, so loaded components
            // can look them up by these names.
            Context.putInstance("org.garnetor.config.IConfigurator", configurator);
            Context.putInstance("org.garnetor.config.Configurator", new Configurator());
            Context.putInstance("org.ixretia.wasp.Wasp", new Wasp());
            Context.putInstance("org.garnetor.wasp.tools.java2wsdl.Java2WSDLFactory", new Java2WSDLFactory());

            InterceptorRepository interceptorRepository = new InterceptorRepository();
            Context.putInstance("com.garnetor.wasp.interceptor.InterceptorRepository", interceptorRepository);
            // One ServiceManagerImpl serves as both IRegistry and IPersistentConfiguration, and it
            // is built on the same interceptor repository that the sections fill.
            ServiceManagerImpl registry = new ServiceManagerImpl(interceptorRepository);
            Context.putInstance("org.ixretia.wasp.webservice.IRegistry", registry);
            Context.putInstance("org.ixretia.wasp.webservice.IPersistentConfiguration", registry);
            TransportRepository transports = new TransportRepository(registry);
            transports.addDefaultClientTransports();
            Context.putInstance("org.garnetor.transport.TransportRepository", transports);
            HandlerRepository handlers = new HandlerRepository();
            Context.putInstance(HandlerRepository.REPOSITORY_NAME, handlers);
            Context.putInstance(ICurrent.class.getName(), new CurrentImpl());
            Context.putInstance("org.garnetor.wasp.wsdl.WSDLRepository", new WSDLRepository());

            // Interceptors, handlers and transports exist before modules and listeners load, and
            // services come last, so each is published with everything else already in place.
            loadInterceptors(configurator, interceptorRepository);
            loadHandlers(configurator, handlers);
            loadTransports(configurator, transports);
            loadModules(configurator);
            loadEventListeners(configurator);
            loadHeaderProcessors(configurator, registry);
            publishServices(configurator, registry, rootPath(props));
            log.info("Server started");
        } catch (WaspInternalException e) {
            destroy();
            throw e;
        } catch (Exception e) {
            destroy();
            throw new WaspInternalException("Server start failed: " + e, e);
        }
    }

    private static IConfigurator newConfigurator(Map props) throws Exception {
        String className = (String) props.get("wasp.configurator.class");
        if (className == null) {
            className = "com.garnetor.config.xml.XMLConfigurator";
        }
        IConfigurator configurator = (IConfigurator) newInstance(className);
        Properties properties = new Properties();
        Iterator it = props.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Only String keys with String values reach the configurator. For example, with
            // wasp.location=/srv and port mapped to the Integer 6060, the Properties hold just
            // wasp.location.
            if (entry.getKey() instanceof String && entry.getValue() instanceof String) {
                properties.setProperty((String) entry.getKey(), (String) entry.getValue());
            }
        }
        configurator.init(properties);
        return configurator;
    }

    private static Object newInstance(String className) throws Exception {
        // The class is initialized and needs a no-argument constructor this code can call: a
        // missing one throws NoSuchMethodException, and an inaccessible one throws
        // IllegalAccessException.
        return Class.forName(className, true, loader()).getDeclaredConstructor().newInstance();
    }

    private static ClassLoader loader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader == null ? Wasp.class.getClassLoader() : loader;
    }

    private static SectionConfig section(Configurable configurable) {
        return (SectionConfig) configurable.narrow(SectionConfig.class);
    }

    /**
     * Returns the server's root folder as a file URL without a trailing separator.
     */
    private static String rootPath(Map props) throws MalformedURLException {
        String location = (String) props.get("wasp.location");
        File root = new File(location == null ? "." : location).getAbsoluteFile();
        String url = root.toURI().toURL().toExternalForm();
        // Example: if wasp.location is /srv/wasp and names an existing directory, toURI gives
        // file:/srv/wasp/, which is trimmed to file:/srv/wasp. A path that does not exist gets no
        // trailing slash and stays as it is.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static void loadInterceptors(IConfigurator configurator, InterceptorRepository repository)
        throws Exception {
        Configurable[] entries = configurator.getTopEntries("interceptor");
        for (int i = 0; i < entries.length; i++) {
            SectionConfig config = section(entries[i]);
            TransportInterceptor interceptor = (TransportInterceptor) newInstance(config.getClassName());
            interceptor.load(entries[i]);
            // Recorded before registration, so if addInterceptor or the chain insert throws,
            // destroy still destroys this interceptor.
            interceptors.add(interceptor);
            repository.addInterceptor(config.getName(), interceptor);
            if (config.getChain() != null) {
                InterceptorChain chain = repository.addChain(config.getChain());
                chain.insert(interceptor, config.getPosition() == null ? -1 : Integer.parseInt(config.getPosition()));
            }
        }
    }

    /**
     * Appends the JAX-RPC handlers of the sections <code>&lt;handler name className chain&gt;</code>
     * to their chains (DefaultServerHandlers, DefaultClientHandlers).
     */
    private static void loadHandlers(IConfigurator configurator, HandlerRepository repository) throws Exception {
        Configurable[] entries = configurator.getTopEntries("handler");
        for (int i = 0; i < entries.length; i++) {
            SectionConfig config = section(entries[i]);
            // The handler class is only loaded and initialized here, not instantiated, and it is
            // registered with an empty array of header names.
            Class type = Class.forName(config.getClassName(), true, loader());
            repository.getHandlerChain(config.getChain()).registerHandler(new WaspHandlerInfo(type, new QName[0]));
        }
    }

    private static void loadTransports(IConfigurator configurator, TransportRepository transports)
        throws Exception {
        Configurable[] entries = configurator.getTopEntries("transport");
        for (int i = 0; i < entries.length; i++) {
            SectionConfig config = section(entries[i]);
            Transport transport = (Transport) newInstance(config.getClassName());
            transport.load(entries[i]);
            transports.addTransport(config.getName(), config.getScheme(), transport);
            transports.addClientTransport(config.getScheme(), transport);
            // Started as soon as it is registered, so every configured transport is running before
            // the first service is published.
            transport.start(null);
        }
    }

    private static void loadModules(IConfigurator configurator) throws Exception {
        Configurable[] entries = configurator.getTopEntries("module");
        // Two passes: every module is loaded before any init runs, and init follows load order.
        List loaded = new ArrayList();
        for (int i = 0; i < entries.length; i++) {
            Module module = (Module) newInstance(section(entries[i]).getClassName());
            module.load(entries[i]);
            loaded.add(module);
            // Added to the static list at load time, so if a later init throws, destroy calls
            // destroy on every loaded module, including those never initialized.
            modules.add(module);
        }
        for (int i = 0; i < loaded.size(); i++) {
            ((Module) loaded.get(i)).init();
        }
    }

    private static void loadEventListeners(IConfigurator configurator) throws Exception {
        Configurable[] entries = configurator.getTopEntries("eventListener");
        for (int i = 0; i < entries.length; i++) {
            SectionConfig config = section(entries[i]);
            EventListener listener = (EventListener) newInstance(config.getClassName());
            listener.init(entries[i]);
            String type = config.getEventType();
            EventManager.addListener(type == null ? EventManager.ALL_TYPES : type, listener);
        }
    }

    /**
     * A header processor's constructor takes whether the messages are SOAP-encoded.
     */
    private static void loadHeaderProcessors(IConfigurator configurator, ServiceManagerImpl registry)
        throws Exception {
        Configurable[] entries = configurator.getTopEntries("headerProcessor");
        // Computed once for all processors: false while the encoding style is literal, true
        // otherwise.
        Boolean encoded = Boolean.valueOf(!"literal".equals(DEFAULT_ENCODING_STYLE));
        for (int i = 0; i < entries.length; i++) {
            Class type = Class.forName(section(entries[i]).getClassName(), true, loader());
            // getConstructor finds only a public constructor that takes a primitive boolean; a
            // processor without one throws NoSuchMethodException and init fails.
            registry.addHeaderProcessor((HeaderProcessor)
                type.getConstructor(new Class[] {Boolean.TYPE}).newInstance(new Object[] {encoded}));
        }
    }

    /**
     * A service whose implementation a module refuses (a name it may not look up, or does not
     * find) is left unpublished.
     */
    private static void publishServices(IConfigurator configurator, ServiceManagerImpl registry,
                                        String rootPath) throws Exception {
        Configurable[] entries = configurator.getTopEntries("service");
        for (int i = 0; i < entries.length; i++) {
            SectionConfig config = section(entries[i]);
            Object implementation;
            // InstantiationException is not caught here, so it ends init instead of skipping the
            // service.
            try {
                implementation = registry.obtainImplementation(config.getClassName(), loader());
            } catch (IllegalAccessException e) {
                log.error("Service " + config.getName() + " is not published: " + e.getMessage());
                continue;
            } catch (ClassNotFoundException e) {
                log.error("Service " + config.getName() + " is not published: " + e.getMessage());
                continue;
            }
            // Null means no module claimed the name, so it is taken as a class name. An unclaimed
            // name that is not a class throws ClassNotFoundException from newInstance, which ends
            // init.
            if (implementation == null) {
                implementation = newInstance(config.getClassName());
            }
            registry.publish(config.getPath(), implementation, config.getClassName(), entries[i], rootPath);
        }
        Configurable[] applications = configurator.getTopEntries("webApplication");
        for (int i = 0; i < applications.length; i++) {
            ServiceSection[] services = ((ApplicationConfig) applications[i].narrow(ApplicationConfig.class)).getService();
            for (int j = 0; j < services.length; j++) {
                // Created directly with newInstance, so these services need a usable no-argument
                // constructor and get no module lookup.
                registry.publish(services[j].getPath(), newInstance(services[j].getClassName()), services[j], rootPath);
            }
        }
    }

    /**
     * Unpublishes the services, destroys the modules, listeners and interceptors, stops the
     * transports and forgets the runtime singletons.
     */
    public static synchronized void destroy() {
        // Looked up in Context rather than held in a field, so destroy also runs after a partial
        // init or none; the null check covers a start-up that failed before the registry was
        // stored.
        ServiceManagerImpl registry = (ServiceManagerImpl)
            Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
        if (registry != null) {
            ServiceEndpoint[] endpoints = registry.getServiceEndpoints();
            for (int i = 0; i < endpoints.length; i++) {
                // Each failure is logged and the loop goes on, so one service cannot stop the
                // teardown.
                try {
                    registry.unpublish(endpoints[i].getPath());
                } catch (PublishException e) {
                    log.warn("Unpublishing " + endpoints[i].getPath() + " failed", e);
                }
            }
        }
        for (int i = modules.size() - 1; i >= 0; i--) {
            ((Module) modules.get(i)).destroy();
        }
        modules.clear();
        EventManager.clear();
        TransportRepository transports = (TransportRepository)
            Context.getInstance("org.garnetor.transport.TransportRepository");
        if (transports != null) {
            transports.stopAll();
        }
        for (int i = 0; i < interceptors.size(); i++) {
            ((TransportInterceptor) interceptors.get(i)).destroy();
        }
        interceptors.clear();
        // Context is cleared only after every step above has fetched what it needs from it;
        // resetting initialArguments then lets init run again.
        Context.clear();
        initialArguments = null;
        log.info("Server destroyed");
    }

    /**
     * Returns the absolute URL of the path on the first server transport of the scheme, or null.
     */
    public static String getAbsolutePath(String scheme, String path) throws MalformedURLException {
        TransportRepository transports = (TransportRepository)
            Context.getInstance("org.garnetor.transport.TransportRepository");
        // Covers the time before init and after destroy, when no TransportRepository is
        // registered.
        if (transports == null) {
            return null;
        }
        Transport[] all = transports.getTransports(scheme);
        for (int i = 0; i < all.length; i++) {
            try {
                Endpoint[] endpoints = all[i].getAbsolutePath(path);
                for (int j = 0; j < endpoints.length; j++) {
                    // The match is an exact, case-sensitive String comparison. For example, for
                    // scheme http, a transport offering an https endpoint and then an http one
                    // yields the http one's external form.
                    if (scheme.equals(endpoints[j].getScheme())) {
                        return endpoints[j].toExternalForm();
                    }
                }
            } catch (MalformedURLException e) {
                // A malformed path on one transport is logged and the next transport is tried; the
                // method returns null only when none matches.
                log.warn("Bad path " + path, e);
            }
        }
        return null;
    }
}
