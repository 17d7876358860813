/*
 * Gives entry points that write a Java value into a DOM element or read one from it through the
 * serializers of a SerializationRegistry, plus hooks that the encoded-array code calls for each
 * item. Both directions first look up the schema member from the parent element's name, the child
 * name and the Java class; when there is no member, the caller falls back to its own mapping. A
 * serializer registered for the Java class takes precedence. Otherwise the XML serializers
 * registered for the member's schema type run as a chain that ends in the simple value serializer.
 * Checked failures of the public read and write are rethrown as IllegalArgumentException.
 */
package com.garnetor.wasp.serialization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.IConfigurator;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.Deserializer;
import org.garnetor.wasp.serialization.Reference;
import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.Serializer;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenWriter;
import org.garnetor.xmlrpc.encoding.EncodingTokenizer;
import org.ixretia.wasp.Wasp;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.garnetor.xml.schema.util.XMLSchemaUtil;

/**
 * Joins the serializers of the registry to the SOAP engine: a value whose Java type or schema type
 * has serializers registered is written and read by them instead of the engine's own mapping.
 */
public final class SerializationHelper {

    public static final String XML_MECHANISM = "ixretia:xmlser/1.0";

    /** What read returns for an element no serializer is registered for. */
    public static final Object NOT_HANDLED = new Object();

    private static final String REGISTRY = "com.garnetor.wasp.serialization.SerializationRegistry";

    /**
     * Maps an exact class to an XML Schema built-in name; Character is written as a string, and on
     * reading an untyped xsd:string gives a String because the first match wins.
     */
    private static final Object[][] SIMPLE = {
        {String.class, "string"}, {Integer.class, "int"}, {Long.class, "long"}, {Short.class, "short"},
        {Byte.class, "byte"}, {Double.class, "double"}, {Float.class, "float"}, {Boolean.class, "boolean"},
        {Character.class, "string"}};

    /**
     * Pairs each primitive class with its wrapper, so convert can call the wrapper's valueOf.
     */
    private static final Class[][] PRIMITIVES = {
        {int.class, Integer.class}, {long.class, Long.class}, {short.class, Short.class},
        {byte.class, Byte.class}, {double.class, Double.class}, {float.class, Float.class},
        {boolean.class, Boolean.class}, {char.class, Character.class}};

    /**
     * Used only when the Context holds neither a cached registry nor a configurator.
     */
    private static SerializationRegistry standalone = new SerializationRegistry();

    private static SimpleValueSerializer simple = new SimpleValueSerializer();

    private SerializationHelper() {
    }

    /**
     * The server's registry, loaded from its configuration on first use; without a server, one of
     * this program that is filled by hand.
     */
    public static synchronized SerializationRegistry getRegistry() {
        // A registry already cached in the Context wins, so the configuration is loaded only once
        // per Context; the method is synchronized so two first calls do not both load it.
        SerializationRegistry registry = (SerializationRegistry) Context.getInstance(REGISTRY);
        if (registry != null) {
            return registry;
        }
        IConfigurator configurator = (IConfigurator) Context.getInstance("org.garnetor.config.IConfigurator");
        if (configurator == null) {
            return standalone;
        }
        registry = new SerializationRegistry();
        try {
            // The location falls back to the working directory when wasp.location is not given.
            String root = (String) Wasp.getInitialArguments().get("wasp.location");
            registry.load(configurator, root == null ? "." : root);
        } catch (Exception e) {
            // Nothing is cached on failure, so the next call tries to load again.
            throw new IllegalStateException("Cannot load the serializers: " + e, e);
        }
        Context.putInstance(REGISTRY, registry);
        return registry;
    }

    private static QName name(Node node) {
        return new QName(node.getNamespaceURI() == null ? "" : node.getNamespaceURI(), node.getLocalName());
    }

    /**
     * Writes the value as the element of the name in the parent when a serializer is registered
     * for it; returns false when none is.
     */
    public static boolean write(Element parent, String name, Object value) {
        SerializationRegistry registry = getRegistry();
        try {
            // A null value is looked up with no class and cannot use a class serializer, so it
            // only goes through the schema type's serializers.
            Member member = registry.getMember(name(parent), name, value == null ? null : value.getClass());
            if (member == null) {
                return false;
            }
            SchemaContextImpl context = new SchemaContextImpl(registry.getTypes(), member);
            Serializer serializer = value == null ? null : registry.getSerializer(value.getClass());
            if (serializer != null) {
                // A class serializer writes alone, with an empty chain behind it.
                serializer.serialize(new EncodingTokenWriter(parent), value, null, context,
                                     new SerializationChain(new ArrayList()));
                return true;
            }
            List serializers = registry.getXMLSerializers(member.getType(), 1);
            if (serializers.isEmpty()) {
                return false;
            }
            // The simple value serializer goes last, so the chain has a fallback for values the
            // registered ones pass on.
            serializers.add(simple);
            SerializationChain chain = new SerializationChain(serializers);
            ((XMLSerializer) chain.getNextSerializerAs(XML_MECHANISM)).serialize(
                new EncodingTokenWriter(parent), value, context, chain);
            return true;
        } catch (SchemaException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        } catch (MessageCreatingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Reads the element into a value of the type when a deserializer is registered for it;
     * returns NOT_HANDLED when none is.
     */
    public static Object read(Element element, Class type) {
        SerializationRegistry registry = getRegistry();
        try {
            // The member is found from the parent's name and this element's local name, mirroring
            // write.
            Member member = registry.getMember(name(element.getParentNode()), element.getLocalName(), type);
            if (member == null) {
                return NOT_HANDLED;
            }
            SchemaContextImpl context = new SchemaContextImpl(registry.getTypes(), member);
            Deserializer deserializer = registry.getDeserializer(type, EncodingTokenizer.getXsiType(element));
            if (deserializer != null) {
                Object value = deserializer.deserialize(new EncodingTokenizer(element), type, context,
                                                        new DeserializationChain(new ArrayList()));
                // Encoded deserializers may leave references to other elements by id; they are
                // filled in before the value is returned.
                resolveReferences(element, context);
                return value;
            }
            List deserializers = registry.getXMLSerializers(member.getType(), 2);
            if (deserializers.isEmpty()) {
                return NOT_HANDLED;
            }
            deserializers.add(simple);
            DeserializationChain chain = new DeserializationChain(deserializers);
            Tokenizer tokenizer = new DOMTokenizer(element);
            Token token = new Token();
            // next returns the element's start and readToken fills the token with its name and
            // attributes, because the deserializer expects the start already read.
            tokenizer.next();
            tokenizer.readToken(token);
            return ((XMLDeserializer) chain.getNextDeserializerAs(XML_MECHANISM)).deserialize(
                tokenizer, token, type, context, chain);
        } catch (SchemaException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        } catch (MessageProcessingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        } catch (TokenizerException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Reads the element as the member into a value of the type, by the deserializer (then the
     * simple values).
     */
    public static Object read(Element element, Member member, Class type, XMLDeserializer deserializer)
        throws MessageProcessingException {
        // The chain holds only the given deserializer and the simple value fallback; the registry
        // is used here only for the schema types.
        List deserializers = new ArrayList();
        deserializers.add(deserializer);
        deserializers.add(simple);
        DeserializationChain chain = new DeserializationChain(deserializers);
        try {
            Tokenizer tokenizer = new DOMTokenizer(element);
            Token token = new Token();
            tokenizer.next();
            tokenizer.readToken(token);
            return ((XMLDeserializer) chain.getNextDeserializerAs(XML_MECHANISM)).deserialize(
                tokenizer, token, type, new SchemaContextImpl(getRegistry().getTypes(), member), chain);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Returns the xsi:type of the element start, or null.
     */
    public static QName getXsiType(Tokenizer tokenizer, Token token) throws TokenizerException {
        String value = token.getAttributeValue(EncodingTokenWriter.XSI, "type");
        if (value == null) {
            return null;
        }
        // For "xsd:int" the prefix is xsd and the local part is int; without a colon the prefix is
        // null, meaning the default namespace, and substring(0) keeps the whole value.
        int colon = value.indexOf(':');
        String prefix = colon < 0 ? null : value.substring(0, colon);
        // Only a DOMTokenizer can resolve prefixes; with any other tokenizer the namespace comes
        // out empty.
        String namespace = tokenizer instanceof DOMTokenizer ? ((DOMTokenizer) tokenizer).getNamespaceURI(prefix) : null;
        return new QName(namespace == null ? "" : namespace, value.substring(colon + 1));
    }

    /**
     * Reads the element whose start is read (token) as the current construct, by the
     * deserializers of its type; a null class reads it as Object.
     */
    public static Object deserializeElement(Tokenizer tokenizer, Token token, Class type,
                                            DeserializationContext context) throws MessageProcessingException {
        Class target = type == null ? Object.class : type;
        DeserializationChain chain = context.getDeserializationChain(target);
        Object value = ((XMLDeserializer) chain.getNextDeserializerAs(XML_MECHANISM)).deserialize(
            tokenizer, token, target, context, chain);
        context.releaseDeserializationChain(chain);
        return value;
    }

    /**
     * Gives the references read their values: the elements of the message with their ids.
     */
    private static void resolveReferences(Element element, SchemaContextImpl context)
        throws MessageProcessingException {
        Map references = context.getReferences();
        Map resolved = new HashMap();
        // Resolving a value may run deserializers that add new references to the same context, so
        // rounds repeat until a round adds none.
        while (!references.isEmpty()) {
            Map waiting = new HashMap(references);
            // Clearing the live map lets references added during this round collect there for the
            // next round.
            references.clear();
            // Every element of the whole document is searched, not only those under the element
            // being read.
            NodeList all = element.getOwnerDocument().getElementsByTagNameNS("*", "*");
            for (int i = 0; i < all.getLength(); i++) {
                Element referred = (Element) all.item(i);
                String id = referred.getAttribute("id");
                // Removing the id means a second element with the same id is ignored.
                List list = (List) waiting.remove(id);
                if (list == null) {
                    continue;
                }
                // A value read in an earlier round is reused, so all references to one id share
                // one object: if r1 waits on id1 in one round and r2 in the next, both get the
                // same value.
                Object value = resolved.containsKey(id) ? resolved.get(id) : value(referred, Object.class, context);
                resolved.put(id, value);
                for (Iterator it = list.iterator(); it.hasNext();) {
                    ((Reference) it.next()).setObjectValue(value);
                }
            }
            if (!waiting.isEmpty()) {
                // Any id still waiting after the scan has no element in the document.
                throw new MessageProcessingException("No element with the id(s) " + waiting.keySet());
            }
        }
    }

    /**
     * Writes an item of an encoded array as the current member: by the serializer registered for
     * its class, else as a simple value with its xsi:type.
     */
    public static void serialize(EncodingTokenWriter dataWriter, Object data, int[] arrayPos,
                                 SerializationContext context) throws MessageCreatingException {
        SerializationRegistry registry = getRegistry();
        Serializer serializer = data == null ? null : registry.getSerializer(data.getClass());
        QName name = ((SchemaContext) context).getCurrentMember().getName();
        if (serializer != null) {
            // When the member is of any type, it is swapped for one typed by the class's
            // registered schema type, then restored once the serializer is done.
            SchemaContext.State state = putRuntimeType(registry, context, registry.getSchemaTypeName(data.getClass()));
            serializer.serialize(dataWriter, data, arrayPos, context, new SerializationChain(new ArrayList()));
            ((SchemaContext) context).leave(state);
            return;
        }
        if (data == null) {
            // A null item is written with neither a type nor text.
            dataWriter.writeValue(name, null, null, arrayPos);
            return;
        }
        for (int i = 0; i < SIMPLE.length; i++) {
            // Only the exact class matches, so an Integer 5 becomes xsd:int with the text 5, while
            // a subclass of a listed class falls through to the exception.
            if (SIMPLE[i][0] == data.getClass()) {
                dataWriter.writeValue(name, new QName(XMLSchemaUtil.XSD, (String) SIMPLE[i][1]),
                                      String.valueOf(data), arrayPos);
                return;
            }
        }
        throw new MessageCreatingException("No serializer for " + data.getClass().getName());
    }

    /**
     * Registers the values of the data for multi-references, through its serializer.
     */
    public static void grabReferences(Object data, SerializationContext context) throws MessageCreatingException {
        Serializer serializer = data == null ? null : getRegistry().getSerializer(data.getClass());
        // Values without a class serializer register nothing.
        if (serializer != null) {
            serializer.grabReferences(data, context, new SerializationChain(new ArrayList()));
        }
    }

    /**
     * Reads the current item of an encoded array as the next member.
     */
    public static Object deserialize(EncodingTokenizer dataTokenizer, Class targetClass,
                                     DeserializationContext context) throws MessageProcessingException {
        ((SchemaContext) context).nextMember();
        // nextMember, called just before, stays on a repeatable member, so every item of an array
        // is read as that same member.
        return value(dataTokenizer.getItem(), targetClass, context);
    }

    private static Object value(Element element, Class targetClass, DeserializationContext context)
        throws MessageProcessingException {
        // xsi:nil="true" gives null before any deserializer is chosen.
        if ("true".equals(element.getAttributeNS(EncodingTokenWriter.XSI, "nil"))) {
            return null;
        }
        QName xsiType = EncodingTokenizer.getXsiType(element);
        SerializationRegistry registry = getRegistry();
        Deserializer deserializer = registry.getDeserializer(targetClass, xsiType);
        if (deserializer != null) {
            // The same type swap as in serialize, here taken from the element's xsi:type.
            SchemaContext.State state = putRuntimeType(registry, context, xsiType);
            Object value = deserializer.deserialize(new EncodingTokenizer(element), targetClass, context,
                                                    new DeserializationChain(new ArrayList()));
            ((SchemaContext) context).leave(state);
            return value;
        }
        Class type = targetClass;
        // Only an untyped target takes its class from an XML Schema xsi:type, so Object with
        // xsd:long gives Long; the loop stops at the first match because type is then no longer
        // Object.
        for (int i = 0; type == Object.class && xsiType != null && i < SIMPLE.length; i++) {
            if (XMLSchemaUtil.XSD.equals(xsiType.getNamespaceURI()) && SIMPLE[i][1].equals(xsiType.getLocalPart())) {
                type = (Class) SIMPLE[i][0];
            }
        }
        try {
            return convert(element.getTextContent(), type);
        } catch (IllegalArgumentException e) {
            // Conversion errors are rethrown as checked processing errors that name the element.
            throw new MessageProcessingException("Bad value of " + element.getLocalName() + ": " + e.getMessage());
        }
    }

    /**
     * Where the current member is of any type, makes a member of the same name and of the type the
     * value has the current construct; returns the state to leave to.
     */
    private static SchemaContext.State putRuntimeType(SerializationRegistry registry, Object context,
                                                      QName typeName) {
        SchemaContext schemaContext = (SchemaContext) context;
        Type type = schemaContext.getCurrentConstructSchemaType();
        // A state is returned on every path, so callers can always leave it.
        if (typeName == null || type == null || type.getKind() != Type.ANY) {
            return schemaContext.putSchemaConstruct(schemaContext.getCurrentSchemaConstruct());
        }
        try {
            return schemaContext.putSchemaConstruct(new Member(schemaContext.getCurrentMember().getName(),
                XMLSchemaUtil.getSchemaType(registry.getTypes(), typeName), 1, 1, true));
        } catch (SchemaException e) {
            // An unknown type name keeps the current construct as it is.
            return schemaContext.putSchemaConstruct(schemaContext.getCurrentSchemaConstruct());
        }
    }

    /**
     * Returns the value of the text in the class: a string, a primitive or its wrapper.
     */
    static Object convert(String text, Class type) {
        // Strings and untyped targets keep the text untrimmed.
        if (type == String.class || type == Object.class) {
            return text;
        }
        for (int i = 0; i < PRIMITIVES.length; i++) {
            if (PRIMITIVES[i][0] == type) {
                type = PRIMITIVES[i][1];
            }
        }
        text = text.trim();
        if (type == Character.class) {
            // Empty text gives a space.
            return Character.valueOf(text.length() > 0 ? text.charAt(0) : ' ');
        }
        if (type == Boolean.class) {
            // Only true and 1 are true; any other text, such as TRUE or yes, gives false.
            return Boolean.valueOf("true".equals(text) || "1".equals(text));
        }
        try {
            // Other wrappers are built by their static valueOf(String); for example Integer with
            // "42" gives 42.
            return type.getMethod("valueOf", new Class[] {String.class}).invoke(null, new Object[] {text});
        } catch (java.lang.reflect.InvocationTargetException e) {
            // A parse failure inside valueOf keeps its own message, such as the
            // NumberFormatException text.
            throw new IllegalArgumentException(String.valueOf(e.getTargetException().getMessage()));
        } catch (Exception e) {
            // A class without a public static valueOf(String) ends up here.
            throw new IllegalArgumentException("Type not supported: " + type.getName());
        }
    }

    /**
     * Moves to the next token that is not whitespace content and returns its kind.
     */
    public static int nextNonWhitespace(Tokenizer tokenizer) throws TokenizerException, IOException {
        while (true) {
            int token = tokenizer.next();
            // Content made only of whitespace is skipped; any other token, including the end of
            // the document, is returned.
            if (token != Tokenizer.CONTENT || tokenizer.readContent().trim().length() > 0) {
                return token;
            }
        }
    }
}
