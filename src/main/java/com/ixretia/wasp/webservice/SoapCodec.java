package com.ixretia.wasp.webservice;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.garnetor.wasp.serialization.SerializationHelper;

/**
 * Maps Java values to the elements of a SOAP body and back: strings, numbers, booleans and
 * characters as text, arrays as repeated <code>item</code> elements, null as an empty element
 * with <code>xsi:nil</code>.
 */
public final class SoapCodec {

    public static final String NAMESPACE = "urn:ixretia-wasp-service";

    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    private SoapCodec() {
    }

    public static void write(SOAPElement parent, String name, Object value) throws SOAPException {
        if (SerializationHelper.write(parent, name, value)) {
            return;
        }
        SOAPElement element = parent.addChildElement(name);
        if (value == null) {
            element.addNamespaceDeclaration("xsi", XSI);
            element.addAttribute(new QName(XSI, "nil", "xsi"), "true");
        } else if (value.getClass().isArray()) {
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                write(element, "item", Array.get(value, i));
            }
        } else if (SoapStructs.isStruct(value.getClass())) {
            SoapStructs.write(element, value);
        } else {
            element.addTextNode(String.valueOf(value));
        }
    }

    public static List childElements(Node parent) {
        List list = new ArrayList();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                list.add(child);
            }
        }
        return list;
    }

    public static Object read(Element element, Class type) {
        Object registered = SerializationHelper.read(element, type);
        if (registered != SerializationHelper.NOT_HANDLED) {
            return registered;
        }
        if ("true".equals(element.getAttributeNS(XSI, "nil"))) {
            return null;
        }
        if (type.isArray()) {
            List items = childElements(element);
            Object array = Array.newInstance(type.getComponentType(), items.size());
            for (int i = 0; i < items.size(); i++) {
                Array.set(array, i, read((Element) items.get(i), type.getComponentType()));
            }
            return array;
        }
        String text = element.getTextContent();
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
            return Character.valueOf(text.length() > 0 ? text.charAt(0) : ' ');
        }
        if (SoapStructs.isStruct(type)) {
            return SoapStructs.read(element, type);
        }
        throw new IllegalArgumentException("Type not supported: " + type.getName());
    }

    /**
     * Returns the XML Schema type of a Java type, for the WSDL.
     */
    public static String schemaType(Class type) {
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
        if (type.isArray()) {
            return "xsd:anyType";
        }
        return "xsd:string";
    }

    /**
     * Finds the public method of the name taking the number of arguments.
     */
    public static Method findMethod(Class type, String name, int arguments) {
        Method[] methods = type.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name)
                && methods[i].getParameterTypes().length == arguments
                && methods[i].getDeclaringClass() != Object.class) {
                return methods[i];
            }
        }
        return null;
    }
}
