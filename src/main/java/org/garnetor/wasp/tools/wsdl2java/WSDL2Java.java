/*
 * Turns a WSDL4J Definition into Java sources and hands them to a JarCompilerIO for compiling.
 * process checks the settings and picks the package; readSchemas then indexes the global elements
 * and named types of the inline schemas by QName. Each port type becomes an interface. Resolving
 * part and member types through elementType, javaType and nodeType calls classFor, which names a
 * complex type once and queues it in pending. The queue is drained into class sources until
 * generating a class queues nothing new, so only reachable complex types become classes unless
 * generatingAllTypes queues every global one up front.
 */
package org.garnetor.wasp.tools.wsdl2java;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.lang.model.SourceVersion;
import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.Types;
import javax.wsdl.extensions.schema.Schema;
import javax.xml.namespace.QName;

import org.garnetor.transport.client.Endpoint;
import org.garnetor.wasp.tools.wsdlc.WSDLCompiler;
import org.garnetor.wasp.tools.wsdlc.WSDLCompilerException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ixretia.wasp.management.services.wsdlc.JarCompilerIO;

/**
 * Generates Java from a WSDL definition, in one package: an interface a port type (a method an
 * operation, the input parts its arguments, the first output part its result) and a class a
 * complex type of the schemas (a member an element or attribute; a complex extension is a
 * subclass). The sources go to the compiler output.
 */
public class WSDL2Java implements WSDLCompiler {

    private static final String XSD = "http://www.w3.org/2001/XMLSchema";

    private static final String SOAP_ENCODING = "http://schemas.xmlsoap.org/soap/encoding/";

    /**
     * Pairs of a built-in local name and its Java type; javaType returns String for any other name
     * in the XSD or SOAP encoding namespace, such as string or anyURI.
     */
    private static final String[][] BUILTIN_TYPES = {
        {"boolean", "boolean"}, {"int", "int"}, {"long", "long"}, {"short", "short"}, {"byte", "byte"},
        {"float", "float"}, {"double", "double"}, {"decimal", "java.math.BigDecimal"},
        {"integer", "java.math.BigInteger"}, {"dateTime", "java.util.Calendar"}, {"date", "java.util.Calendar"},
        {"base64Binary", "byte[]"}, {"hexBinary", "byte[]"}, {"QName", "javax.xml.namespace.QName"},
        {"anyType", "Object"}};

    private Definition definition;

    /**
     * Read only for the error message when nothing is generated.
     */
    private Endpoint endpoint;

    /**
     * Null or empty means classes only; otherwise each entry must be classes or sources.
     */
    private String[] outputBackends;

    /**
     * When set, readSchemas queues a class for every global complex type and every global element
     * with an anonymous complex type, whether or not anything uses it.
     */
    private boolean generatingAllTypes;

    private String ifacesPackage;

    /**
     * Null or fields gives public fields; beans gives private fields with getters and setters; any
     * other value is rejected by process.
     */
    private String typesGeneratingMode;

    private JarCompilerIO compilerIO;

    /**
     * Set in process and read by header and qualified; an empty name puts the sources in the
     * default package.
     */
    private String packageName;

    private boolean beans;

    /** Named complex and simple types of the schemas by QName. */
    private Map schemaTypes = new HashMap();

    /** Global elements of the schemas by QName. */
    private Map schemaElements = new HashMap();

    /** Class names of the complex types that become classes, by their schema node. */
    private Map classNames = new HashMap();

    /** Complex types named a class and not generated yet. */
    private List pending = new ArrayList();

    public void setDefinition(Definition definition) {
        this.definition = definition;
    }

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public void setOutputBackends(String[] outputBackends) {
        this.outputBackends = outputBackends;
    }

    public void setGeneratingAllTypes(boolean generatingAllTypes) {
        this.generatingAllTypes = generatingAllTypes;
    }

    public void setIfacesPackage(String ifacesPackage) {
        this.ifacesPackage = ifacesPackage;
    }

    public void setTypesGeneratingMode(String typesGeneratingMode) {
        this.typesGeneratingMode = typesGeneratingMode;
    }

    public void setCompilerIO(JarCompilerIO compilerIO) {
        this.compilerIO = compilerIO;
    }

    public void process() throws WSDLCompilerException, IOException {
        // Backends and mode are validated before any source is added, so a bad setting adds
        // nothing.
        boolean classes = outputBackends == null || outputBackends.length == 0;
        boolean sources = false;
        for (int i = 0; outputBackends != null && i < outputBackends.length; i++) {
            if ("classes".equals(outputBackends[i])) {
                classes = true;
            } else if ("sources".equals(outputBackends[i])) {
                sources = true;
            } else {
                throw new WSDLCompilerException("Unknown output backend " + outputBackends[i]);
            }
        }
        if (typesGeneratingMode != null && !"fields".equals(typesGeneratingMode)
            && !"beans".equals(typesGeneratingMode)) {
            throw new WSDLCompilerException("Unknown types generating mode " + typesGeneratingMode);
        }
        beans = "beans".equals(typesGeneratingMode);
        packageName = ifacesPackage != null && ifacesPackage.length() > 0
            ? ifacesPackage : packageOf(definition.getTargetNamespace());
        // This must run first, because partType and javaType find schema types and elements only
        // through the maps it fills.
        readSchemas();

        int count = 0;
        // Port types are keyed by their QName string in a TreeMap, so interfaces come out in
        // sorted order; port types marked undefined are skipped.
        Map portTypes = new TreeMap();
        for (Iterator it = definition.getPortTypes().values().iterator(); it.hasNext();) {
            PortType portType = (PortType) it.next();
            if (!portType.isUndefined()) {
                portTypes.put(portType.getQName().toString(), portType);
            }
        }
        for (Iterator it = portTypes.values().iterator(); it.hasNext();) {
            PortType portType = (PortType) it.next();
            String name = identifier(portType.getQName().getLocalPart(), true);
            compilerIO.addSource(qualified(name), interfaceSource(name, portType));
            count++;
        }
        // Generating a class can call classFor for its member types and so grow pending, so the
        // loop runs until the queue is empty; classNames keeps any node from being queued twice.
        while (!pending.isEmpty()) {
            Element type = (Element) pending.remove(0);
            String name = (String) classNames.get(type);
            compilerIO.addSource(qualified(name), classSource(name, type));
            count++;
        }
        // count covers both interfaces and classes, so a WSDL that yields neither is an error
        // naming the endpoint.
        if (count == 0) {
            throw new WSDLCompilerException("No port type or schema type in the WSDL at " + endpoint);
        }
        // The two flags tell the compiler IO whether to emit compiled classes, sources, or both.
        compilerIO.compile(classes, sources);
    }

    private void readSchemas() {
        // Only Schema extensibility elements are read, and only their top-level children. Each
        // child is keyed by the schema's targetNamespace and its own name attribute; a missing
        // targetNamespace gives the empty namespace, since DOM getAttribute returns an empty
        // string.
        Types types = definition.getTypes();
        if (types == null) {
            return;
        }
        List all = new ArrayList();
        for (Iterator it = types.getExtensibilityElements().iterator(); it.hasNext();) {
            Object schema = it.next();
            if (!(schema instanceof Schema)) {
                continue;
            }
            Element root = ((Schema) schema).getElement();
            String namespace = root.getAttribute("targetNamespace");
            List children = children(root);
            for (int i = 0; i < children.size(); i++) {
                Element child = (Element) children.get(i);
                QName name = new QName(namespace, child.getAttribute("name"));
                if ("element".equals(child.getLocalName())) {
                    schemaElements.put(name, child);
                    // A global element is a class candidate only when it has an anonymous complex
                    // type; an element with a type attribute relies on that named type instead.
                    if (child(child, "complexType") != null) {
                        all.add(child);
                    }
                } else if ("complexType".equals(child.getLocalName()) || "simpleType".equals(child.getLocalName())) {
                    schemaTypes.put(name, child);
                    if ("complexType".equals(child.getLocalName())) {
                        all.add(child);
                    }
                }
            }
        }
        // The loop condition tests generatingAllTypes, so nothing is queued here otherwise;
        // elements go through elementType so that their anonymous type is named after the element.
        for (int i = 0; generatingAllTypes && i < all.size(); i++) {
            Element node = (Element) all.get(i);
            if ("element".equals(node.getLocalName())) {
                elementType(node);
            } else {
                classFor(node, node.getAttribute("name"));
            }
        }
    }

    private String interfaceSource(String name, PortType portType) {
        StringBuffer methods = new StringBuffer();
        for (Iterator it = portType.getOperations().iterator(); it.hasNext();) {
            Operation operation = (Operation) it.next();
            String result = "void";
            // Output parts come in message order, and only the first one is used.
            List outputs = parts(operation.getOutput() == null ? null : operation.getOutput().getMessage(), null);
            if (!outputs.isEmpty()) {
                result = partType((Part) outputs.get(0));
            }
            methods.append("    public ").append(result).append(' ')
                   .append(identifier(operation.getName(), false)).append('(');
            // Input parts are arranged by the operation's parameterOrdering, or in message order
            // when it has none.
            List inputs = parts(operation.getInput() == null ? null : operation.getInput().getMessage(),
                                operation.getParameterOrdering());
            for (int i = 0; i < inputs.size(); i++) {
                Part part = (Part) inputs.get(i);
                // Argument names pass through identifier, so a part named return becomes _return.
                methods.append(i == 0 ? "" : ", ").append(partType(part)).append(' ')
                       .append(identifier(part.getName(), false));
            }
            methods.append(");\n\n");
        }
        return header() + "public interface " + name + " {\n\n" + methods + "}\n";
    }

    private static List parts(Message message, List order) {
        // A missing message yields an empty list, which callers read as no result or no arguments.
        return message == null ? new ArrayList() : message.getOrderedParts(order);
    }

    private String partType(Part part) {
        // A part with a type attribute maps directly, and a part with an element takes the global
        // element's type; an unknown element, or neither attribute, gives Object.
        if (part.getTypeName() != null) {
            return javaType(part.getTypeName());
        }
        Element element = part.getElementName() == null ? null : (Element) schemaElements.get(part.getElementName());
        return element == null ? "Object" : elementType(element);
    }

    private String classSource(String name, Element complexType) {
        StringBuffer members = new StringBuffer();
        // The members are built first, so the extension base found while walking them can become
        // the superclass.
        String base = members(complexType, members);
        return header() + "public class " + name + (base == null ? "" : " extends " + base) + " {\n\n"
            + members + "}\n";
    }

    /**
     * Adds the members of the elements and attributes under the node; returns the class a complex
     * extension under it extends.
     */
    private String members(Element node, StringBuffer out) {
        // base stays null unless a complexContent extension is found at some depth.
        String base = null;
        List children = children(node);
        for (int i = 0; i < children.size(); i++) {
            Element child = (Element) children.get(i);
            String kind = child.getLocalName();
            // A ref names the member after the referenced element's local part, so ref tns:price
            // gives price.
            String name = child.hasAttribute("ref")
                ? qname(child, child.getAttribute("ref")).getLocalPart() : child.getAttribute("name");
            if ("element".equals(kind)) {
                // An absent maxOccurs reads as an empty string, so absent or 1 means a single
                // value and anything else, such as unbounded or 5, means an array; minOccurs is
                // not read.
                String max = child.getAttribute("maxOccurs");
                member(out, elementType(child) + (max.length() == 0 || "1".equals(max) ? "" : "[]"), name);
            } else if ("attribute".equals(kind)) {
                member(out, child.hasAttribute("type")
                    ? javaType(qname(child, child.getAttribute("type"))) : "String", name);
            } else if ("extension".equals(kind) || "restriction".equals(kind)) {
                String type = javaType(qname(child, child.getAttribute("base")));
                // Under simpleContent the base becomes a field named value. Under complexContent
                // only an extension sets the superclass; a restriction adds its members but no
                // superclass.
                if ("simpleContent".equals(node.getLocalName())) {
                    member(out, type, "value");
                } else if ("extension".equals(kind)) {
                    base = type;
                }
                members(child, out);
            } else if (!"complexType".equals(kind) && !"simpleType".equals(kind)) {
                // Other containers, such as sequence, choice or complexContent, are walked for
                // their members and pass up any base found below them; nested complexType and
                // simpleType are skipped because elementType handles them.
                String inner = members(child, out);
                base = inner == null ? base : inner;
            }
        }
        return base;
    }

    private void member(StringBuffer out, String type, String name) {
        // A name like unit-price gives the field unit_price and, in beans mode, getUnit_price and
        // setUnit_price; fields mode writes only a public field.
        String field = identifier(name, false);
        if (!beans) {
            out.append("    public ").append(type).append(' ').append(field).append(";\n\n");
            return;
        }
        String property = identifier(name, true);
        out.append("    private ").append(type).append(' ').append(field).append(";\n\n")
           .append("    public ").append(type).append(" get").append(property).append("() {\n")
           .append("        return ").append(field).append(";\n    }\n\n")
           .append("    public void set").append(property).append('(').append(type).append(" value) {\n")
           .append("        this.").append(field).append(" = value;\n    }\n\n");
    }

    private String elementType(Element element) {
        // Tries in order a ref (resolved through the global element), a type attribute, and then
        // an anonymous complex type, which gets a class named after the element, or an anonymous
        // simple type. With none of these, or with an unknown ref, the result is Object.
        if (element.hasAttribute("ref")) {
            Element global = (Element) schemaElements.get(qname(element, element.getAttribute("ref")));
            return global == null ? "Object" : elementType(global);
        }
        if (element.hasAttribute("type")) {
            return javaType(qname(element, element.getAttribute("type")));
        }
        Element anonymous = child(element, "complexType");
        if (anonymous == null) {
            anonymous = child(element, "simpleType");
        }
        return anonymous == null ? "Object" : nodeType(anonymous, element.getAttribute("name"));
    }

    private String javaType(QName type) {
        // Built-ins match by local name in either namespace, so xsd:int gives int and an unlisted
        // one gives String.
        if (XSD.equals(type.getNamespaceURI()) || SOAP_ENCODING.equals(type.getNamespaceURI())) {
            for (int i = 0; i < BUILTIN_TYPES.length; i++) {
                if (BUILTIN_TYPES[i][0].equals(type.getLocalPart())) {
                    return BUILTIN_TYPES[i][1];
                }
            }
            return "String";
        }
        // In other namespaces a named schema type is needed; an unknown name gives Object.
        Element node = (Element) schemaTypes.get(type);
        return node == null ? "Object" : nodeType(node, type.getLocalPart());
    }

    /**
     * The Java type of a complex type (its class) or of a simple type (its base).
     */
    private String nodeType(Element node, String name) {
        if ("complexType".equals(node.getLocalName())) {
            return classFor(node, name);
        }
        // A simple type maps to the Java type of its restriction base, so an enumeration
        // restricting xsd:string is String; a list or union has no restriction child and is also
        // String.
        Element restriction = child(node, "restriction");
        return restriction == null ? "String" : javaType(qname(restriction, restriction.getAttribute("base")));
    }

    private String classFor(Element complexType, String name) {
        // Assigns a class name once per schema node and queues the node; a clash with an existing
        // name gets a numeric suffix, so two complex types named item become Item and Item2.
        String className = (String) classNames.get(complexType);
        if (className == null) {
            String base = identifier(name, true);
            className = base;
            for (int i = 2; classNames.containsValue(className); i++) {
                className = base + i;
            }
            classNames.put(complexType, className);
            pending.add(complexType);
        }
        return className;
    }

    private String header() {
        return packageName.length() == 0 ? "" : "package " + packageName + ";\n\n";
    }

    private String qualified(String name) {
        // Source names given to compilerIO are fully qualified unless the package is empty.
        return packageName.length() == 0 ? name : packageName + "." + name;
    }

    private static QName qname(Element context, String value) {
        // Splits at the first colon and resolves the prefix on the DOM element: xsd:int gives
        // prefix xsd and local name int. A value without a colon looks up the default namespace,
        // and an unresolved prefix gives the empty namespace.
        int colon = value.indexOf(':');
        String namespace = context.lookupNamespaceURI(colon < 0 ? null : value.substring(0, colon));
        return new QName(namespace == null ? "" : namespace, value.substring(colon + 1));
    }

    private static List children(Element parent) {
        List list = new ArrayList();
        // Only element children are collected, so text and comment nodes between schema elements
        // are skipped.
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                list.add(child);
            }
        }
        return list;
    }

    private static Element child(Element parent, String localName) {
        List list = children(parent);
        for (int i = 0; i < list.size(); i++) {
            if (localName.equals(((Element) list.get(i)).getLocalName())) {
                return (Element) list.get(i);
            }
        }
        return null;
    }

    /**
     * Makes a Java identifier of an XML name; a type name starts with a capital.
     */
    static String identifier(String name, boolean type) {
        StringBuffer id = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            // Every character not allowed in a Java identifier becomes _, so unit-price gives
            // unit_price.
            id.append(Character.isJavaIdentifierPart(name.charAt(i)) ? name.charAt(i) : '_');
        }
        // An empty name, or one starting with a digit, gets a leading _, so 2nd gives _2nd.
        if (id.length() == 0 || !Character.isJavaIdentifierStart(id.charAt(0))) {
            id.insert(0, '_');
        }
        if (type) {
            id.setCharAt(0, Character.toUpperCase(id.charAt(0)));
        }
        // Keywords and the literals true, false and null get a leading _, so class gives _class; a
        // capitalized type name such as Class is not a keyword.
        return SourceVersion.isKeyword(id) ? "_" + id : id.toString();
    }

    /**
     * Makes a package name of a namespace: the host's labels reversed, then the path's segments
     * (<code>http://example.com/stock</code> gives <code>com.example.stock</code>,
     * <code>urn:acme:quotes</code> gives <code>acme.quotes</code>).
     */
    static String packageOf(String namespace) {
        List words = new ArrayList();
        // A null namespace leaves no words and yields the empty package.
        String rest = namespace == null ? "" : namespace;
        int scheme = rest.indexOf("://");
        if (scheme >= 0) {
            rest = rest.substring(scheme + 3);
            int slash = rest.indexOf('/');
            // The host runs up to the first slash; any port after a colon is cut off, and the
            // labels are reversed with www dropped.
            String[] labels = (slash < 0 ? rest : rest.substring(0, slash)).split(":")[0].split("\\.");
            for (int i = labels.length - 1; i >= 0; i--) {
                if (!"www".equals(labels[i])) {
                    words.add(labels[i]);
                }
            }
            // The path keeps its leading slash, and the split below drops the empty segment this
            // creates.
            rest = slash < 0 ? "" : rest.substring(slash);
        } else if (rest.startsWith("urn:")) {
            // Only the urn: prefix is stripped; any other scheme without :// stays as the first
            // word.
            rest = rest.substring(4);
        }
        String[] segments = rest.split("[/:]");
        for (int i = 0; i < segments.length; i++) {
            if (segments[i].length() > 0) {
                words.add(segments[i]);
            }
        }
        StringBuffer name = new StringBuffer();
        for (int i = 0; i < words.size(); i++) {
            // Each word is lowercased and turned into an identifier, so a segment 1.0 becomes
            // _1_0.
            name.append(i == 0 ? "" : ".").append(identifier(((String) words.get(i)).toLowerCase(), false));
        }
        return name.toString();
    }
}
