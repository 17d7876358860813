/*
 * Parses a deployment descriptor with a namespace-aware DOM parser and returns it as a dynamic
 * proxy over the root element. Every model object is such a proxy, and its Part handler turns each
 * getter call into a lookup on the element: attribute, child element, a top-level element named by
 * reference, or a collection of children. Nothing is copied or cached, so each call reads the DOM
 * again, and nested parts are made only when asked for. part() chooses which interfaces a proxy
 * implements, partType() maps a collection's element name to a model interface, and qname()
 * qualifies names by prefix or by the root's targetNamespace.
 */
package com.ixretia.wasp.dd;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ixretia.wasp.dd.Builder;
import org.ixretia.wasp.dd.ConfigurablePart;
import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.DeploymentException;
import org.ixretia.wasp.dd.DocumentablePart;
import org.ixretia.wasp.dd.ImplementablePart;
import org.ixretia.wasp.dd.NamedPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads a deployment descriptor (package.xml). Each part of the model is a view of its XML
 * element: getFoo()/isFoo() reads the attribute foo, else the text of the child element foo; a
 * part-typed getter reads the child element of that name, or the top-level part whose name the
 * attribute gives; getFoos() returns the child elements foo (as a List or, keyed by name, a
 * Map). Names of parts are qualified by the descriptor's targetNamespace.
 * <pre>
 * &lt;package name="hello" targetNamespace="urn:hello" version="1.0"&gt;
 *   &lt;documentation displayName="Hello" description="..."/&gt;
 *   &lt;serviceInstance name="HelloInstance" implementationClass="example.HelloImpl"/&gt;
 *   &lt;serviceEndpoint name="Hello" path="/hello" serviceInstance="HelloInstance"/&gt;
 * &lt;/package&gt;
 * </pre>
 */
public class BuilderImpl implements Builder {

    /**
     * Extra model interfaces each proxy also implements whenever their methods fit the main
     * interface.
     */
    private static final Class[] PARTS = {NamedPart.class, DocumentablePart.class, ConfigurablePart.class, ImplementablePart.class};

    private int resolvingMode;

    public void setResolvingMode(int mode) {
        this.resolvingMode = mode;
    }

    public DeploymentDescriptor read(String systemId, InputStream in) throws DeploymentException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness gives elements local names, which children() compares against.
            factory.setNamespaceAware(true);
            InputSource source = new InputSource(in);
            // The system ID lets the parser resolve relative references and shows up in error
            // messages.
            source.setSystemId(systemId);
            root = factory.newDocumentBuilder().parse(source).getDocumentElement();
        } catch (Exception e) {
            // Any parser or I/O failure is wrapped, with the system ID in the message.
            throw new DeploymentException("Unable to read the deployment descriptor " + systemId + ": " + e, e);
        }
        // getAttribute() returns "" for a missing attribute, so a root with no name, or an empty
        // one, is rejected.
        if (root.getAttribute("name").length() == 0) {
            throw new DeploymentException("The deployment descriptor " + systemId + " names no package");
        }
        return (DeploymentDescriptor) part(root, DeploymentDescriptor.class);
    }

    /**
     * The view of the element as the interface and the parts it fits.
     */
    static Object part(Element element, Class iface) {
        // The requested interface comes first, then each of PARTS that differs from it and fits;
        // for DeploymentDescriptor that can add NamedPart, DocumentablePart and the others.
        List ifaces = new ArrayList();
        ifaces.add(iface);
        for (int i = 0; i < PARTS.length; i++) {
            if (PARTS[i] != iface && fits(iface, PARTS[i])) {
                ifaces.add(PARTS[i]);
            }
        }
        return Proxy.newProxyInstance(BuilderImpl.class.getClassLoader(),
                                      (Class[]) ifaces.toArray(new Class[ifaces.size()]), new Part(element));
    }

    /**
     * Whether no method of the part clashes with one of the interface.
     */
    private static boolean fits(Class iface, Class part) {
        // Returns false only when a method has the same name and parameters in both but another
        // return type; Proxy.newProxyInstance rejects such a pair of interfaces.
        Method[] methods = part.getMethods();
        for (int i = 0; i < methods.length; i++) {
            try {
                if (iface.getMethod(methods[i].getName(), methods[i].getParameterTypes()).getReturnType() != methods[i].getReturnType()) {
                    return false;
                }
            } catch (NoSuchMethodException e) {
                // no clash
            }
        }
        return true;
    }

    private static class Part implements InvocationHandler {

        private Element element;

        Part(Element element) {
            this.element = element;
        }

        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            // Two views are equal when both use a Part handler over the same Element instance,
            // even if they implement different interfaces; hashCode uses the element's identity to
            // match.
            if (name.equals("equals")) {
                return Boolean.valueOf(args[0] instanceof Proxy && Proxy.isProxyClass(args[0].getClass())
                                       && Proxy.getInvocationHandler(args[0]) instanceof Part
                                       && ((Part) Proxy.getInvocationHandler(args[0])).element == element);
            } else if (name.equals("hashCode")) {
                return new Integer(System.identityHashCode(element));
            } else if (name.equals("toString")) {
                return element.getLocalName() + " " + element.getAttribute("name");
            }
            // "isEnabled" gives "enabled" and "getServiceInstance" gives "serviceInstance".
            String property = name.startsWith("is") ? name.substring(2) : name.substring(3);
            property = Character.toLowerCase(property.charAt(0)) + property.substring(1);
            return value(property, method);
        }

        private Object value(String property, Method method) {
            Class type = method.getReturnType();
            // Collection-typed getters are answered from all matching children rather than a
            // single value.
            if (Map.class == type || List.class == type || Collection.class == type || Set.class == type) {
                return parts(property, method);
            }
            Element child = child(element, property);
            if (type.isInterface()) {
                // With no child element of that name, the attribute is a reference:
                // serviceInstance="HelloInstance" finds the root's <serviceInstance
                // name="HelloInstance">.
                if (child == null && element.hasAttribute(property)) {
                    child = named(element.getOwnerDocument().getDocumentElement(), property, element.getAttribute(property));
                }
                if (child == null) {
                    // When nothing is found, a new element that is never inserted in the document
                    // stands in, so a part getter never returns null and its own getters give
                    // empty values.
                    child = element.getOwnerDocument().createElementNS(null, property);
                }
                return part(child, type);
            }
            // An attribute wins over a child element's trimmed text.
            String text = element.hasAttribute(property) ? element.getAttribute(property)
                : child == null ? null : child.getTextContent().trim();
            if (type == boolean.class) {
                // Only the exact text "true" is true; a missing value is false.
                return Boolean.valueOf("true".equals(text));
            } else if (type == int.class) {
                // A missing or empty int is 0; text that is not a number throws
                // NumberFormatException.
                return new Integer(text == null || text.length() == 0 ? 0 : Integer.parseInt(text));
            } else if (text == null) {
                return null;
            } else if (type == String.class || type == Object.class) {
                return text;
            } else if (type == QName.class) {
                return qname(element, text);
            }
            try {
                // Any other type is built by its one-String constructor; a failure becomes
                // IllegalArgumentException naming the property and text.
                return type.getConstructor(new Class[] {String.class}).newInstance(new Object[] {text});
            } catch (Exception e) {
                throw new IllegalArgumentException("Bad " + property + " " + text + ": " + e);
            }
        }

        /**
         * The child elements of the singular name: a List, a Set of their qualified texts, or a
         * Map keyed by their names (by parameter names to values for a map of no part type).
         */
        private Object parts(String property, Method method) {
            // "entries" gives "entry", "services" gives "service"; a name ending in neither is
            // used as it is.
            String singular = property.endsWith("ies") ? property.substring(0, property.length() - 3) + "y"
                : property.endsWith("s") ? property.substring(0, property.length() - 1) : property;
            Class partType = partType(singular, method.getDeclaringClass());
            List children = children(element, singular);
            // Falls back to a wrapper: <operations><operation/></operations> is read when no
            // <operation> is a direct child.
            if (children.isEmpty() && child(element, property) != null) {
                children = children(child(element, property), singular);
            }
            Class type = method.getReturnType();
            if (type == Map.class) {
                Map map = new LinkedHashMap();
                for (int i = 0; i < children.size(); i++) {
                    Element child = (Element) children.get(i);
                    if (partType == null) {
                        map.put(child.getAttribute("name"), child.getAttribute("value"));
                    } else {
                        // Keys are the qualified names; a later child with the same name replaces
                        // an earlier one, and LinkedHashMap keeps document order.
                        map.put(qname(child, child.getAttribute("name")), part(child, partType));
                    }
                }
                return map;
            } else if (type == Set.class) {
                Set set = new HashSet();
                for (int i = 0; i < children.size(); i++) {
                    // Each child's trimmed text becomes a QName, with duplicates collapsing.
                    set.add(qname((Element) children.get(i), ((Element) children.get(i)).getTextContent().trim()));
                }
                return set;
            }
            if (partType == null) {
                // A getter for "elements" with no <element> children returns every child element
                // of the part.
                return children.isEmpty() && "element".equals(singular) ? children(element, null) : children;
            }
            List list = new ArrayList();
            for (int i = 0; i < children.size(); i++) {
                list.add(part((Element) children.get(i), partType));
            }
            return list;
        }
    }

    /**
     * The model interface of the singular name: org.ixretia.wasp.dd.Name, or a nested interface
     * of the declaring one whose name ends so (TypeMapping.TypeMap for "map").
     */
    private static Class partType(String singular, Class declaring) {
        // "typeMap" becomes "TypeMap", tried first in NamedPart's package.
        String name = Character.toUpperCase(singular.charAt(0)) + singular.substring(1);
        try {
            return Class.forName(NamedPart.class.getPackage().getName() + "." + name);
        } catch (ClassNotFoundException e) {
            // getClasses() gives the public member types; the first whose name ends with the
            // capitalized name is taken.
            Class[] nested = declaring.getClasses();
            for (int i = 0; i < nested.length; i++) {
                if (nested[i].getName().endsWith(name)) {
                    return nested[i];
                }
            }
            return null;
        }
    }

    private static Element child(Element parent, String name) {
        List children = children(parent, name);
        // First matching direct child, or null.
        return children.isEmpty() ? null : (Element) children.get(0);
    }

    /**
     * The child elements of the local name (all of them for null).
     */
    private static List children(Element parent, String name) {
        List list = new ArrayList();
        // Only direct children are scanned, in document order.
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(localName(n)))) {
                list.add(n);
            }
        }
        return list;
    }

    private static String localName(Node n) {
        // Nodes from a parser that is not namespace-aware have no local name, so the node name is
        // used.
        return n.getLocalName() == null ? n.getNodeName() : n.getLocalName();
    }

    private static Element named(Element parent, String tag, String name) {
        // Searches only the direct children of the given element for the first whose name
        // attribute matches.
        List children = children(parent, tag);
        for (int i = 0; i < children.size(); i++) {
            if (name.equals(((Element) children.get(i)).getAttribute("name"))) {
                return (Element) children.get(i);
            }
        }
        return null;
    }

    /**
     * "prefix:local" in the element's scope, "{ns}local", or a local name in the descriptor's
     * target namespace.
     */
    static QName qname(Element scope, String text) {
        // "{urn:x}foo" is parsed as namespace and local part.
        if (text.startsWith("{")) {
            return QName.valueOf(text);
        }
        int colon = text.indexOf(':');
        if (colon > 0) {
            // The prefix is resolved in the element's scope; an unknown prefix drops through, so
            // "x:foo" then becomes local name "x:foo" in the target namespace.
            String ns = scope.lookupNamespaceURI(text.substring(0, colon));
            if (ns != null) {
                return new QName(ns, text.substring(colon + 1), text.substring(0, colon));
            }
        }
        // A descriptor with no targetNamespace gives names in the empty namespace.
        return new QName(scope.getOwnerDocument().getDocumentElement().getAttribute("targetNamespace"), text);
    }

    /**
     * Makes the builders of deployment descriptors.
     */
    public static class BuilderFactoryImpl {

        public Builder createBuilder() {
            // Each call returns a new builder with its own resolving mode.
            return new BuilderImpl();
        }
    }
}
