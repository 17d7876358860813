/*
 * Answers datatype questions about a Type by first reducing it to its root with getRootTypeFor.
 * isFacetValid4 uses the ORDERED and NOT_DECIMAL name tables to decide whether a facet applies.
 * getActualValue works out what SemanticValue a lexical form stands for: it recurses for list
 * items and union members and hands built-in types to Xerces through builtinValue. For unions it
 * may call back into the context's SimpleTypeValidatorImpl, so facet checking and value reading
 * can call each other.
 */
package com.ixretia.xml.schema.validation.datatypes;

import com.ixretia.xml.schema.validation.InvalidDatatypeValueException;
import com.ixretia.xml.schema.validation.SemanticValue;
import com.ixretia.xml.schema.validation.SimpleTypeValidatorImpl;
import com.ixretia.xml.schema.validation.ValidationContextImpl;

import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.xerces.impl.dv.SchemaDVFactory;
import org.apache.xerces.impl.dv.ValidatedInfo;
import org.apache.xerces.impl.dv.XSSimpleType;
import org.apache.xerces.impl.validation.ValidationState;
import org.apache.xerces.util.NamespaceSupport;
import org.apache.xerces.xs.datatypes.ByteList;
import org.apache.xerces.xs.datatypes.XSDateTime;
import org.apache.xerces.xs.datatypes.XSDecimal;
import org.apache.xerces.xs.datatypes.XSDouble;
import org.apache.xerces.xs.datatypes.XSFloat;
import org.garnetor.xml.schema.Facet;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.SimpleTypeListExtension;
import org.garnetor.xml.schema.Type;
import org.ixretia.xml.schema.validation.SimpleTypeValidator;
import org.ixretia.xml.schema.validation.ValidationContext;

/**
 * The datatypes of XML Schema: the hierarchy of simple types, which facets apply to which, and the
 * values lexical forms stand for (the built-in types' lexical spaces are checked by xercesImpl).
 */
public final class SimpleTypeHelper {

    /**
     * Done for each type of a hierarchy; a result other than null stops the walk.
     */
    public interface TypeAction {
        /**
         * Return null to continue the walk; any other result stops it.
         */
        public Object doAction(Type type);
    }

    /**
     * Built-in type names whose values have an order. Derived built-ins such as int are listed
     * because getRootTypeFor stops at the first built-in type.
     */
    private static final List ORDERED = Arrays.asList(new String[] {"float", "double", "decimal",
        "integer", "nonPositiveInteger", "negativeInteger", "long", "int", "short", "byte",
        "nonNegativeInteger", "unsignedLong", "unsignedInt", "unsignedShort", "unsignedByte",
        "positiveInteger", "duration", "dateTime", "time", "date", "gYearMonth", "gYear", "gMonthDay",
        "gDay", "gMonth"});

    /**
     * Ordered names outside the decimal family, which therefore take no Digits facets.
     */
    private static final List NOT_DECIMAL = Arrays.asList(new String[] {"float", "double", "duration",
        "dateTime", "time", "date", "gYearMonth", "gYear", "gMonthDay", "gDay", "gMonth"});

    /**
     * Holds no state, so one instance is shared.
     */
    private static ListDV listHelper = new ListDV();

    private SimpleTypeHelper() {
    }

    /**
     * The type a restriction comes from in the end: a built-in, list or union type.
     */
    public static Type getRootTypeFor(Type type) {
        // Climbs only restriction and enumeration steps; it stops at the first built-in, list or
        // union type, or at a type without a base.
        while ((type.getKind() == Type.SIMPLE_RESTRICTION || type.getKind() == Type.SIMPLE_ENUMERATION)
               && type.getBaseType() != null) {
            type = type.getBaseType();
        }
        return type;
    }

    public static boolean isBasicAtomicXMLSchemaType(Type type) {
        // Checks the type's own kind, not that of its root.
        return type.getKind() == Type.SIMPLE_BUILTIN;
    }

    public static boolean isSimpleTypeList(Type type) {
        return getRootTypeFor(type).getKind() == Type.SIMPLE_LIST;
    }

    public static boolean isSimpleTypeUnion(Type type) {
        return getRootTypeFor(type).getKind() == Type.SIMPLE_UNION;
    }

    public static ListDV getListHelper() {
        return listHelper;
    }

    /**
     * Whether the facet applies to values of the type.
     */
    public static boolean isFacetValid4(Type type, Facet facet) {
        String name = facet.getName();
        // These three facets apply to every type.
        if (name.equals("pattern") || name.equals("enumeration") || name.equals("whiteSpace")) {
            return true;
        }
        Type root = getRootTypeFor(type);
        if (root.getKind() != Type.SIMPLE_BUILTIN) {
            // A list root takes only the length facets; a union root takes none besides the three
            // above.
            return root.getKind() == Type.SIMPLE_LIST && name.endsWith("ength");
        }
        String primitive = root.getName().getLocalPart();
        // Matches length, minLength and maxLength; for example, maxLength on a restriction of int
        // is refused, while on a restriction of string it is accepted.
        if (name.endsWith("ength")) {
            return !ORDERED.contains(primitive) && !primitive.equals("boolean");
        }
        if (name.endsWith("Digits")) {
            // Only decimal and the integer types derived from it qualify, so totalDigits on double
            // is refused.
            return ORDERED.contains(primitive) && !NOT_DECIMAL.contains(primitive);
        }
        // Only the bound facets remain here: they are allowed for dateTime and refused for string.
        return ORDERED.contains(primitive);
    }

    /**
     * Walks the type and its base types up to the root; false when an action stopped it.
     *
     * @param upTo the type the walk stops before, or null
     */
    public static boolean forEachTypeInHierarchy(Type type, TypeAction action, Type upTo) {
        // upTo itself is not visited; when it is not in the chain, the walk goes to the top.
        for (Type t = type; t != null && t != upTo; t = t.getBaseType()) {
            if (action.doAction(t) != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the value the lexical form stands for in the type: the lexical space of the root
     * type is checked, for a union a member type whose checks the value passes is taken.
     */
    public static SemanticValue getActualValue(String lexicalValue, Type type, ValidationContext context)
        throws InvalidDatatypeValueException, SchemaException {
        Type root = getRootTypeFor(type);
        switch (root.getKind()) {
        case Type.SIMPLE_LIST: {
            Type itemType = ((SimpleTypeListExtension) root.getExtension("SimpleTypeListExtension")).getItemType();
            // Splits on whitespace and rejoins with single spaces: 1, two spaces, 2, a newline and
            // 3 gives three items and the normalized form 1 2 3.
            StringTokenizer tokens = new StringTokenizer(lexicalValue);
            SemanticValue[] items = new SemanticValue[tokens.countTokens()];
            StringBuffer normalized = new StringBuffer();
            for (int i = 0; i < items.length; i++) {
                String token = tokens.nextToken();
                // A bad item throws, so the whole list fails.
                items[i] = getActualValue(token, itemType, context);
                normalized.append(i == 0 ? "" : " ").append(token);
            }
            // A list has no single value; its length is the item count.
            return new SemanticValue(null, normalized.toString(), items.length, items);
        }
        case Type.SIMPLE_UNION: {
            SchemaConstruct[] members = root.getSubconstructs();
            // Only a ValidationContextImpl carries the validator used to check the members'
            // facets.
            SimpleTypeValidator validator = context instanceof ValidationContextImpl
                ? ((ValidationContextImpl) context).getSimpleTypeValidator() : null;
            for (int i = 0; i < members.length; i++) {
                Type member = (Type) members[i];
                try {
                    SemanticValue value = getActualValue(lexicalValue, member, context);
                    // Members are tried in order. The first one wins whose lexical space accepts
                    // the value and, when a SimpleTypeValidatorImpl is at hand, whose facets pass.
                    if (!(validator instanceof SimpleTypeValidatorImpl)
                        || ((SimpleTypeValidatorImpl) validator).validate(context, lexicalValue, value, member)) {
                        return value;
                    }
                } catch (InvalidDatatypeValueException e) {
                    // try the next member type
                }
            }
            // Reached when every member failed.
            throw new InvalidDatatypeValueException("'" + lexicalValue + "' is of no member type of " + type);
        }
        case Type.SIMPLE_BUILTIN:
            return builtinValue(lexicalValue, root);
        default:
            // Any other kind keeps the lexical text as both the value and the normalized form.
            return new SemanticValue(lexicalValue, lexicalValue, lexicalValue.length(), null);
        }
    }

    private static SemanticValue builtinValue(String lexicalValue, Type root)
        throws InvalidDatatypeValueException, SchemaException {
        String name = root.getName().getLocalPart();
        // Xerces looks the built-in up by local name; an unknown name is a schema problem, not a
        // bad value.
        XSSimpleType builtin = SchemaDVFactory.getInstance().getBuiltInType(name);
        if (builtin == null) {
            throw new SchemaException("No built-in type " + root.getName());
        }
        // A new state is made for each call, so nothing carries over between values.
        ValidationState state = new ValidationState();
        state.setExtraChecking(false);
        state.setNamespaceSupport(new NamespaceSupport());
        ValidatedInfo info = new ValidatedInfo();
        Object value;
        try {
            value = builtin.validate(lexicalValue, state, info);
        } catch (org.apache.xerces.impl.dv.InvalidDatatypeValueException e) {
            throw new InvalidDatatypeValueException(e.getMessage());
        }
        // When Xerces gives no normalized form, the lexical text is used.
        String normalized = info.normalizedValue == null ? lexicalValue : info.normalizedValue;
        // Counts code points, so a character outside the Basic Multilingual Plane counts once.
        int length = normalized.codePointCount(0, normalized.length());
        // Xerces values become BigDecimal, Float, Double, Duration or XMLGregorianCalendar, the
        // kinds that FacetValidator.compare orders.
        if (value instanceof XSDecimal) {
            value = ((XSDecimal) value).getBigDecimal();
        } else if (value instanceof XSFloat) {
            value = Float.valueOf(((XSFloat) value).getValue());
        } else if (value instanceof XSDouble) {
            value = Double.valueOf(((XSDouble) value).getValue());
        } else if (value instanceof XSDateTime) {
            value = name.equals("duration") ? (Object) ((XSDateTime) value).getDuration()
                : ((XSDateTime) value).getXMLGregorianCalendar();
        } else if (value instanceof ByteList) {
            // Binary types measure length in octets, so hexBinary 0A1B has length 2; the value
            // becomes the normalized text, so enumeration compares text.
            length = ((ByteList) value).getLength();
            value = normalized;
        }
        return new SemanticValue(value, normalized, length, null);
    }
}
