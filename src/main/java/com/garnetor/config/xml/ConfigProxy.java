package com.garnetor.config.xml;

import java.beans.Introspector;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The typed view of an XMLConfigurable. A method getX/isX reads, setX writes, newX makes a
 * detached sub-element, addX appends one and removeX removes one; X names an attribute or a
 * sub-element. Names match ignoring case, '-' and '_', and array and list properties also match
 * the singular (properties - property, includes - include, fooList - foo); a mapping file of
 * the interface may give the stored name of a property.
 */
class ConfigProxy implements InvocationHandler {

    private XMLConfigurable node;
    private Class iface;

    ConfigProxy(XMLConfigurable node, Class iface) {
        this.node = node;
        this.iface = iface;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String m = method.getName();
        int n = args == null ? 0 : args.length;
        Class declaring = method.getDeclaringClass();
        if (declaring == Object.class) {
            if (m.equals("equals")) {
                Element other = elementOf(args[0]);
                return Boolean.valueOf(other != null && other == node.getConfigElement());
            }
            if (m.equals("hashCode")) {
                return new Integer(node.hashCode());
            }
            return toString();
        }
        if (declaring == Configurable.class || declaring == XMLConfigurable.class) {
            try {
                return method.invoke(node, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        Class rtype = method.getReturnType();
        if (m.startsWith("get") && n == 0) {
            return get(m.substring(3), rtype);
        }
        if (m.startsWith("is") && n == 0) {
            return get(m.substring(2), rtype);
        }
        if (m.startsWith("set") && n == 1) {
            return set(m.substring(3), method.getParameterTypes()[0], args[0], rtype);
        }
        if (m.startsWith("new") && n == 0 && rtype.isInterface()) {
            Element el = node.getConfigElement().getOwnerDocument().createElement(lowerFirst(m.substring(3)));
            return child(el).narrow(rtype);
        }
        if (m.startsWith("add") && n == 1) {
            checkWritable();
            String prop = m.substring(3);
            Element el = adopt(args[0], prop, true);
            node.getConfigElement().appendChild(el);
            changed(prop, null, args[0]);
            return rtype == Boolean.TYPE ? Boolean.TRUE : null;
        }
        if (m.startsWith("remove") && n == 1) {
            checkWritable();
            Element el = elementOf(args[0]);
            boolean removed = el != null && el.getParentNode() == node.getConfigElement();
            if (removed) {
                node.getConfigElement().removeChild(el);
                changed(m.substring(6), args[0], null);
            }
            return rtype == Boolean.TYPE ? Boolean.valueOf(removed) : null;
        }
        throw new UnsupportedOperationException(iface.getName() + "." + m);
    }

    private Object get(String prop, Class type) {
        if (type.isArray()) {
            return toArray(children(prop, true), type.getComponentType());
        }
        if (type == List.class || type == Collection.class) {
            Class item = String.class;
            if (prop.endsWith("List")) {
                try {
                    Class t = iface.getMethod("get" + prop.substring(0, prop.length() - 4), new Class[0]).getReturnType();
                    if (t.isArray()) {
                        item = t.getComponentType();
                    }
                } catch (NoSuchMethodException e) {
                }
            }
            Object[] items = (Object[]) toArray(children(prop, true), item);
            List list = new ArrayList();
            for (int i = 0; i < items.length; i++) {
                list.add(items[i]);
            }
            return list;
        }
        if (type.isInterface()) {
            List els = children(prop, false);
            return els.isEmpty() ? null : child((Element) els.get(0)).narrow(type);
        }
        return convert(readText(prop), type);
    }

    private Object set(String prop, Class type, Object value, Class rtype) {
        checkWritable();
        Object old = get(prop, type);
        Element el = node.getConfigElement();
        boolean plural = type.isArray() || type == List.class || type == Collection.class;
        if (type.isArray() || type.isInterface()) {
            List existing = children(prop, plural);
            String name = existing.isEmpty() ? null : ((Element) existing.get(0)).getTagName();
            Object[] values = value == null ? new Object[0]
                : type.isArray() ? toObjects(value) : plural ? ((Collection) value).toArray() : new Object[] {value};
            Set keep = new HashSet();
            for (int i = 0; i < values.length; i++) {
                Element v = elementOf(values[i]);
                if (v != null) {
                    keep.add(v);
                }
            }
            for (int i = 0; i < existing.size(); i++) {
                if (!keep.contains(existing.get(i))) {
                    el.removeChild((Element) existing.get(i));
                }
            }
            boolean views = type.isArray() ? type.getComponentType().isInterface() : !plural;
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null) {
                    continue;
                }
                if (views || (!type.isArray() && elementOf(values[i]) != null)) {
                    Element v = adopt(values[i], prop, plural);
                    if (plural || v.getParentNode() != el) {
                        el.appendChild(v);
                    }
                } else {
                    Element v = el.getOwnerDocument().createElement(name != null ? name : storedName(prop));
                    v.appendChild(el.getOwnerDocument().createTextNode(toText(values[i])));
                    el.appendChild(v);
                }
            }
        } else {
            Attr attr = attribute(prop);
            List children = attr == null ? children(prop, false) : null;
            if (attr != null) {
                if (value == null) {
                    el.removeAttributeNode(attr);
                } else {
                    attr.setValue(toText(value));
                }
            } else if (!children.isEmpty()) {
                Element c = (Element) children.get(0);
                if (value == null) {
                    el.removeChild(c);
                } else {
                    c.setTextContent(toText(value));
                }
            } else if (value != null) {
                el.setAttribute(storedName(prop), toText(value));
            }
        }
        changed(prop, old, value);
        return rtype == Void.TYPE || (old != null && !rtype.isPrimitive() && !rtype.isInstance(old)) ? null : old;
    }

    private void changed(String prop, Object old, Object value) {
        XMLConfigurator configurator = node.getConfigurator();
        if (configurator != null) {
            configurator.changed(node, lowerFirst(prop), old, value);
        }
    }

    private void checkWritable() {
        if (node.isReadOnly()) {
            throw new UnsupportedOperationException("read-only configuration " + node);
        }
    }

    /**
     * Returns the element of a view, moved into this document and named for the property when
     * its own name does not fit.
     */
    private Element adopt(Object view, String prop, boolean plural) {
        Element v = elementOf(view);
        if (v == null) {
            throw new IllegalArgumentException("not a configuration view: " + view);
        }
        Element el = node.getConfigElement();
        if (v.getOwnerDocument() != el.getOwnerDocument()) {
            Node adopted = el.getOwnerDocument().adoptNode(v);
            v = (Element) (adopted != null ? adopted : el.getOwnerDocument().importNode(v, true));
        }
        if (!matches(v.getTagName(), prop, plural)) {
            v = (Element) el.getOwnerDocument().renameNode(v, null, storedName(prop));
        }
        return v;
    }

    private Object toArray(List els, Class comp) {
        Object arr = Array.newInstance(comp, els.size());
        for (int i = 0; i < els.size(); i++) {
            Element c = (Element) els.get(i);
            Array.set(arr, i, comp.isInterface() ? child(c).narrow(comp) : convert(c.getTextContent().trim(), comp));
        }
        return arr;
    }

    private XMLConfigurable child(Element el) {
        String name = el.hasAttribute("name") ? el.getAttribute("name") : "";
        return new XMLConfigurable(el, el.getTagName() + ":" + name, node.getConfigurator(), node.isReadOnly(), node);
    }

    private String readText(String prop) {
        Attr attr = attribute(prop);
        if (attr != null) {
            return attr.getValue();
        }
        List children = children(prop, false);
        return children.isEmpty() ? null : ((Element) children.get(0)).getTextContent().trim();
    }

    private Attr attribute(String prop) {
        NamedNodeMap attrs = node.getConfigElement().getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            if (matches(a.getName(), prop, false)) {
                return a;
            }
        }
        return null;
    }

    private List children(String prop, boolean plural) {
        List list = new ArrayList();
        for (Node c = node.getConfigElement().getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element && matches(((Element) c).getTagName(), prop, plural)) {
                list.add(c);
            }
        }
        return list;
    }

    private boolean matches(String stored, String prop, boolean plural) {
        String s = norm(stored);
        String mapped = mapped(prop);
        if (s.equals(norm(prop)) || (mapped != null && s.equals(norm(mapped)))) {
            return true;
        }
        if (plural) {
            String[] singulars = singulars(prop);
            for (int i = 0; i < singulars.length; i++) {
                if (s.equals(norm(singulars[i]))) {
                    return true;
                }
            }
        }
        return false;
    }

    private String mapped(String prop) {
        XMLConfigurator configurator = node.getConfigurator();
        if (configurator == null) {
            return null;
        }
        String mapped = configurator.getMapped(iface, lowerFirst(prop));
        return mapped != null ? mapped : configurator.getMapped(iface, Introspector.decapitalize(prop));
    }

    /**
     * The name a new attribute or element of the property gets.
     */
    private String storedName(String prop) {
        XMLConfigurator configurator = node.getConfigurator();
        return configurator != null ? configurator.toStored(iface, lowerFirst(prop)) : lowerFirst(prop);
    }

    /**
     * The singular forms a plural property name may stand for: fooList - foo, properties -
     * property, addresses - address, includes - include.
     */
    static String[] singulars(String prop) {
        List list = new ArrayList();
        if (prop.endsWith("List")) {
            prop = prop.substring(0, prop.length() - 4);
            list.add(prop);
        }
        if (prop.endsWith("ies")) {
            list.add(prop.substring(0, prop.length() - 3) + "y");
        }
        if (prop.endsWith("s")) {
            list.add(prop.substring(0, prop.length() - 1));
        }
        if (prop.endsWith("es")) {
            list.add(prop.substring(0, prop.length() - 2));
        }
        return (String[]) list.toArray(new String[list.size()]);
    }

    static String norm(String name) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c != '-' && c != '_') {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    /**
     * fooBar for FooBar, url for URL.
     */
    static String lowerFirst(String prop) {
        if (prop.length() == 0 || prop.equals(prop.toUpperCase())) {
            return prop.toLowerCase();
        }
        return Character.toLowerCase(prop.charAt(0)) + prop.substring(1);
    }

    static Element elementOf(Object view) {
        if (view instanceof XMLConfigurable) {
            return ((XMLConfigurable) view).getConfigElement();
        }
        if (view != null && Proxy.isProxyClass(view.getClass())
                && Proxy.getInvocationHandler(view) instanceof ConfigProxy) {
            return ((ConfigProxy) Proxy.getInvocationHandler(view)).node.getConfigElement();
        }
        return null;
    }

    private static Object[] toObjects(Object array) {
        Object[] values = new Object[Array.getLength(array)];
        for (int i = 0; i < values.length; i++) {
            values[i] = Array.get(array, i);
        }
        return values;
    }

    private static String toText(Object value) {
        return String.valueOf(value);
    }

    /**
     * Converts a stored text to the type; an absent or empty value gives null, or 0 or false for
     * a primitive.
     */
    static Object convert(String text, Class type) {
        if (type == String.class || type == Object.class) {
            return text;
        }
        if (text == null || text.trim().length() == 0) {
            return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null;
        }
        text = text.trim();
        if (type == Boolean.TYPE || type == Boolean.class) {
            return Boolean.valueOf(text);
        }
        if (type == Integer.TYPE || type == Integer.class) {
            return Integer.valueOf(text);
        }
        if (type == Long.TYPE || type == Long.class) {
            return Long.valueOf(text);
        }
        if (type == Double.TYPE || type == Double.class) {
            return Double.valueOf(text);
        }
        if (type == Float.TYPE || type == Float.class) {
            return Float.valueOf(text);
        }
        if (type == Short.TYPE || type == Short.class) {
            return Short.valueOf(text);
        }
        if (type == Byte.TYPE || type == Byte.class) {
            return Byte.valueOf(text);
        }
        if (type == Character.TYPE || type == Character.class) {
            return new Character(text.charAt(0));
        }
        if (type == QName.class) {
            return QName.valueOf(text);
        }
        throw new IllegalArgumentException("cannot convert a configuration value to " + type.getName());
    }

    public String toString() {
        Element el = node.getConfigElement();
        return iface.getName() + "[<" + el.getTagName()
            + (el.hasAttribute("name") ? " name=\"" + el.getAttribute("name") + "\"" : "") + ">]";
    }
}
