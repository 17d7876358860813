/*
 * Reads XML Schema documents into Type and Member objects and looks type names up in them and in a
 * fixed table of built-in types. load parses a URL or takes an element and hands it to a Reader.
 * The Reader first records every named top-level type definition as pending, then builds each on
 * demand, so a type may refer to one defined later. Built types go into the caller's types map,
 * which also serves to find types read earlier. Global elements go into the caller's elements map
 * as Members keyed by qualified name.
 */
package com.garnetor.xml.schema.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.garnetor.xml.schema.Attribute;
import org.garnetor.xml.schema.Facet;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.SimpleTypeFacetsExtension;
import org.garnetor.xml.schema.SimpleTypeListExtension;
import org.garnetor.xml.schema.Type;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The built-in types (XML Schema's simple types, anyType and the SOAP-encoded array) and the
 * reading of a schema document into types (by name) and global elements (by name).
 */
public final class XMLSchemaUtil {

    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public static final String SOAPENC = "http://schemas.xmlsoap.org/soap/encoding/";

    /**
     * The static block registers each of these in the XSD namespace as a SIMPLE_BUILTIN type with
     * no base.
     */
    private static final String[] BUILTIN = {
        "anySimpleType", "string", "normalizedString", "token", "language", "Name", "NCName", "ID",
        "IDREF", "IDREFS", "ENTITY", "ENTITIES", "NMTOKEN", "NMTOKENS", "boolean", "float", "double",
        "decimal", "integer", "nonPositiveInteger", "negativeInteger", "long", "int", "short", "byte",
        "nonNegativeInteger", "unsignedLong", "unsignedInt", "unsignedShort", "unsignedByte",
        "positiveInteger", "duration", "dateTime", "time", "date", "gYearMonth", "gYear", "gMonthDay",
        "gDay", "gMonth", "hexBinary", "base64Binary", "anyURI", "QName", "NOTATION"};

    /**
     * Order matters: indexOf returns the position here and facet switches on it, so 0 is length
     * and 11 is enumeration; inserting a name would shift every case.
     */
    private static final String[] FACETS = {
        "length", "minLength", "maxLength", "minInclusive", "maxInclusive", "minExclusive",
        "maxExclusive", "totalDigits", "fractionDigits", "whiteSpace", "pattern", "enumeration"};

    /**
     * Filled once in the static block and only read afterwards; getSchemaType falls back to it
     * when the caller's map has no entry.
     */
    private static Map builtins = new HashMap();

    static {
        for (int i = 0; i < BUILTIN.length; i++) {
            QName name = new QName(XSD, BUILTIN[i]);
            builtins.put(name, new Type(name, Type.SIMPLE_BUILTIN, null));
        }
        QName anyType = new QName(XSD, "anyType");
        Type any = new Type(anyType, Type.ANY, null);
        builtins.put(anyType, any);
        QName arrayName = new QName(SOAPENC, "Array");
        Type array = new Type(arrayName, Type.COMPLEX_SEQUENCE, null);
        // The SOAP-encoded array is a sequence of unqualified item elements of anyType: minOccurs
        // 0, maxOccurs -1 (the value member uses for unbounded), nillable true.
        array.setSubconstructs(new SchemaConstruct[] {new Member(new QName("", "item"), any, 0, -1, true)});
        builtins.put(arrayName, array);
    }

    private XMLSchemaUtil() {
    }

    /**
     * Returns the type of the name from the schema or the built-in types.
     */
    public static Type getSchemaType(Map schema, QName name) throws SchemaException {
        // A null schema map means only the built-in types are searched; a type in the map shadows
        // a built-in type of the same name.
        Type type = schema == null ? null : (Type) schema.get(name);
        if (type == null) {
            type = (Type) builtins.get(name);
        }
        if (type == null) {
            throw new SchemaException("No schema type " + name);
        }
        return type;
    }

    /**
     * True for the SOAP-encoded array and the types derived from it.
     */
    public static boolean isArray(Type type) {
        // Walks the base-type chain, so a type restricting a type that restricts soapenc:Array
        // also counts; the walk stops at the first type whose base is null.
        for (Type t = type; t != null; t = t.getBaseType()) {
            if (new QName(SOAPENC, "Array").equals(t.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for an array in the literal form: a type named ArrayOf... whose content is one
     * repeated element.
     */
    public static boolean isMSArray(Type type) {
        SchemaConstruct[] members = type.getSubconstructs();
        // Any maxOccurs other than 1 passes, for example -1 for unbounded or 2, so a type named
        // ArrayOfInt with one such member counts. Only the local part is tested, so the namespace
        // does not matter.
        return type.getName() != null && type.getName().getLocalPart().startsWith("ArrayOf")
            && members.length == 1 && members[0] instanceof Member
            && ((Member) members[0]).getMaxOccurs() != 1;
    }

    /**
     * Reads the schema document at the URL; its named types go into types, its global elements
     * into elements.
     */
    public static void load(String url, Map types, Map elements) throws SchemaException {
        Element schema;
        try {
            // The parser is namespace aware because the Reader matches children by namespace URI
            // and local name.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            schema = factory.newDocumentBuilder().parse(url).getDocumentElement();
        } catch (Exception e) {
            // A failure in creating the parser, fetching the document or parsing it is wrapped
            // with the URL in the message.
            throw new SchemaException("Cannot read the schema " + url, e);
        }
        new Reader(schema, types).read(elements);
    }

    /**
     * Reads the schema element (such as one of a WSDL document's types); its named types go into
     * types, its global elements into elements.
     */
    public static void load(Element schema, Map types, Map elements) throws SchemaException {
        new Reader(schema, types).read(elements);
    }

    /**
     * Returns the construct a reference stands for; the constructs read here hold their types
     * themselves, so each is its own.
     */
    public static SchemaConstruct dereferenceConstruct(SchemaConstruct construct) {
        return construct;
    }

    /**
     * Returns the attribute unchanged; attributes read here carry their resolved type directly.
     */
    public static Attribute dereferenceAttribute(Attribute attribute) {
        return attribute;
    }

    /**
     * Reads one schema document; named types are built when first named, so their order does
     * not matter.
     */
    private static class Reader {

        /**
         * getAttribute gives an empty string when the schema has no targetNamespace, so the names
         * read then sit in the empty namespace.
         */
        private String targetNamespace;

        /**
         * True only when elementFormDefault is exactly "qualified"; member uses it for local
         * elements that have no form attribute.
         */
        private boolean qualified;

        /**
         * The caller's map: built types are added to it, and types already in it are returned
         * without rebuilding, so several schemas loaded into one map can refer to earlier ones.
         */
        private Map types;

        /**
         * Named top-level definitions not yet built, keyed by qualified name; resolve removes an
         * entry before building it, so each is built at most once.
         */
        private Map pending = new HashMap();

        /**
         * Anonymous complex types keyed by their DOM element. complexType adds the entry before
         * reading members, so a reference back to the same element, for example through a ref to
         * its global element, finds the type being built.
         */
        private Map anonymous = new HashMap();

        private Element schema;

        Reader(Element schema, Map types) {
            this.schema = schema;
            this.types = types;
            targetNamespace = schema.getAttribute("targetNamespace");
            qualified = "qualified".equals(schema.getAttribute("elementFormDefault"));
        }

        void read(Map elements) throws SchemaException {
            List children = children(schema, null);
            for (int i = 0; i < children.size(); i++) {
                Element child = (Element) children.get(i);
                // First pass: every XSD child whose local name ends in Type is recorded. The
                // second pass builds types and global elements, so forward references resolve.
                // Other top-level children are ignored.
                if (child.getLocalName().endsWith("Type")) {
                    // A definition with no name attribute gets an empty local part; a later
                    // definition with the same name replaces the earlier one in pending.
                    pending.put(new QName(targetNamespace, child.getAttribute("name")), child);
                }
            }
            for (int i = 0; i < children.size(); i++) {
                Element child = (Element) children.get(i);
                if (child.getLocalName().endsWith("Type")) {
                    // Returns the existing type when an earlier reference has already built this
                    // one.
                    resolve(new QName(targetNamespace, child.getAttribute("name")));
                } else if (child.getLocalName().equals("element")) {
                    // Global elements always take the target namespace, whatever
                    // elementFormDefault says; a later element with the same name replaces the
                    // earlier one in the map.
                    Member member = member(child, true);
                    elements.put(member.getName(), member);
                }
            }
        }

        /**
         * Element children of parent in the XSD namespace, in document order, and only those named
         * localName when it is not null; text, comments and elements of other namespaces are
         * skipped.
         */
        private static List children(Element parent, String localName) {
            List list = new ArrayList();
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE && XSD.equals(n.getNamespaceURI())
                    && (localName == null || localName.equals(n.getLocalName()))) {
                    list.add(n);
                }
            }
            return list;
        }

        private static Element child(Element parent, String localName) {
            List list = children(parent, localName);
            // Null when there is no such child; only the first match is used.
            return list.isEmpty() ? null : (Element) list.get(0);
        }

        private QName qname(Element context, String value) {
            // Splits "tns:Order" at the first colon and looks tns up in the declarations in scope
            // at context. Without a colon the prefix is null, so the default namespace applies,
            // and substring(colon + 1) is the whole value because colon is -1. An undeclared
            // prefix gives the empty namespace.
            int colon = value.indexOf(':');
            String prefix = colon < 0 ? null : value.substring(0, colon);
            String ns = context.lookupNamespaceURI(prefix);
            return new QName(ns == null ? "" : ns, value.substring(colon + 1));
        }

        /**
         * Looks first at types already built, then at a pending definition of this document, then
         * at the built-in table through getSchemaType, which throws SchemaException for an unknown
         * name.
         */
        private Type resolve(QName name) throws SchemaException {
            Type type = (Type) types.get(name);
            if (type != null) {
                return type;
            }
            Element definition = (Element) pending.remove(name);
            if (definition == null) {
                return getSchemaType(types, name);
            }
            type = type(definition, name);
            // For a complex type this puts again the same object that complexType has already put.
            types.put(name, type);
            return type;
        }

        /**
         * The type an element or attribute names, or that it defines inside.
         */
        private Type typeOf(Element declaration) throws SchemaException {
            // A type attribute wins over any inline definition.
            if (declaration.hasAttribute("type")) {
                return resolve(qname(declaration, declaration.getAttribute("type")));
            }
            Element inner = child(declaration, "simpleType");
            if (inner == null) {
                inner = child(declaration, "complexType");
            }
            if (inner == null) {
                // A declaration with neither a type attribute nor an inline type gets xsd:anyType.
                return getSchemaType(types, new QName(XSD, "anyType"));
            }
            Type type = (Type) anonymous.get(inner);
            // Inline simple types are not cached, so each call builds a new Type; inline complex
            // types are looked up by their element first.
            return type != null ? type : type(inner, null);
        }

        private Type type(Element definition, QName name) throws SchemaException {
            // Anything other than complexType is read as a simple type: restriction first, then
            // list, then union.
            if (definition.getLocalName().equals("complexType")) {
                return complexType(definition, name);
            }
            Element restriction = child(definition, "restriction");
            if (restriction != null) {
                // The base comes from the base attribute or, when that is absent, from the
                // restriction's inline simpleType.
                Type base = restriction.hasAttribute("base")
                    ? resolve(qname(restriction, restriction.getAttribute("base")))
                    : type(child(restriction, "simpleType"), null);
                SimpleTypeFacetsExtension facets = new SimpleTypeFacetsExtension();
                List children = children(restriction, null);
                for (int i = 0; i < children.size(); i++) {
                    // Children that are not facets, such as an inline simpleType, give null and
                    // are skipped.
                    Facet facet = facet((Element) children.get(i));
                    if (facet != null) {
                        facets.addFacet(facet);
                    }
                }
                boolean enumeration = !facets.getFacets("enumeration").isEmpty();
                // One or more enumeration facets make the type SIMPLE_ENUMERATION, for example a
                // restriction of xsd:string to the values A and B; otherwise it is
                // SIMPLE_RESTRICTION.
                Type type = new Type(name, enumeration ? Type.SIMPLE_ENUMERATION : Type.SIMPLE_RESTRICTION, base);
                type.putExtension("SimpleTypeFacetsExtension", facets);
                // A restriction of a list keeps the list's item type, so code reading
                // SimpleTypeListExtension sees the restricted type as a list too.
                if (base.getExtension("SimpleTypeListExtension") != null) {
                    type.putExtension("SimpleTypeListExtension", base.getExtension("SimpleTypeListExtension"));
                }
                // Subconstructs come from the base, so a restriction of a union keeps the union's
                // member types.
                type.setSubconstructs(base.getSubconstructs());
                return type;
            }
            Element list = child(definition, "list");
            if (list != null) {
                Type item = list.hasAttribute("itemType")
                    ? resolve(qname(list, list.getAttribute("itemType")))
                    : type(child(list, "simpleType"), null);
                // A list has no base type; the item type is held only in the extension.
                Type type = new Type(name, Type.SIMPLE_LIST, null);
                type.putExtension("SimpleTypeListExtension", new SimpleTypeListExtension(item));
                return type;
            }
            Element union = child(definition, "union");
            if (union == null) {
                throw new SchemaException("Simple type " + name + " has no restriction, list or union");
            }
            List members = new ArrayList();
            // Types named in memberTypes come first, in attribute order, then the inline
            // simpleType members in document order; an absent attribute gives no tokens.
            StringTokenizer names = new StringTokenizer(union.getAttribute("memberTypes"));
            while (names.hasMoreTokens()) {
                members.add(resolve(qname(union, names.nextToken())));
            }
            List inner = children(union, "simpleType");
            for (int i = 0; i < inner.size(); i++) {
                members.add(type((Element) inner.get(i), null));
            }
            Type type = new Type(name, Type.SIMPLE_UNION, null);
            type.setSubconstructs((SchemaConstruct[]) members.toArray(new SchemaConstruct[members.size()]));
            return type;
        }

        private Type complexType(Element definition, QName name) throws SchemaException {
            int kind = Type.COMPLEX_SEQUENCE;
            Element content = child(definition, "complexContent");
            // Extension is looked for before restriction, so a complexContent that holds both is
            // read as an extension.
            Element derivation = content == null ? null : child(content, "extension");
            boolean extension = derivation != null;
            if (content != null && derivation == null) {
                derivation = child(content, "restriction");
            }
            // Without complexContent there is no base, and the group is looked for in the
            // complexType itself.
            Element holder = derivation == null ? definition : derivation;
            Type base = derivation == null ? null : resolve(qname(derivation, derivation.getAttribute("base")));
            Element group = child(holder, "sequence");
            // Groups are tried in the order sequence, all, choice; the first one present decides
            // the kind, and with none the kind stays COMPLEX_SEQUENCE.
            if (group == null && (group = child(holder, "all")) != null) {
                kind = Type.COMPLEX_ALL;
            }
            if (group == null && (group = child(holder, "choice")) != null) {
                kind = Type.COMPLEX_CHOICE;
            }
            Type type = new Type(name, kind, base);
            // Registering the type before its members are read lets a member of this same type,
            // such as a Node element inside Node, resolve to this object.
            if (name != null) {
                types.put(name, type);
            } else {
                anonymous.put(definition, type);
            }
            List members = new ArrayList();
            // An extension, or a derivation with no group of its own, starts from the base's
            // members; otherwise the group's members stand alone. Extending a type with members a
            // and b by a sequence holding c gives a, b, c.
            if (base != null && (extension || group == null) && base.getSubconstructs() != null) {
                members.addAll(Arrays.asList(base.getSubconstructs()));
            }
            // Only element children of the group are read, in document order.
            List declarations = group == null ? new ArrayList() : children(group, "element");
            for (int i = 0; i < declarations.size(); i++) {
                members.add(member((Element) declarations.get(i), false));
            }
            type.setSubconstructs((SchemaConstruct[]) members.toArray(new SchemaConstruct[members.size()]));
            // Attributes are read from the extension element for an extension and from the
            // complexType otherwise. Their names are unqualified, and one is required only when
            // use is exactly "required".
            List attributes = children(extension ? derivation : definition, "attribute");
            Attribute[] array = new Attribute[attributes.size()];
            for (int i = 0; i < array.length; i++) {
                Element attribute = (Element) attributes.get(i);
                array[i] = new Attribute(new QName("", attribute.getAttribute("name")), typeOf(attribute),
                                         "required".equals(attribute.getAttribute("use")));
            }
            type.setAttributes(array);
            return type;
        }

        private Member member(Element declaration, boolean global) throws SchemaException {
            String form = declaration.getAttribute("form");
            // Global declarations are always in the target namespace; local ones follow their form
            // attribute, or elementFormDefault when form is absent.
            boolean inNamespace = global || (form.length() == 0 ? qualified : "qualified".equals(form));
            boolean ref = declaration.hasAttribute("ref");
            QName name = ref ? qname(declaration, declaration.getAttribute("ref"))
                : new QName(inNamespace ? targetNamespace : "", declaration.getAttribute("name"));
            // For a ref, the type and nillable come from the referenced global element, while
            // minOccurs and maxOccurs stay those of the referring declaration.
            Element target = ref ? globalElement(name, declaration) : declaration;
            String min = declaration.getAttribute("minOccurs");
            String max = declaration.getAttribute("maxOccurs");
            // Missing occurrence attributes default to 1 and "unbounded" becomes -1, so
            // minOccurs="0" maxOccurs="unbounded" gives 0 and -1. Another value that is not an
            // integer throws NumberFormatException.
            return new Member(name, typeOf(target), min.length() == 0 ? 1 : Integer.parseInt(min),
                              max.length() == 0 ? 1 : "unbounded".equals(max) ? -1 : Integer.parseInt(max),
                              "true".equals(target.getAttribute("nillable")));
        }

        private Element globalElement(QName name, Element fallback) {
            // Only refs into the target namespace are searched. For others, or when no global
            // element has that local name, the referring declaration itself is used.
            if (name.getNamespaceURI().equals(targetNamespace)) {
                List globals = children(schema, "element");
                for (int i = 0; i < globals.size(); i++) {
                    Element global = (Element) globals.get(i);
                    if (name.getLocalPart().equals(global.getAttribute("name"))) {
                        return global;
                    }
                }
            }
            return fallback;
        }

        private static Facet facet(Element element) {
            String name = element.getLocalName();
            String value = element.getAttribute("value");
            // Only the exact string "true" marks a facet fixed; pattern and enumeration take no
            // fixed flag.
            boolean fixed = "true".equals(element.getAttribute("fixed"));
            switch (indexOf(name)) {
            case 0: return new Facet.Length(value, fixed);
            case 1: return new Facet.MinLength(value, fixed);
            case 2: return new Facet.MaxLength(value, fixed);
            case 3: return new Facet.MinInclusive(value, fixed);
            case 4: return new Facet.MaxInclusive(value, fixed);
            case 5: return new Facet.MinExclusive(value, fixed);
            case 6: return new Facet.MaxExclusive(value, fixed);
            case 7: return new Facet.TotalDigits(value, fixed);
            case 8: return new Facet.FractionDigits(value, fixed);
            case 9: return new Facet.WhiteSpace(value, fixed);
            case 10: return new Facet.Pattern(value);
            case 11: return new Facet.Enumeration(value);
            // Unknown names give null, which type skips.
            default: return null;
            }
        }

        private static int indexOf(String facetName) {
            for (int i = 0; i < FACETS.length; i++) {
                if (FACETS[i].equals(facetName)) {
                    return i;
                }
            }
            // -1 falls to facet's default case.
            return -1;
        }
    }
}
