/*
 * Maps UDDI version 1 structures to and from DOM XML by reflection, driven by the spec array each
 * subclass returns from xmlSpec. toXML walks the spec and reads each field through get. fromXML
 * builds the type with its no-argument constructor and fills fields through set. Both resolve
 * names with xmlName and fieldName, and both find fields through field, which climbs the
 * superclass chain. Nested structures recurse through the same pair, so each subclass needs a
 * no-argument constructor and fields named the way fieldName derives them.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.StringWriter;
import java.lang.reflect.Field;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of the UDDI version 1 structures (namespace urn:uddi-org:api). Each structure lists its
 * XML form in xmlSpec(), in schema order: "@name" an attribute, "#" the text, "name" a child
 * element, "item*" repeated child elements and "wrapper/item*" repeated ones inside a wrapper
 * element; "xml=field" names the field where it is not the element name (lists are held in
 * &lt;item&gt;ArrayList, the text in value). The element of a structure is its class name with
 * a lower-case first letter; a repeated element whose capitalized name is a structure of this
 * package is read as one, else as text. A list is created by its first element.
 */
public abstract class V1Struct extends UDDIObject {

    /**
     * Every element is created in this namespace, including renamed children and list wrappers.
     * Reading matches by local name only.
     */
    public static final String NAMESPACE = "urn:uddi-org:api";

    /**
     * Entries are processed in array order, which sets the child order in the output. A missing
     * entry simply leaves that field unread and unwritten.
     */
    protected abstract String[] xmlSpec();

    /**
     * The element name of the structure.
     */
    public String elementName() {
        String name = getClass().getName();
        name = name.substring(name.lastIndexOf('.') + 1);
        // Takes the text after the last dot and lowers its first letter:
        // org.ixretia.uddi.client.v1.struct.TModelDetail becomes TModelDetail, then tModelDetail.
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * Refuses a missing value of a required field.
     */
    protected static void required(Object value, String name) throws InvalidParameterException {
        // A non-null value passes. Null throws with the given label inserted into the
        // EXC_IsNull_P1 message.
        if (value == null) throw new InvalidParameterException(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, ResourceBundle.getString("EXC_IsNull_P1", name));
    }

    //=========================================== Serialization

    public String toXML() {
        // Builds a fresh document with this structure as its root and serializes it without the
        // XML declaration. Any parser or transformer failure is rethrown unchecked as
        // RuntimeWrappedException.
        try {
            Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            d.appendChild(toXML(d));
            StringWriter writer = new StringWriter();
            javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(d), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }
    }

    public Element toXML(Document d) {
        // The root is named by elementName. When a nested structure sits under a different spec
        // name, child renames it afterwards.
        Element el = d.createElementNS(NAMESPACE, elementName());
        String[] spec = xmlSpec();
        for (int i = 0; i < spec.length; i++) {
            String xml = xmlName(spec[i]);
            String field = fieldName(spec[i]);
            Object value = get(field);
            // Null means absent, so nothing is written for it. A list that is present but empty
            // still writes its wrapper element, with no items inside.
            if (value == null) continue;
            if (xml.startsWith("@")) {
                // Attributes take the value's toString, so a URLType writes its plain value and an
                // Integer its decimal digits.
                el.setAttribute(xml.substring(1), value.toString());
            } else if (xml.equals("#")) {
                el.appendChild(d.createTextNode(value.toString()));
            } else if (xml.endsWith("*")) {
                Element parent = el;
                int slash = xml.indexOf('/');
                // For "tModelInfos/tModelInfo*" the slash is at 11, so a tModelInfos wrapper is
                // appended and items go inside it. Without a slash, indexOf gives -1 and items go
                // straight under el.
                if (slash > 0) {
                    parent = d.createElementNS(NAMESPACE, xml.substring(0, slash));
                    el.appendChild(parent);
                }
                // slash + 1 is 0 when there is no wrapper, so the same expression then strips only
                // the trailing star.
                String item = xml.substring(slash + 1, xml.length() - 1);
                // The field must hold a UDDIList or the cast fails. Items are written in list
                // order, each one through child.
                Object[] items = ((UDDIList) value).elements().toArray();
                for (int j = 0; j < items.length; j++) {
                    parent.appendChild(child(d, item, items[j]));
                }
            } else {
                // A single child: a nested structure recurses, and any other value becomes a text
                // element.
                el.appendChild(child(d, xml, value));
            }
        }
        return el;
    }

    private static Element child(Document d, String name, Object value) {
        if (value instanceof V1Struct) {
            Element el = ((V1Struct) value).toXML(d);
            // The nested element is named after its class. When the spec uses another name,
            // renameNode gives it the spec name in the same namespace.
            return el.getLocalName().equals(name) ? el : (Element) d.renameNode(el, NAMESPACE, name);
        }
        // Non-structure values, strings included, become an element holding their toString text.
        Element el = d.createElementNS(NAMESPACE, name);
        el.appendChild(d.createTextNode(value.toString()));
        return el;
    }

    //=========================================== Deserialization

    /**
     * Reads the structure of the type from its element.
     */
    public static V1Struct fromXML(Element el, Class type) {
        V1Struct data;
        try {
            // Instantiation needs a no-argument constructor. Any reflection failure is rethrown as
            // RuntimeWrappedException.
            data = (V1Struct) type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }
        // Parts missing from the element are skipped, which leaves those fields as the constructor
        // left them.
        String[] spec = data.xmlSpec();
        for (int i = 0; i < spec.length; i++) {
            String xml = xmlName(spec[i]);
            String field = fieldName(spec[i]);
            if (xml.startsWith("@")) {
                // hasAttribute is checked first because DOM getAttribute returns an empty string
                // for an absent attribute. Without the check, the field would be set to empty
                // instead of left null.
                if (el.hasAttribute(xml.substring(1))) {
                    data.set(field, el.getAttribute(xml.substring(1)));
                }
            } else if (xml.equals("#")) {
                // The whole text content, including any nested element text, is trimmed and stored
                // even when it is empty.
                data.set(field, el.getTextContent().trim());
            } else if (xml.endsWith("*")) {
                Element parent = el;
                int slash = xml.indexOf('/');
                // When the spec has a wrapper, a missing wrapper element skips the entry and
                // leaves the list null. Otherwise the assignment inside the condition points
                // parent at the wrapper.
                if (slash > 0 && (parent = first(el, xml.substring(0, slash))) == null) continue;
                String item = xml.substring(slash + 1, xml.length() - 1);
                // Resolved once per entry. If the capitalized item name is a V1Struct class of
                // this package, items are read as that structure; otherwise each item becomes
                // trimmed text.
                Class itemType = structClass(item);
                for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                    // Only direct element children whose local name equals the item name count.
                    // Text, comments and other elements between them are passed over.
                    if (n.getNodeType() != Node.ELEMENT_NODE || !item.equals(n.getLocalName())) continue;
                    UDDIList list = (UDDIList) data.get(field);
                    if (list == null) {
                        // The list is created on the first matching item, using the field's
                        // declared type, so that type must be instantiable with no arguments. With
                        // no matching item, the field stays null.
                        list = (UDDIList) newInstance(data.field(field).getType());
                        data.set(field, list);
                    }
                    list.add(itemType == null ? (Object) n.getTextContent().trim() : fromXML((Element) n, itemType));
                }
            } else {
                // Only the first child element with that name is read; later duplicates are
                // ignored.
                Element child = first(el, xml);
                if (child == null) continue;
                Class fieldType = data.field(field).getType();
                // The field's declared type decides the path: a V1Struct subclass recurses, and
                // anything else gets the trimmed text, which set may convert.
                if (V1Struct.class.isAssignableFrom(fieldType)) {
                    data.set(field, fromXML(child, fieldType));
                } else {
                    data.set(field, child.getTextContent().trim());
                }
            }
        }
        return data;
    }

    private static Element first(Element el, String name) {
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Searches direct children only, in document order, and matches the local name while
            // ignoring the namespace.
            if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getLocalName())) return (Element) n;
        }
        return null;
    }

    private static Class structClass(String element) {
        try {
            // Item tModel becomes the class name org.ixretia.uddi.client.v1.struct.TModel. A
            // missing class, or a class that does not extend V1Struct, gives null, so those items
            // are read as text.
            Class c = Class.forName(V1Struct.class.getPackage().getName() + "."
                                    + Character.toUpperCase(element.charAt(0)) + element.substring(1));
            return V1Struct.class.isAssignableFrom(c) ? c : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object newInstance(Class type) {
        try {
            // Used to create list fields. Failures are rethrown unchecked, as in fromXML.
            return type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }
    }

    //=========================================== Fields

    private static String xmlName(String entry) {
        // For "xml=field" the part before '=' is the XML name. An entry without '=' is its own XML
        // name.
        int eq = entry.indexOf('=');
        return eq < 0 ? entry : entry.substring(0, eq);
    }

    private static String fieldName(String entry) {
        // Traced: "@tModelKey" gives tModelKey, "#" gives value, "tModelInfos/tModelInfo*" gives
        // tModelInfoArrayList, and "name" gives name. An explicit "=field" wins over all of these.
        int eq = entry.indexOf('=');
        if (eq >= 0) return entry.substring(eq + 1);
        if (entry.equals("#")) return "value";
        if (entry.startsWith("@")) return entry.substring(1);
        // indexOf('/') is -1 when there is no wrapper, so the substring starts at 0. For example,
        // "description*" gives descriptionArrayList.
        if (entry.endsWith("*")) return entry.substring(entry.indexOf('/') + 1, entry.length() - 1) + "ArrayList";
        return entry;
    }

    private Field field(String name) {
        // Climbs from the runtime class toward Object, so fields declared in a superclass are
        // found. The most derived match wins. A spec entry with no matching field fails with
        // IllegalStateException only when it is first read or written.
        for (Class c = getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                // The fields are protected, so access checks are turned off before any get or set.
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalStateException("No field " + name + " in " + getClass().getName());
    }

    private Object get(String name) {
        try {
            return field(name).get(this);
        } catch (IllegalAccessException e) {
            throw new RuntimeWrappedException(e);
        }
    }

    private void set(String name, Object value) {
        Field f = field(name);
        try {
            // Converts string input for two field types. "42" becomes Integer 42 for an Integer
            // field, and non-numeric text throws NumberFormatException. A string for a URLType
            // field becomes a constant through fromString. Any other type receives the value
            // unchanged, so Field.set rejects a mismatch with IllegalArgumentException.
            if (value instanceof String && f.getType() == Integer.class) {
                value = Integer.valueOf((String) value);
            } else if (value instanceof String && f.getType() == URLType.class) {
                value = URLType.fromString((String) value);
            }
            f.set(this, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeWrappedException(e);
        }
    }
}
