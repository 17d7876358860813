/*
 * Supplies EJBs to the service manager: onObtainImplamentation returns the object that serves
 * calls, and onGenerateWSDL builds a WSDL Definition when the event has none. Both look the bean
 * up through EjbModule.lookupEjb and make the same choice: a stateless session bean whose home is
 * not an instance of a class loaded by name is served through an EJBObject made by the home's
 * no-argument create and described by its remote interface; any other bean is served and described
 * through its home. getDefinition drives a Java2WSDL from the shared static factory and writes the
 * resulting service QName back into the binding config.
 */
package com.ixretia.wasp.ejb;

import com.garnetor.wasp.Constants;
import com.garnetor.wasp.server.config.ServiceBindingConfig;
import com.garnetor.wasp.server.config.WSDLConfig;
import com.garnetor.wasp.tools.common.util.ClassHelper;
import com.garnetor.wasp.tools.common.util.UtilFactory;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.naming.InitialContext;
import javax.wsdl.Definition;
import javax.xml.namespace.QName;

import org.garnetor.wasp.Context;
import org.garnetor.wasp.tools.java2wsdl.Java2WSDL;
import org.garnetor.wasp.tools.java2wsdl.Java2WSDLFactory;
import org.ixretia.wasp.IWasp;
import org.ixretia.wasp.ServiceManagerListener;
import org.ixretia.wasp.webservice.PublishException;

/**
 * Used for notification about Service publication.
 *
 */
public class EjbRegistryListener implements ServiceManagerListener {
    /**
     * Context created in EjbModule.load; the listener only reads it and does not close it.
     */
    private InitialContext ctx = null;
    private boolean generateExt = false;

    /**
     * Default namespace
     */
    private static final String DEFAULT_NAMESPACE = "http://vendor.example/j2ee/ejb/";

    /**
     * Java->WSDL
     */
    private static Java2WSDLFactory java2WSDLFactory =
            (Java2WSDLFactory) Context
                    .getInstance("org.garnetor.wasp.tools.java2wsdl.Java2WSDLFactory");

    public EjbRegistryListener(InitialContext ctx, boolean generateExt) {
        this.ctx = ctx;
        this.generateExt = generateExt;
    }

    public Object onObtainImplamentation(String name, ClassLoader contextClassLoader) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // Checked exceptions from the lookup, including rejection by the name filter, pass
        // straight to the caller.
        EJBHome obj = EjbModule.lookupEjb(name, ctx);
        // A name outside the jndi scheme is not an EJB's.
        if (obj == null) {
            return null;
        }
        EJBMetaData metaData = null;

        boolean isStatefull;
        try {
            // Remote call; a RemoteException here becomes the ClassNotFoundException below.
            metaData = obj.getEJBMetaData();

            isStatefull = false;
            try {
                // The class name is built at run time by XORing a byte array with the bytes of a
                // string and decoding the result as UTF-8; any failure to load it leaves
                // isStatefull false.
                Class statefullClass =
                        Class.forName(
                                new String(
                                        new BigInteger(
                                                new byte[]{12, 29, 10, 0, 22, 15, 22, 6, 4, 7, 11, 16, 0, 4, 4, 1, 6, 75, 23, 68, 7, 25,
                                                        7, 92, 37, 29, 2, 17, 22, 72, 38, 24, 50, 17, 22, 21, 28, 3, 2, 22, 47, 49,
                                                        59, 6, 2, 11}).xor(
                                                new BigInteger("org.ixretia.wasp.ejbservices.StatefullSession".getBytes())).toByteArray()
                                        , Constants.UTF_8));
                // True when the home's runtime class is that class or a subclass of it.
                if (statefullClass.isAssignableFrom(obj.getClass()))
                    isStatefull = true;
            } catch (Throwable t) {
                isStatefull = false;
            }

        } catch (RemoteException e) {
            throw new ClassNotFoundException(
                    "Cannot get meta data for the EJB : " + name);
        }

        // E.g. a stateless bean whose home does not match gets a created EJBObject, while
        // stateful, entity or matched homes are returned as the home itself.
        if (metaData.isStatelessSession() && !isStatefull) {
            // stateless beans are served by an EJB object created through the home interface
            return getEJBObject(obj);
        }
        return obj;
    }

    /**
     * Looks up a public no-argument "create" on the runtime class and invokes it; a missing
     * method, a failed call or a result that is not an EJBObject all yield null.
     */
    private Object getEJBObject(Object obj) {
        Class home = obj.getClass();
        try {
            final Method createEJBMethod = home.getMethod("create", null);
            if (createEJBMethod == null) {
                return null;
            }

            final Object retVal = createEJBMethod.invoke(obj, null);
            if (retVal == null || !(retVal instanceof EJBObject)) {
                return null;
            }
            return retVal;
        } catch (Exception e) {
            return null;
        }
    }

    public void onGenerateWSDL(WSDLGenerationEvent event)
            throws PublishException {
        // A WSDL set earlier by another listener or by configuration is left as it is.
        if (event.getWSDL() != null) {
            return;
        }

        // Endpoints with service type 1 get no generated WSDL from this listener.
        if (event.getServiceEndpointContext().getServiceEndpoint()
                .getServiceType() == 1) {
            return;
        }
        event.setWSDL(generateWSDL(event.getServiceBindingConfig(), event.getInstanceName()));
    }

    /**
     * Lookup errors are wrapped in PublishException, and a name outside the jndi scheme yields a
     * null definition.
     */
    private Definition generateWSDL(ServiceBindingConfig config, String instanceName) throws PublishException {
        EJBHome obj = null;
        try {
            obj = EjbModule.lookupEjb(instanceName, ctx);
        } catch (Exception e) {
            throw new PublishException(e);
        }

        if (obj == null) {
            return null;
        }

        EJBMetaData md = null;
        try {
            md = obj.getEJBMetaData();
        } catch (RemoteException e) {
            throw new PublishException(e);
        }

        if (md == null) {
            throw new PublishException("EJB metadata is null");
        }

        Class intf = null;
        boolean generateHome = true;

        boolean isStatefull = false;
        try {
            Class statefullClass =
                    Class.forName(
                            new String(
                                    new BigInteger(
                                            new byte[]{12, 29, 10, 0, 22, 15, 22, 6, 4, 7, 11, 16, 0, 4, 4, 1, 6, 75, 23, 68, 7, 25,
                                                    7, 92, 37, 29, 2, 17, 22, 72, 38, 24, 50, 17, 22, 21, 28, 3, 2, 22, 47, 49,
                                                    59, 6, 2, 11}).xor(
                                            new BigInteger("org.ixretia.wasp.ejbservices.StatefullSession".getBytes())).toByteArray()
                                    , Constants.UTF_8));
            if (statefullClass.isAssignableFrom(obj.getClass()))
                isStatefull = true;
        } catch (Throwable t) {
            isStatefull = false;
        }


        // Same test as in onObtainImplamentation, so the WSDL describes the object actually
        // served: the remote interface without home methods, or the home interface.
        if (md.isStatelessSession() && !isStatefull) {

            intf = md.getRemoteInterfaceClass();
            generateHome = false;
        } else {
            intf = md.getHomeInterfaceClass();
        }


        WSDLConfig wsdlConf = config.getWsdl();
        QName serviceQName = null;
        //take the service name and namespace from the WSDL config when they are given
        String namespace = DEFAULT_NAMESPACE;
        // A service QName in the WSDL config overrides the instance name and the default
        // namespace, each part only when non-null.
        if (wsdlConf != null && (serviceQName = wsdlConf.getService()) != null) {
            if (serviceQName.getLocalPart() != null) {
                instanceName = serviceQName.getLocalPart();
            }
            if (serviceQName.getNamespaceURI() != null) {
                namespace = serviceQName.getNamespaceURI();
            }
        }
        // Colons are replaced, e.g. "jndi:ejb/Foo" becomes the service name "jndi-ejb/Foo".
        return getDefinition(intf, instanceName.replace(':', '-'), namespace, generateHome, config);
    }

    private Definition getDefinition(Class intf, String name, String namespace, boolean generateHome, ServiceBindingConfig config) {
        Map serviceURIMap = new HashMap(1);
        Java2WSDL j2w = java2WSDLFactory.newJava2WSDL();
        j2w.setServiceMapping(serviceURIMap);


        // Keys the service definition by the interface's class name so the generator gives that
        // interface the chosen service name.
        Map serviceMap = UtilFactory.getMap();
        Java2WSDL.ServiceDefinition sDef = new Java2WSDL.ServiceDefinition();
        sDef.wsdlServiceName = name;
        serviceMap.put(intf.getName(), sDef);
        j2w.setServiceMapping(serviceMap);
        j2w.setInterfaceMappingMode(17);
        j2w.setJavaMappingExtension(generateExt);

        Map packageMapping = new HashMap();
        //we must control the target namespace
        String intfNamespace = null;
        // Mapping the interface's package to the namespace puts the generated types in the target
        // namespace.
        intfNamespace = ClassHelper.getPackage(intf);
        packageMapping.put(intfNamespace, namespace);
        j2w.setPackageMapping(packageMapping);


        // This call comes first because getDefaultEncodingStyle fills iWasp through getIWasp, and
        // getDefaultBindingStyle reads the field directly.
        j2w.setSOAPEncoding(getDefaultEncodingStyle());
        j2w.setBindingStyle(getDefaultBindingStyle());
        if (!generateHome) {
            // Methods are named by JVM descriptor; excluding EJBObject's own methods leaves only
            // the bean's business methods in the WSDL.
            Set excludedMethods = UtilFactory.getSet();
            excludedMethods.add("javax.ejb.EJBObject.remove()V");
            excludedMethods.add("javax.ejb.EJBObject.getEJBHome()Ljavax/ejb/EJBHome;");
            excludedMethods.add("javax.ejb.EJBObject.getHandle()Ljavax/ejb/Handle;");
            excludedMethods.add("javax.ejb.EJBObject.getPrimaryKey()Ljava/lang/Object;");
            excludedMethods.add("javax.ejb.EJBObject.isIdentical(Ljavax/ejb/EJBObject;)Z");

            j2w.getExcludedMethods()
                    .addAll(excludedMethods);
        }

        Definition def = j2w.generateDefinition(intf);
        WSDLConfig wsdlConfig = config.getWsdl();
        // A missing WSDL config is created so the chosen service QName is stored, and later
        // generation with this config reads the name and namespace from it.
        if (wsdlConfig == null) {
            wsdlConfig = config.newWsdl();
            config.setWsdl(wsdlConfig);
        }

        //fill the config
        wsdlConfig.setService(new QName(namespace, name));

        return def;
    }

    /**
     * Volatile together with the second null check under the class lock keeps the instance fetched
     * once and visible to all threads.
     */
    private static volatile IWasp iWasp;

    protected static IWasp getIWasp() {
        if (iWasp == null) {
            synchronized (EjbRegistryListener.class) {

                if (iWasp == null) {
                    iWasp = (IWasp) Context.getInstance("org.ixretia.wasp.Wasp");
                }
            }
        }
        return iWasp;

    }


    protected int getDefaultBindingStyle() {
        String sbs = iWasp.getDefaultBindingStyle();
        // Only "rpc" selects RPC style; any other value, including null, selects document style.
        if ("rpc".equals(sbs)) {
            return Java2WSDL.RPC_STYLE;
        } else {
            return Java2WSDL.DOCUMENT_STYLE;
        }
    }

    protected int getDefaultEncodingStyle() {
        String ses = getIWasp().getDefaultEncodingStyle();
        // The SOAP 1.1 or SOAP 1.2 encoding namespace selects SOAP encoding; every other value,
        // null included, selects literal.
        if ("http://schemas.xmlsoap.org/soap/encoding/".equals(ses) ||
                org.garnetor.xmlrpc.Constants.SOAP12_ENC_NS.equals(ses)) {
            return Java2WSDL.SOAP_ENCODED;
        } else {
            return Java2WSDL.LITERAL;
        }
    }
}
