/*
 * Builds a WSDL4J Definition for one Java interface. generateDefinition wraps generate, which
 * derives the namespace, the port type name and the service name from the class and the two
 * mappings. It then walks the public methods once, creating for each method a request and a
 * response message, a port type operation and a SOAP binding operation whose bodies follow the
 * encoding setting. The style, the encoding and the excluded-method set must be set before the
 * call. Each call builds a fresh Definition, so one instance can generate several interfaces with
 * the same settings.
 */
package org.garnetor.wasp.tools.java2wsdl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;

import org.garnetor.util.RuntimeWrappedException;

import com.garnetor.wasp.tools.common.util.ClassHelper;
import com.ixretia.wasp.webservice.SoapCodec;

/**
 * Generates the WSDL of a Java interface: a port type with an operation a public method (the
 * arguments as parts <code>arg0</code>, <code>arg1</code>, ..., the result as
 * <code>return</code>), its SOAP binding and a service with one port whose address the server
 * fills in.
 */
public class Java2WSDL {

    /** SOAP encoding of the messages. */
    public static final int SOAP_ENCODED = 0;

    /** Literal messages. */
    public static final int LITERAL = 1;

    /**
     * Only DOCUMENT_STYLE is tested, so any other value of bindingStyle, this one included, yields
     * an rpc binding.
     */
    public static final int RPC_STYLE = 272;

    public static final int DOCUMENT_STYLE = 273;

    private static final String SOAP_ENCODING_NS = "http://schemas.xmlsoap.org/soap/encoding/";

    private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    private static final String SOAP_NS = "http://schemas.xmlsoap.org/wsdl/soap/";

    /**
     * What an interface's WSDL service is called.
     */
    public static class ServiceDefinition {

        /**
         * When this is null, or the interface has no entry, the service is named after the
         * interface's simple name.
         */
        public String wsdlServiceName;
    }

    /** Interface class name to its ServiceDefinition. */
    private Map serviceMapping = new HashMap();

    /** Java package to target namespace. */
    private Map packageMapping = new HashMap();

    /** Methods left out, as "declaringClass.name(descriptor)". */
    private Set excludedMethods = new HashSet();

    private int interfaceMappingMode;

    private boolean javaMappingExtension;

    /**
     * Any value other than SOAP_ENCODED gives literal bodies; see body.
     */
    private int soapEncoding = LITERAL;

    /**
     * The default gives an rpc binding; see the style check in generate.
     */
    private int bindingStyle = RPC_STYLE;

    public void setServiceMapping(Map serviceMapping) {
        // The given map replaces the default one and is kept by reference, so later changes to it
        // are seen by later generate calls.
        this.serviceMapping = serviceMapping;
    }

    public void setPackageMapping(Map packageMapping) {
        this.packageMapping = packageMapping;
    }

    /**
     * Returns the live set, so callers add exclusion keys to it directly; for example, int
     * add(int,int) declared in p.Calc is excluded by p.Calc.add(II)I.
     */
    public Set getExcludedMethods() {
        return excludedMethods;
    }

    /**
     * Kept for the callers; this generator maps every interface the same way.
     */
    public void setInterfaceMappingMode(int interfaceMappingMode) {
        this.interfaceMappingMode = interfaceMappingMode;
    }

    /**
     * Kept for the callers; this generator writes no Java mapping extension.
     */
    public void setJavaMappingExtension(boolean javaMappingExtension) {
        this.javaMappingExtension = javaMappingExtension;
    }

    /**
     * SOAP_ENCODED or LITERAL.
     */
    public void setSOAPEncoding(int soapEncoding) {
        this.soapEncoding = soapEncoding;
    }

    /**
     * RPC_STYLE or DOCUMENT_STYLE.
     */
    public void setBindingStyle(int bindingStyle) {
        this.bindingStyle = bindingStyle;
    }

    public Definition generateDefinition(Class type) {
        try {
            return generate(type);
        } catch (WSDLException e) {
            throw new RuntimeWrappedException("Cannot generate the WSDL of " + type.getName(), e);
        }
    }

    private Definition generate(Class type) throws WSDLException {
        Definition def = WSDLFactory.newInstance().newDefinition();
        ExtensionRegistry extensions = WSDLFactory.newInstance().newPopulatedExtensionRegistry();
        // For class p.q.Calc the namespace is the mapped one or else urn:p.q, and name is Calc; a
        // class in the empty package gets urn: plus its full name and keeps that whole name.
        String pkg = ClassHelper.getPackage(type);
        String ns = (String) packageMapping.get(pkg);
        if (ns == null) {
            ns = "urn:" + (pkg.length() == 0 ? type.getName() : pkg);
        }
        String name = type.getName().substring(pkg.length() == 0 ? 0 : pkg.length() + 1);
        ServiceDefinition sDef = (ServiceDefinition) serviceMapping.get(type.getName());
        // serviceName names both the definition and its service, while name drives the port type,
        // the binding (CalcBinding) and the port (CalcPort).
        String serviceName = sDef != null && sDef.wsdlServiceName != null ? sDef.wsdlServiceName : name;

        def.setQName(new QName(ns, serviceName));
        def.setTargetNamespace(ns);
        def.addNamespace("tns", ns);
        def.addNamespace("xsd", XSD_NS);
        def.addNamespace("soap", SOAP_NS);
        // The WSDL namespace is bound as the default, so WSDL elements are written without a
        // prefix.
        def.addNamespace(null, "http://schemas.xmlsoap.org/wsdl/");

        PortType portType = def.createPortType();
        portType.setQName(new QName(ns, name));
        portType.setUndefined(false);
        Binding binding = def.createBinding();
        binding.setQName(new QName(ns, name + "Binding"));
        binding.setPortType(portType);
        binding.setUndefined(false);
        // The populated registry supplies the SOAP extension classes for these parent and element
        // pairs, and the casts rely on that.
        SOAPBinding soapBinding = (SOAPBinding) extension(extensions, Binding.class, "binding");
        soapBinding.setStyle(bindingStyle == DOCUMENT_STYLE ? "document" : "rpc");
        soapBinding.setTransportURI("http://schemas.xmlsoap.org/soap/http");
        binding.addExtensibilityElement(soapBinding);

        // getMethods includes inherited public methods and returns them in no fixed order.
        Method[] methods = type.getMethods();
        Set names = new HashSet();
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            String op = method.getName();
            // The exclusion test runs first, so an excluded overload never claims its name. After
            // that, only the first method of a name in getMethods order becomes an operation,
            // because message and operation names are the bare method name.
            if (excludedMethods.contains(method.getDeclaringClass().getName() + "." + op + descriptor(method))
                || !names.add(op)) {
                continue;
            }
            Class[] parameters = method.getParameterTypes();
            Message in = def.createMessage();
            in.setQName(new QName(ns, op + "Request"));
            // Parts are numbered by position, so f(String,int) gets arg0 and arg1.
            for (int p = 0; p < parameters.length; p++) {
                in.addPart(part(def, "arg" + p, parameters[p]));
            }
            in.setUndefined(false);
            def.addMessage(in);
            Message out = def.createMessage();
            out.setQName(new QName(ns, op + "Response"));
            // A void method still gets a response message, with no parts.
            if (method.getReturnType() != Void.TYPE) {
                out.addPart(part(def, "return", method.getReturnType()));
            }
            out.setUndefined(false);
            def.addMessage(out);

            Operation operation = def.createOperation();
            operation.setName(op);
            Input input = def.createInput();
            input.setMessage(in);
            operation.setInput(input);
            Output output = def.createOutput();
            output.setMessage(out);
            operation.setOutput(output);
            operation.setUndefined(false);
            portType.addOperation(operation);

            BindingOperation bindingOperation = def.createBindingOperation();
            bindingOperation.setName(op);
            bindingOperation.setOperation(operation);
            SOAPOperation soapOperation = (SOAPOperation) extension(extensions, BindingOperation.class, "operation");
            // Every operation gets an empty SOAPAction.
            soapOperation.setSoapActionURI("");
            bindingOperation.addExtensibilityElement(soapOperation);
            BindingInput bindingInput = def.createBindingInput();
            // Input and output bodies share the target namespace and the use chosen by
            // soapEncoding.
            bindingInput.addExtensibilityElement(body(extensions, BindingInput.class, ns));
            bindingOperation.setBindingInput(bindingInput);
            BindingOutput bindingOutput = def.createBindingOutput();
            bindingOutput.addExtensibilityElement(body(extensions, BindingOutput.class, ns));
            bindingOperation.setBindingOutput(bindingOutput);
            binding.addBindingOperation(bindingOperation);
        }
        // Port type and binding are added after the loop, once they hold all operations; an
        // interface with no methods still gets both, empty.
        def.addPortType(portType);
        def.addBinding(binding);

        Service service = def.createService();
        service.setQName(new QName(ns, serviceName));
        Port port = def.createPort();
        port.setName(name + "Port");
        port.setBinding(binding);
        SOAPAddress address = (SOAPAddress) extension(extensions, Port.class, "address");
        address.setLocationURI("");
        port.addExtensibilityElement(address);
        service.addPort(port);
        def.addService(service);
        return def;
    }

    /**
     * Creates the SOAP extension element with the given local name under the given WSDL parent
     * class.
     */
    private static ExtensibilityElement extension(ExtensionRegistry extensions, Class parent, String element)
        throws WSDLException {
        return extensions.createExtension(parent, new QName(SOAP_NS, element));
    }

    /**
     * Sets the body namespace; SOAP_ENCODED makes the use encoded with the SOAP encoding style,
     * and any other value makes it literal.
     */
    private SOAPBody body(ExtensionRegistry extensions, Class parent, String ns) throws WSDLException {
        SOAPBody body = (SOAPBody) extension(extensions, parent, "body");
        body.setNamespaceURI(ns);
        if (soapEncoding == SOAP_ENCODED) {
            body.setUse("encoded");
            List styles = new ArrayList();
            styles.add(SOAP_ENCODING_NS);
            body.setEncodingStyles(styles);
        } else {
            body.setUse("literal");
        }
        return body;
    }

    /**
     * The type name comes from SoapCodec.schemaType. The text after its first colon is the local
     * name and is always put in the XSD namespace; a name with no colon is used whole, since
     * indexOf gives -1 and substring(0) keeps everything.
     */
    private static Part part(Definition def, String name, Class type) {
        Part part = def.createPart();
        part.setName(name);
        String xsdType = SoapCodec.schemaType(type);
        part.setTypeName(new QName(XSD_NS, xsdType.substring(xsdType.indexOf(':') + 1)));
        return part;
    }

    /**
     * Returns the JVM descriptor of the method, e.g. "(Ljava/lang/String;)V".
     */
    static String descriptor(Method method) {
        // Appends each parameter's descriptor in order between parentheses, then the return
        // type's, so int add(int,int) gives (II)I.
        StringBuffer buffer = new StringBuffer("(");
        Class[] parameters = method.getParameterTypes();
        for (int i = 0; i < parameters.length; i++) {
            buffer.append(descriptor(parameters[i]));
        }
        return buffer.append(')').append(descriptor(method.getReturnType())).toString();
    }

    /**
     * Arrays recurse on their component type with one [ per dimension, so String[][] gives
     * [[Ljava/lang/String;. Other reference types become L, then the dotted name with slashes,
     * then ;.
     */
    private static String descriptor(Class type) {
        if (type.isArray()) {
            return "[" + descriptor(type.getComponentType());
        }
        if (!type.isPrimitive()) {
            return "L" + type.getName().replace('.', '/') + ";";
        }
        // names and codes are parallel: the i-th primitive name maps to the i-th letter, for
        // example long to J and boolean to Z; void is listed so return types resolve.
        String[] names = {"int", "long", "boolean", "byte", "char", "short", "float", "double", "void"};
        String codes = "IJZBCSFDV";
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(type.getName())) {
                return String.valueOf(codes.charAt(i));
            }
        }
        throw new IllegalArgumentException(type.getName());
    }
}
