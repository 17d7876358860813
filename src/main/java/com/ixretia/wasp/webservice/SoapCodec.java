/*
 * Converts between Java values and SOAP body elements in both directions. write first offers a
 * value to SerializationHelper's registered serializers. Otherwise it writes nil for null, adds
 * xsi:type where the runtime class differs from the declared one, and writes the content by kind:
 * arrays, collections and maps as item children; simple values as text; keys and certificates as
 * prefixed Base64; DOM elements as copies; anything else through public fields and read/write
 * properties. read mirrors this and resolves xsi:type through typeOf, which admits only classes
 * isKnown accepts where Object is declared. schemaType names types for the WSDL, and findMethod
 * selects methods by name and argument count.
 */
package com.ixretia.wasp.webservice;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.Key;
import java.security.KeyFactory;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.crypto.spec.SecretKeySpec;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.garnetor.wasp.serialization.SerializationHelper;

/**
 * Maps Java values to the elements of a SOAP body and back: strings, numbers, booleans and
 * characters as text, arrays as repeated <code>item</code> elements, null as an empty element
 * with <code>xsi:nil</code>. Data classes (beans) are mapped by their public fields and get/set
 * properties, one child element each; maps and lists as <code>item</code> elements (a map item
 * holds <code>key</code> and <code>value</code>); a DOM element as a copy of it. A value whose
 * class is not the declared one names its type in <code>xsi:type</code> (xsd:string, xsd:int,
 * ... or java:&lt;class name&gt;).
 */
public final class SoapCodec {

    /**
     * The namespace of operation elements when no WSDL declares one.
     */
    public static final String NAMESPACE = "urn:ixretia-wasp-service";

    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    private SoapCodec() {
    }

    public static void write(SOAPElement parent, String name, Object value) throws SOAPException {
        // With no declared type, the value's own class counts as declared, so no xsi:type is
        // written; null is declared as Object.
        write(parent, name, value, value == null ? Object.class : value.getClass());
    }

    public static void write(SOAPElement parent, String name, Object value, Class declaredType) throws SOAPException {
        // Writes polymorphically: a value of a subclass names its own class in xsi:type.
        write(parent, name, value, declaredType, true);
    }

    /**
     * Writes the value as the child element of the name; declaredType is the type the reader
     * expects. A value whose type has a registered serializer is written by it. A value of a
     * subclass of the declared type (Object aside) is written as its own type when polymorphic,
     * else as the declared type.
     */
    public static void write(SOAPElement parent, String name, Object value, Class declaredType, boolean polymorphic) throws SOAPException {
        // When a registered serializer reports that it handled the value, nothing else is written
        // here.
        if (SerializationHelper.write(parent, name, value)) {
            return;
        }
        SOAPElement element = parent.addChildElement(name);
        // Null is always an empty element with xsi:nil="true", whatever the declared type; read
        // returns null for it before looking at any type.
        if (value == null) {
            element.addNamespaceDeclaration("xsi", XSI);
            element.addAttribute(new QName(XSI, "nil", "xsi"), "true");
            return;
        }
        Class type = value.getClass();
        // Narrowing applies only to a concrete declared class (not Object, not an interface) whose
        // type is, or is a superclass of, the value's direct superclass. For example, declared
        // Animal with a Dog value (Dog extends Animal) writes as Animal, with Animal's members
        // only.
        if (!polymorphic && declaredType != Object.class && !declaredType.isInterface()
            && type.getSuperclass() != null && declaredType.isAssignableFrom(type.getSuperclass())) {
            type = declaredType;
        }
        // A primitive declared type takes any simple value without xsi:type. For example, an
        // Integer declared as int writes just its text, while an Integer declared as Object adds
        // xsi:type="xsd:int".
        if (type != declaredType && !(declaredType.isPrimitive() && isSimple(type))) {
            element.addNamespaceDeclaration("xsi", XSI);
            element.addAttribute(new QName(XSI, "type", "xsi"), typeName(type));
        }
        if (type.isArray()) {
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                // Items are written against the component type; for example, an int[] of {1, 2}
                // gives two item elements with texts 1 and 2 and no xsi:type.
                write(element, "item", Array.get(value, i), type.getComponentType(), polymorphic);
            }
        } else if (isSimple(type)) {
            // String.valueOf gives the Java text form, such as true, 3.5 or a single character.
            element.addTextNode(String.valueOf(value));
        } else if (value instanceof Key || value instanceof Certificate) {
            element.addTextNode(encodeSecurityValue(value));
        } else if (value instanceof Element) {
            copy(element, (Element) value);
        } else if (value instanceof Map) {
            Iterator it = ((Map) value).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                SOAPElement item = element.addChildElement("item");
                // Keys and values are declared as Object, so every non-null one carries the
                // xsi:type that read needs to rebuild it.
                write(item, "key", entry.getKey(), Object.class, polymorphic);
                write(item, "value", entry.getValue(), Object.class, polymorphic);
            }
        } else if (value instanceof Collection) {
            Iterator it = ((Collection) value).iterator();
            while (it.hasNext()) {
                write(element, "item", it.next(), Object.class, polymorphic);
            }
        } else {
            // A bean writes its public non-static, non-final fields first, then each property that
            // has both a getter and a setter, each against its declared type.
            Field[] fields = fields(type);
            for (int i = 0; i < fields.length; i++) {
                try {
                    write(element, fields[i].getName(), fields[i].get(value), fields[i].getType(), polymorphic);
                } catch (IllegalAccessException e) {
                    throw new SOAPException(e);
                }
            }
            PropertyDescriptor[] properties = properties(type);
            for (int i = 0; i < properties.length; i++) {
                try {
                    write(element, properties[i].getName(), properties[i].getReadMethod().invoke(value, new Object[0]),
                          properties[i].getPropertyType(), polymorphic);
                } catch (Exception e) {
                    // A getter that throws, or a property value that cannot be written, fails the
                    // whole write with the property and class named.
                    throw new SOAPException("Unable to read " + properties[i].getName() + " of " + type.getName(), e);
                }
            }
        }
    }

    /**
     * Appends a copy of the element, its attributes, sub-elements and text to the parent.
     */
    private static void copy(SOAPElement parent, Element from) throws SOAPException {
        // Nodes created without namespace support have no local name, so the tag name is used
        // instead.
        String local = from.getLocalName() != null ? from.getLocalName() : from.getTagName();
        SOAPElement to = from.getNamespaceURI() == null ? parent.addChildElement(local)
            : parent.addChildElement(local, from.getPrefix() == null ? "" : from.getPrefix(), from.getNamespaceURI());
        org.w3c.dom.NamedNodeMap attributes = from.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            org.w3c.dom.Attr attribute = (org.w3c.dom.Attr) attributes.item(i);
            // Attributes whose names start with xmlns are not copied.
            if (attribute.getName().startsWith("xmlns")) {
                continue;
            }
            if (attribute.getNamespaceURI() == null) {
                to.setAttribute(attribute.getName(), attribute.getValue());
            } else {
                to.setAttributeNS(attribute.getNamespaceURI(), attribute.getName(), attribute.getValue());
            }
        }
        for (Node child = from.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                copy(to, (Element) child);
            } else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                to.addTextNode(child.getNodeValue());
            }
        }
    }

    private static boolean isSimple(Class type) {
        // Number subclasses count only inside java.lang, so for example BigDecimal is not simple.
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
            && type.getName().startsWith("java.lang.") || type == Boolean.class || type == Character.class;
    }

    private static String typeName(Class type) {
        // Character is simple but is named by its Java class, since xsd:string would read back as
        // a String.
        if (isSimple(type) && type != Character.class) {
            return schemaType(type);
        }
        // Any DOM element implementation is named by the Element interface, so the reader needs
        // none of the writer's DOM classes.
        return "java:" + (Element.class.isAssignableFrom(type) ? Element.class : type).getName();
    }

    private static Class typeOf(String name, Class declared) {
        if (name.startsWith("java:")) {
            try {
                // java: names are loaded without initialization through this class's loader.
                Class type = Class.forName(name.substring(5), false, SoapCodec.class.getClassLoader());
                // Where Object is declared, only classes isKnown accepts may be named; any other
                // class is rejected before it is built.
                if (declared == Object.class && !isKnown(type)) {
                    throw new IllegalArgumentException("Type not allowed " + name);
                }
                // A named class that does not fit the declared type is ignored; for example,
                // declared List with java:java.util.HashMap still reads as a List.
                return declared.isAssignableFrom(type) ? type : declared;
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("Unknown type " + name);
            }
        }
        // Other names match on their local part only, so both xs:int and xsd:int give Integer, or
        // int when int is declared. An unmatched name, such as xsd:anyType, keeps the declared
        // type.
        String local = name.substring(name.indexOf(':') + 1);
        Class[] simple = {String.class, Integer.class, Long.class, Short.class, Byte.class, Double.class,
                          Float.class, Boolean.class};
        for (int i = 0; i < simple.length; i++) {
            if (schemaType(simple[i]).equals("xsd:" + local)) {
                return declared.isPrimitive() ? declared : simple[i];
            }
        }
        return declared;
    }

    /**
     * Whether a type attribute may name the class where an Object is declared (a list item, a map
     * entry, an Object field): a value the codec reads without building a bean (simple, key,
     * certificate, DOM element, a java.util map or collection, an array of these) or a data class
     * of the server's own packages. No other class is built from a message.
     */
    private static boolean isKnown(Class type) {
        if (type.isArray()) {
            // Arrays are judged by their component type; for example, int[][] is known because its
            // component int[] has the primitive component int.
            return type.getComponentType().isPrimitive() || isKnown(type.getComponentType());
        }
        String name = type.getName();
        return type == Object.class || isSimple(type) || Key.class.isAssignableFrom(type)
            || Certificate.class.isAssignableFrom(type) || Element.class.isAssignableFrom(type)
            || (Map.class.isAssignableFrom(type) || Collection.class.isAssignableFrom(type)) && name.startsWith("java.util.")
            || name.startsWith("com.ixretia.") || name.startsWith("org.ixretia.")
            || name.startsWith("com.garnetor.") || name.startsWith("org.garnetor.");
    }

    /**
     * The public instance fields of a data class.
     */
    private static Field[] fields(Class type) {
        List list = new ArrayList();
        Field[] all = type.getFields();
        for (int i = 0; i < all.length; i++) {
            int modifiers = all[i].getModifiers();
            // Static and final fields are left out, so every written field is one readComplex can
            // set back.
            if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                list.add(all[i]);
            }
        }
        return (Field[]) list.toArray(new Field[list.size()]);
    }

    /**
     * The properties of a data class that have both a getter and a setter.
     */
    private static PropertyDescriptor[] properties(Class type) {
        List list = new ArrayList();
        try {
            // Introspection stops before Object, so getClass is not taken as a property.
            BeanInfo info = Introspector.getBeanInfo(type, Object.class);
            PropertyDescriptor[] all = info.getPropertyDescriptors();
            for (int i = 0; i < all.length; i++) {
                // Read-only and write-only properties are skipped, keeping what write emits equal
                // to what readComplex can set.
                if (all[i].getReadMethod() != null && all[i].getWriteMethod() != null) {
                    list.add(all[i]);
                }
            }
        } catch (IntrospectionException e) {
            throw new IllegalArgumentException("Type not supported: " + type.getName());
        }
        return (PropertyDescriptor[]) list.toArray(new PropertyDescriptor[list.size()]);
    }

    public static List childElements(Node parent) {
        List list = new ArrayList();
        // Only element children are collected, so whitespace text and comments between items do
        // not shift positions.
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                list.add(child);
            }
        }
        return list;
    }

    public static Object read(Element element, Class type) {
        // A registered deserializer sees the element first, before nil and xsi:type are checked.
        Object registered = SerializationHelper.read(element, type);
        if (registered != SerializationHelper.NOT_HANDLED) {
            return registered;
        }
        if ("true".equals(element.getAttributeNS(XSI, "nil"))) {
            return null;
        }
        if (element.hasAttributeNS(XSI, "type")) {
            // xsi:type may replace the expected type, as typeOf decides.
            type = typeOf(element.getAttributeNS(XSI, "type"), type);
        }
        if (type.isArray()) {
            List items = childElements(element);
            // The array's length is the number of child elements; for example, three items give a
            // length-3 array of the component type.
            Object array = Array.newInstance(type.getComponentType(), items.size());
            for (int i = 0; i < items.size(); i++) {
                Array.set(array, i, read((Element) items.get(i), type.getComponentType()));
            }
            return array;
        }
        if (Key.class.isAssignableFrom(type) || Certificate.class.isAssignableFrom(type)) {
            return decodeSecurityValue(element.getTextContent().trim());
        }
        // An Object-declared element without xsi:type is neither simple nor complex here and reads
        // as its text.
        if (!isSimple(type) && type != Object.class) {
            return readComplex(element, type);
        }
        String text = element.getTextContent();
        // Strings keep their whitespace; other simple types are trimmed before parsing, so " 42 "
        // reads as 42 for an int.
        if (type == String.class || type == Object.class) {
            return text;
        }
        text = text.trim();
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        }
        if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        }
        if (type == short.class || type == Short.class) {
            return Short.valueOf(text);
        }
        if (type == byte.class || type == Byte.class) {
            return Byte.valueOf(text);
        }
        if (type == double.class || type == Double.class) {
            return Double.valueOf(text);
        }
        if (type == float.class || type == Float.class) {
            return Float.valueOf(text);
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(text);
        }
        if (type == char.class || type == Character.class) {
            // Empty text for a char reads as a space.
            return Character.valueOf(text.length() > 0 ? text.charAt(0) : ' ');
        }
        throw new IllegalArgumentException("Type not supported: " + type.getName());
    }

    /**
     * Writes a key as "key:algorithm:format:base64" of its encoding, a certificate as
     * "certificate:type:base64" of its encoding.
     */
    private static String encodeSecurityValue(Object value) throws SOAPException {
        try {
            if (value instanceof Key) {
                Key key = (Key) value;
                // Standard Base64 contains no colon, so decodeSecurityValue can split the encoded
                // form on ':'.
                return "key:" + key.getAlgorithm() + ":" + key.getFormat() + ":"
                    + java.util.Base64.getEncoder().encodeToString(key.getEncoded());
            }
            Certificate cert = (Certificate) value;
            return "certificate:" + cert.getType() + ":" + java.util.Base64.getEncoder().encodeToString(cert.getEncoded());
        } catch (CertificateEncodingException e) {
            throw new SOAPException(e);
        }
    }

    private static Object decodeSecurityValue(String text) {
        // A certificate splits into 3 parts and a key into 4; any other count or prefix is
        // rejected.
        String[] parts = text.split(":");
        try {
            if (parts.length == 3 && parts[0].equals("certificate")) {
                return CertificateFactory.getInstance(parts[1]).generateCertificate(
                    new ByteArrayInputStream(java.util.Base64.getDecoder().decode(parts[2])));
            }
            if (parts.length == 4 && parts[0].equals("key")) {
                byte[] encoded = java.util.Base64.getDecoder().decode(parts[3]);
                // A PKCS#8 encoding gives a private key and X.509 a public key; any other format,
                // such as RAW, gives a SecretKeySpec for the algorithm.
                if (parts[2].equals("PKCS#8")) {
                    return KeyFactory.getInstance(parts[1]).generatePrivate(new PKCS8EncodedKeySpec(encoded));
                }
                if (parts[2].equals("X.509")) {
                    return KeyFactory.getInstance(parts[1]).generatePublic(new X509EncodedKeySpec(encoded));
                }
                return new SecretKeySpec(encoded, parts[1]);
            }
        } catch (Exception e) {
            // Base64, factory and spec failures are reported as IllegalArgumentException with the
            // cause's message.
            throw new IllegalArgumentException("Bad key or certificate: " + e.getMessage());
        }
        throw new IllegalArgumentException("Bad key or certificate");
    }

    private static Object readComplex(Element element, Class type) {
        // An Element value is the first child element, imported into a new document so it stands
        // apart from the message; with no child the result is null.
        if (Element.class.isAssignableFrom(type)) {
            List children = childElements(element);
            if (children.isEmpty()) {
                return null;
            }
            try {
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                return document.importNode((Element) children.get(0), true);
            } catch (ParserConfigurationException e) {
                throw new IllegalArgumentException(e.getMessage());
            }
        }
        List items = childElements(element);
        if (Map.class.isAssignableFrom(type)) {
            // For example, declared Map gives HashMap and SortedMap gives TreeMap; a concrete map
            // fitting none of the candidates is built through its own no-argument constructor.
            Map map = (Map) newContainer(type, new Class[] {HashMap.class, LinkedHashMap.class, TreeMap.class});
            for (int i = 0; i < items.size(); i++) {
                // Each item's first two child elements are the key and the value, both read as
                // Object, so their xsi:type decides their class.
                List entry = childElements((Node) items.get(i));
                map.put(read((Element) entry.get(0), Object.class), read((Element) entry.get(1), Object.class));
            }
            return map;
        }
        if (Collection.class.isAssignableFrom(type)) {
            Collection list = (Collection) newContainer(type, new Class[] {ArrayList.class, LinkedHashSet.class, TreeSet.class});
            for (int i = 0; i < items.size(); i++) {
                list.add(read((Element) items.get(i), Object.class));
            }
            return list;
        }
        Object bean;
        try {
            // A bean needs a public no-argument constructor; without one, its type is not
            // supported.
            bean = type.getConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            throw new IllegalArgumentException("Type not supported: " + type.getName());
        }
        Field[] fields = fields(type);
        PropertyDescriptor[] properties = properties(type);
        for (int i = 0; i < items.size(); i++) {
            Element item = (Element) items.get(i);
            // Children are matched to fields and properties by local name. Unmatched names are
            // ignored, and a name matching both a field and a property sets both.
            String name = item.getLocalName() != null ? item.getLocalName() : item.getTagName();
            try {
                for (int f = 0; f < fields.length; f++) {
                    if (fields[f].getName().equals(name)) {
                        fields[f].set(bean, read(item, fields[f].getType()));
                    }
                }
                for (int p = 0; p < properties.length; p++) {
                    if (properties[p].getName().equals(name)) {
                        properties[p].getWriteMethod().invoke(bean, new Object[] {read(item, properties[p].getPropertyType())});
                    }
                }
            } catch (IllegalArgumentException e) {
                // IllegalArgumentExceptions from nested reads pass through unchanged, keeping the
                // innermost message; other failures are wrapped with the member and class names.
                throw e;
            } catch (Exception e) {
                throw new IllegalArgumentException("Unable to set " + name + " of " + type.getName() + ": " + e);
            }
        }
        return bean;
    }

    /**
     * A new map or collection for the type: the first candidate that fits it, else the type itself,
     * else the first candidate.
     */
    private static Object newContainer(Class type, Class[] candidates) {
        Class chosen = null;
        // Candidates are tried in order, so a type fitting several gets the first; for example,
        // Collection gives ArrayList and Set gives LinkedHashSet.
        for (int i = 0; i < candidates.length && chosen == null; i++) {
            if (type.isAssignableFrom(candidates[i])) {
                chosen = candidates[i];
            }
        }
        if (chosen == null) {
            // When no candidate fits, the type's own public no-argument constructor is tried, and
            // if that fails the first candidate is built.
            try {
                return type.getConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Exception e) {
                chosen = candidates[0];
            }
        }
        try {
            return chosen.getConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            throw new IllegalArgumentException("Type not supported: " + type.getName());
        }
    }

    /**
     * Returns the XML Schema type of a Java type, for the WSDL.
     */
    public static String schemaType(Class type) {
        // A primitive and its wrapper share one xsd name; char and Character give xsd:string, and
        // every other type gives xsd:anyType.
        if (type == int.class || type == Integer.class) {
            return "xsd:int";
        }
        if (type == long.class || type == Long.class) {
            return "xsd:long";
        }
        if (type == short.class || type == Short.class) {
            return "xsd:short";
        }
        if (type == byte.class || type == Byte.class) {
            return "xsd:byte";
        }
        if (type == double.class || type == Double.class) {
            return "xsd:double";
        }
        if (type == float.class || type == Float.class) {
            return "xsd:float";
        }
        if (type == boolean.class || type == Boolean.class) {
            return "xsd:boolean";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "xsd:string";
        }
        return "xsd:anyType";
    }

    /**
     * Finds the public method of the name taking the number of arguments.
     */
    public static Method findMethod(Class type, String name, int arguments) {
        Method[] methods = type.getMethods();
        for (int i = 0; i < methods.length; i++) {
            // The first public method in getMethods order with the name and parameter count is
            // returned; methods declared by Object never match, and null means no match.
            if (methods[i].getName().equals(name)
                && methods[i].getParameterTypes().length == arguments
                && methods[i].getDeclaringClass() != Object.class) {
                return methods[i];
            }
        }
        return null;
    }
}
