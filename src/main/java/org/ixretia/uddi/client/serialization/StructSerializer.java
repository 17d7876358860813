/*
 * Converts a UDDI structure to XML and back by walking the spec entries in schema order and
 * reading or writing the fields they name by reflection. Writing enters the element, writes every
 * "@" part as an attribute, then the text, single children and repeated children. Reading creates
 * the type through its no-argument constructor, matches the start tag's non-xsi attributes to "@"
 * parts, rejects any left over, then reads children in spec order, treating each part as optional.
 * Both directions consult a mapping that can hand a child to another (de)serializer; children
 * without a mapping entry are handled by (de)serializers found by naming convention and obtained
 * through a static getInstance.
 */
package org.ixretia.uddi.client.serialization;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

import com.garnetor.wasp.serialization.SerializationHelper;

/**
 * (De)serializer of a UDDI structure from the list of its XML parts, in schema order:
 * "@name" an unqualified attribute ("@xml:lang" the xml:lang attribute), "#" the text, "name" a
 * child element, "item*" repeated child elements and "wrapper/item*" repeated ones inside a
 * wrapper element; a child's namespace is the structure's unless the entry starts with
 * "{namespace}". The field of a part is its name (a list: &lt;item&gt;ArrayList, the text: value),
 * or the one given after "=". A list of the type UDDIList holds strings, any other list
 * &lt;Item&gt;ArrayList holds the structures &lt;Item&gt; of its package. The (de)serializer of a
 * structure x.struct.Item is x.serialization.ItemSerializer (ItemDeserializer); an element the
 * mapping names as standing for a child is read by the deserializer it maps to, and a child of a
 * class the mapping names is written by its serializer. As in the generated (de)serializers, the
 * mapping of a call through the serialization framework is the one of the client context's data,
 * else the endpoint context's, else the package's ExtensionMapping.
 */
public abstract class StructSerializer implements Serializer, Deserializer, XMLSerializer, XMLDeserializer {

    /**
     * Attributes in this namespace, such as xsi:type, are dropped before matching, so they never
     * count as unexpected.
     */
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    private static final String XML = "http://www.w3.org/XML/1998/namespace";

    /**
     * Element name that the serialization-framework entry points use; the Map-based methods take
     * the element name as a parameter instead.
     */
    protected String namespace;

    protected String localName;

    /**
     * Instantiated when reading, and its package locates the fallback ExtensionMapping.
     */
    protected Class type;

    /**
     * Order matters: reading consumes children in this order, so an element that appears out of
     * spec order is left unread and fails as an unexpected input element.
     */
    protected String[] spec;

    protected StructSerializer(String namespace, String localName, Class type, String[] spec) {
        this.namespace = namespace;
        this.localName = localName;
        this.type = type;
        this.spec = spec;
    }

    //=========================================== Serialization

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException {
        // Looks up the serialization mapping, keyed by the value's runtime class and this
        // serializer's own element.
        Map mapping = contextMapping("serializationMapping");
        SerializationMappingValue value = (SerializationMappingValue) mapping.get(
            new SerializationMappingKey(data.getClass().getName(), new QName(namespace, localName)));
        // A mapped serializer writes the whole value under its own element name, and nothing else
        // is written here.
        if (value != null) {
            value.getSerializer().serialize(dataWriter, data, value.getElement().getNamespaceURI(),
                                            value.getElement().getLocalPart(), mapping);
        } else {
            serialize(dataWriter, data, namespace, localName, mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
        throws MessageCreatingException {
        try {
            // Attributes are written right after enter and before any content, since they belong
            // to the start tag.
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, data, namespace, localName, mapping);
            serializeBody(dataWriter, data, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
        throws MessageCreatingException {
        try {
            for (int i = 0; i < spec.length; i++) {
                String xml = xmlName(spec[i]);
                Object value = get(data, fieldName(spec[i]));
                // A null field writes nothing; non-attribute parts are left to serializeBody.
                if (value == null || !xml.startsWith("@")) continue;
                if (xml.equals("@xml:lang")) {
                    // xml:lang goes through writeXmlAttribute; every other "@" part becomes an
                    // attribute with no namespace, for example "@useType" gives useType="...".
                    dataWriter.writeXmlAttribute("lang", text(value));
                } else {
                    dataWriter.writeAttribute("", xml.substring(1), text(value));
                }
            }
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeBody(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
        throws MessageCreatingException, IOException {
        for (int i = 0; i < spec.length; i++) {
            String xml = xmlName(spec[i]);
            Object value = get(data, fieldName(spec[i]));
            // Null fields are skipped, so an absent optional child produces no element.
            if (value == null || xml.startsWith("@")) continue;
            if (xml.equals("#")) {
                // Text content is written as is, except that a Date is written in the UTC form of
                // DateSerializer.
                dataWriter.writeContent(text(value));
            } else if (xml.endsWith("*")) {
                Object[] items = ((UDDIList) value).elements().toArray();
                // An empty list writes nothing, not even its wrapper, so on reading it comes back
                // as a null field, like an absent list.
                if (items.length == 0) continue;
                String local = localPart(xml);
                // For "{urn:x}names/name*", the wrapper is "names" and the item "name", both in
                // urn:x; with no slash, slash is -1 and no wrapper is written.
                int slash = local.indexOf('/');
                if (slash > 0) dataWriter.enter(childNamespace(xml), local.substring(0, slash));
                String item = local.substring(slash + 1, local.length() - 1);
                Class listType = value.getClass();
                // A plain UDDIList holds strings; a typed list gives its item class, for example
                // x.struct.NameArrayList gives x.struct.Name.
                Class declared = listType == UDDIList.class ? String.class : itemClass(listType);
                for (int j = 0; j < items.length; j++) {
                    write(dataWriter, items[j], declared, childNamespace(xml), localPart(item), mapping);
                }
                if (slash > 0) dataWriter.leave();
            } else {
                Class declared;
                try {
                    // The field's declared type, not the value's runtime class, picks the default
                    // serializer; a subclass value needs a mapping entry to be written
                    // differently.
                    declared = field(data.getClass(), fieldName(spec[i])).getType();
                } catch (MessageProcessingException e) {
                    throw new MessageCreatingException(e.getMessage(), e);
                }
                write(dataWriter, value, declared, childNamespace(xml), localPart(xml), mapping);
            }
        }
    }

    /**
     * Writes the child value, by the serializer of the declared class unless the mapping names one
     * for the value's class.
     */
    private static void write(TokenWriter dataWriter, Object value, Class declared, String namespace, String localName,
                              Map mapping) throws MessageCreatingException {
        // Simple types become an element of text content; only structures go through another
        // serializer.
        if (!isStructure(declared)) {
            StringSerializer.serialize(dataWriter, text(value), namespace, localName);
            return;
        }
        // The key uses the value's runtime class, so a mapping entry can redirect a subclass
        // instance to its own serializer and element.
        SerializationMappingValue mapped = (SerializationMappingValue) mapping.get(
            new SerializationMappingKey(value.getClass().getName(), new QName(namespace, localName)));
        if (mapped != null) {
            mapped.getSerializer().serialize(dataWriter, value, mapped.getElement().getNamespaceURI(),
                                             mapped.getElement().getLocalPart(), mapping);
        } else {
            ((Serializer) instance(declared, "Serializer")).serialize(dataWriter, value, namespace, localName, mapping);
        }
    }

    /**
     * These structures contain no shared references, so there is nothing to collect.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) {
        // no references
    }

    //=========================================== Deserialization

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context,
                              DeserializationChain chain) throws MessageProcessingException {
        Map mapping = contextMapping("deserializationMapping");
        try {
            // The key pairs the element this deserializer expects with the element actually found,
            // so a substitute element can be routed to its own deserializer.
            Deserializer mapped = (Deserializer) mapping.get(new DeserializationMappingKey(new QName(namespace, localName),
                new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
            return (mapped != null ? mapped : this).deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Object data;
        try {
            // The structure class needs an accessible no-argument constructor; any failure is
            // reported as a processing error.
            data = type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        // Attributes are copied because reading a child calls readToken on the same token, which
        // overwrites the parent's attributes.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!XSI.equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        try {
            // Reading starts at the first non-whitespace token after the start tag and rejects
            // leftover attributes.
            int tok = deserialize(dataTokenizer, token, mapping, data, usedAttribute, true,
                                  SerializationHelper.nextNonWhitespace(dataTokenizer));
            // Every part has been tried, so anything other than the end tag is a child that is
            // unknown or out of order.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}"
                                                     + dataTokenizer.getLocalName());
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        }
        return data;
    }

    /**
     * Reads the attributes and children of the structure into data, from the token tok on;
     * returns the token after the last child read. Used by the deserializers of the extensions.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Object data, Vector usedAttribute, int tok)
        throws MessageProcessingException {
        try {
            // With checkAttribute off, attributes not matched by this spec stay in usedAttribute
            // for the caller, and the returned token lets the caller continue with its own
            // children.
            return deserialize(dataTokenizer, token, mapping, data, usedAttribute, false, tok);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        }
    }

    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Object data, Vector usedAttribute,
                            boolean checkAttribute, int tok) throws MessageProcessingException, TokenizerException, IOException {
        // Attributes are matched before any child is read, while the copied start-tag attributes
        // are still complete.
        for (int i = 0; i < spec.length; i++) {
            String xml = xmlName(spec[i]);
            if (!xml.startsWith("@")) continue;
            boolean lang = xml.equals("@xml:lang");
            for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
                Attribute attribute = (Attribute) it.next();
                // A null attribute namespace is treated as no namespace, so it matches an
                // unqualified "@" part.
                String uri = attribute.uri == null ? "" : attribute.uri;
                // The "@xml:lang" part needs the XML namespace and local name lang; any other part
                // needs no namespace and the exact local name.
                if (lang ? XML.equals(uri) && "lang".equals(attribute.localName)
                    : uri.length() == 0 && xml.substring(1).equals(attribute.localName)) {
                    set(data, fieldName(spec[i]), attribute.value);
                    // Removing the matched attribute marks it as used, so what remains afterwards
                    // is unexpected; only the first match is taken.
                    it.remove();
                    break;
                }
            }
        }
        if (checkAttribute && usedAttribute.size() != 0) {
            throw new MessageProcessingException("Unexpected input attribute(s) " + usedAttribute + " in " + token);
        }
        // Each child part is optional: when the current token does not match, the part is skipped
        // and tok stays where it was for the next part.
        for (int i = 0; i < spec.length; i++) {
            String xml = xmlName(spec[i]);
            String field = fieldName(spec[i]);
            if (xml.startsWith("@")) continue;
            if (xml.equals("#")) {
                // Text is read only when the current token is content; set converts it to the
                // field's type, for example into the value field of a LangValue.
                if (tok == Tokenizer.CONTENT) {
                    set(data, field, dataTokenizer.readContent());
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                }
            } else if (xml.endsWith("*")) {
                String local = localPart(xml);
                int slash = local.indexOf('/');
                String ns = childNamespace(xml);
                if (slash > 0) {
                    // Without its wrapper start tag the whole repeated part is skipped and the
                    // field stays null.
                    if (tok != Tokenizer.START_TOKEN || !is(dataTokenizer, ns, local.substring(0, slash))) continue;
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                }
                String item = local.substring(slash + 1, local.length() - 1);
                // The declared field type decides both the list class to create and, through
                // itemClass, the item type.
                Class listType = field(data.getClass(), field).getType();
                UDDIList list = null;
                // Items are taken while they match by name or through a mapping substitute; the
                // first non-matching token ends the list.
                while (tok == Tokenizer.START_TOKEN && matches(dataTokenizer, ns, item, mapping)) {
                    if (list == null) {
                        // The list is created on the first item only, so zero items leave the
                        // field null, mirroring the writer, which skips empty lists.
                        list = (UDDIList) newInstance(listType);
                        set(data, field, list);
                    }
                    list.add(read(dataTokenizer, token, mapping, ns, item, listType == UDDIList.class ? String.class
                                  : itemClass(listType)));
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                }
                if (slash > 0) {
                    // Inside a wrapper only items may appear; anything else before the wrapper's
                    // end tag is an error.
                    if (tok != Tokenizer.END_TOKEN) {
                        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace()
                                                             + "}" + dataTokenizer.getLocalName());
                    }
                    // Steps past the wrapper's end tag to the next sibling.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                }
            } else {
                String ns = childNamespace(xml);
                // A single child is read only if it matches this part, otherwise the field keeps
                // its constructor value.
                if (tok == Tokenizer.START_TOKEN && matches(dataTokenizer, ns, localPart(xml), mapping)) {
                    set(data, field, read(dataTokenizer, token, mapping, ns, localPart(xml),
                                          field(data.getClass(), field).getType()));
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                }
            }
        }
        // For the internal call this must be the end tag of the structure; extension callers go on
        // from here.
        return tok;
    }

    private static boolean is(Tokenizer dataTokenizer, String namespace, String localName) throws TokenizerException {
        // Both the local name and the namespace must match exactly.
        return localName.equals(dataTokenizer.getLocalName()) && namespace.equals(dataTokenizer.getNamespace());
    }

    private static boolean matches(Tokenizer dataTokenizer, String namespace, String localName, Map mapping)
        throws TokenizerException {
        // A mapping entry from the expected element to the element found makes the substitute
        // element count as this part.
        return is(dataTokenizer, namespace, localName) || mapping.containsKey(new DeserializationMappingKey(
            new QName(namespace, localName), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
    }

    /**
     * Reads the child element whose start is the current token, as a value of the type.
     */
    private static Object read(Tokenizer dataTokenizer, Token token, Map mapping, String namespace, String localName,
                               Class valueType) throws MessageProcessingException, TokenizerException {
        // Loads the child's start tag into the shared token, which the child's deserializer then
        // reads.
        dataTokenizer.readToken(token);
        if (!isStructure(valueType)) {
            // Simple values are read as text up to the child's end tag and converted to the
            // declared type.
            return convert(StringDeserializer.deserialize(dataTokenizer, token), valueType);
        }
        Deserializer mapped = (Deserializer) mapping.get(new DeserializationMappingKey(new QName(namespace, localName),
            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
        Deserializer deserializer;
        try {
            // A mapping entry takes priority; otherwise the deserializer comes from the naming
            // convention in instance.
            deserializer = mapped != null ? mapped : (Deserializer) instance(valueType, "Deserializer");
        } catch (MessageCreatingException e) {
            throw new MessageProcessingException(e.getMessage(), e);
        }
        // The child deserializer returns with the tokenizer on the child's end tag, which the
        // caller steps past.
        return deserializer.deserialize(dataTokenizer, token, mapping);
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable configurable) {
    }

    //=========================================== Mapping, types and fields

    private Map contextMapping(String name) {
        Map mapping = null;
        ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
        // The endpoint context's mapping is taken first and kept unless the client context also
        // has an entry of that name.
        if (endpointContext != null) mapping = (Map) endpointContext.getContextData().get(name);
        ServiceClientContext clientContext = Current.getServiceClientContext();
        if (clientContext != null && clientContext.getContextData().get(name) != null) {
            mapping = (Map) clientContext.getContextData().get(name);
        }
        // Either context's mapping, once found, fully replaces the package fallback rather than
        // being merged with it.
        if (mapping != null) return mapping;
        try {
            // The fallback is the static field named serializationMapping or
            // deserializationMapping of class ExtensionMapping in the structure's package, for
            // example x.struct.ExtensionMapping.
            return (Map) Class.forName(type.getPackage().getName() + ".ExtensionMapping").getField(name).get(null);
        } catch (Exception e) {
            // Any failure gives a new empty map, so lookups find nothing and the default
            // (de)serializers apply.
            return new java.util.HashMap();
        }
    }

    private static boolean isStructure(Class c) {
        // Every other class, including the list types, is treated as a structure with its own
        // (de)serializer.
        return !(c == String.class || c == Boolean.class || c == Integer.class || c == Long.class || c == Date.class
                 || c.isPrimitive());
    }

    /**
     * The (de)serializer of the structure's class, or of its nearest superclass that has one; a
     * structure with no deserializer of its own is read by its serializer.
     */
    private static Object instance(Class structure, String kind) throws MessageCreatingException {
        for (Class c = structure; c != null; c = c.getSuperclass()) {
            String pkg = c.getPackage().getName();
            // For org.ixretia.uddi.approval.v3.struct.RequestInfo, the name is
            // org.ixretia.uddi.approval.v3.serialization.RequestInfo, followed by the kind.
            String name = pkg.substring(0, pkg.lastIndexOf('.')) + ".serialization." + c.getName().substring(pkg.length() + 1);
            try {
                Class serializer;
                try {
                    serializer = Class.forName(name + kind);
                } catch (ClassNotFoundException e) {
                    // With no Deserializer class the Serializer class is tried; if neither exists,
                    // the superclass is tried next.
                    serializer = Class.forName(name + "Serializer");
                }
                // The class found must have a static no-argument getInstance method.
                return serializer.getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            } catch (ClassNotFoundException e) {
                // try the superclass
            } catch (Exception e) {
                // Reflection failures other than a missing class stop the search instead of
                // falling through to the superclass.
                throw new MessageCreatingException(e);
            }
        }
        // Reached when no class in the chain has a (de)serializer of either kind.
        throw new MessageCreatingException("No " + kind + " of " + structure.getName());
    }

    private static Class itemClass(Class listType) {
        String name = listType.getName();
        try {
            // Strips the "ArrayList" suffix, so x.struct.KeyArrayList gives x.struct.Key.
            return Class.forName(name.substring(0, name.length() - "ArrayList".length()));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("No item class of " + name);
        }
    }

    private static String text(Object value) {
        // Dates use the UTC form of DateSerializer; other values use String.valueOf, for example
        // Boolean.TRUE gives "true" and a Long 5 gives "5".
        return value instanceof Date ? DateSerializer.format((Date) value) : String.valueOf(value);
    }

    private static Object convert(String text, Class valueType) throws MessageProcessingException {
        // Primitive and boxed types are both handled, so a field declared boolean or Boolean gets
        // a Boolean that reflection can assign.
        if (valueType == Boolean.class || valueType == boolean.class) return Boolean.valueOf(BooleanDeserializer.deserialize(text));
        if (valueType == Long.class || valueType == long.class) return Long.valueOf(LongDeserializer.deserialize(text));
        if (valueType == Date.class) return DateDeserializer.deserialize(text);
        if (valueType == Integer.class || valueType == int.class) {
            try {
                // Integers are trimmed first, so " 42 " gives 42; bad text becomes a processing
                // error.
                return Integer.valueOf(text.trim());
            } catch (NumberFormatException e) {
                throw new MessageProcessingException("Not an int: " + text);
            }
        }
        // String fields and any other type get the text unchanged.
        return text;
    }

    private String childNamespace(String xml) {
        // "{urn:x}name" gives urn:x; an entry without braces uses this structure's namespace.
        return xml.startsWith("{") ? xml.substring(1, xml.indexOf('}')) : namespace;
    }

    private static String localPart(String xml) {
        // Without '}', indexOf returns -1 and the whole entry is kept.
        return xml.substring(xml.indexOf('}') + 1);
    }

    private static String xmlName(String entry) {
        // "@useType=type" gives the XML name "@useType" and, through fieldName, the field type.
        int eq = entry.indexOf('=');
        return eq < 0 ? entry : entry.substring(0, eq);
    }

    private static String fieldName(String entry) {
        int eq = entry.indexOf('=');
        // An explicit "=" wins; otherwise "#" maps to value, "@xml:lang" to lang, "@x" to x, and
        // "{ns}names/name*" to nameArrayList.
        if (eq >= 0) return entry.substring(eq + 1);
        if (entry.equals("#")) return "value";
        if (entry.equals("@xml:lang")) return "lang";
        if (entry.startsWith("@")) return entry.substring(1);
        entry = localPart(entry);
        if (entry.endsWith("*")) return entry.substring(entry.indexOf('/') + 1, entry.length() - 1) + "ArrayList";
        return entry;
    }

    private static Field field(Class c, String name) throws MessageProcessingException {
        // Searches up the class chain, so inherited fields, such as RequestSummary's, are found
        // from a subclass.
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                // Opens protected and private fields for get and set.
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new MessageProcessingException("No field " + name);
    }

    private static Object get(Object data, String name) throws MessageCreatingException {
        try {
            // A missing field or a reflection failure becomes a MessageCreatingException, since
            // this is used while writing.
            return field(data.getClass(), name).get(data);
        } catch (Exception e) {
            throw new MessageCreatingException(e);
        }
    }

    private static void set(Object data, String name, Object value) throws MessageProcessingException {
        Field f = field(data.getClass(), name);
        try {
            // Attribute and text values arrive as strings and are converted to the field's type;
            // structures and lists are assigned as they are.
            f.set(data, value instanceof String ? convert((String) value, f.getType()) : value);
        } catch (IllegalAccessException e) {
            throw new MessageProcessingException(e);
        }
    }

    private static Object newInstance(Class c) throws MessageProcessingException {
        try {
            // List classes need an accessible no-argument constructor, as UDDIList has.
            return c.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }
}
