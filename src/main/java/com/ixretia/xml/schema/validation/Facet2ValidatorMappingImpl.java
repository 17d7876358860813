/*
 * Maps each schema facet to the FacetValidator that enforces it. It chooses among three fixed
 * tables by the kind of the type's root: basic atomic, list or union. Each table is an
 * unmodifiable HashMap keyed by Facet subclass, filled once while the class initializes, so one
 * validator instance per entry serves every lookup. getFacetValidator first rejects facets the
 * type disallows, then resolves the root type and hands off to one of three protected lookups that
 * index a table by the facet's exact runtime class.
 */
package com.ixretia.xml.schema.validation;

import com.ixretia.xml.schema.validation.datatypes.SimpleTypeHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.garnetor.xml.schema.Facet;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;

/**
 * Mapping between an <code>org.garnetor.xml.schema.Facet</code>
 * and <code>FacetValidator</code>. Note that the validator depends upon datatype
 * that it is applied on.
 *
 */
public class Facet2ValidatorMappingImpl implements Facet2ValidatorMapping {
    /**
     * Atomic table, holding all twelve facet classes. The integer given to Ordering and
     * AtomicLengthComparator is passed through unchanged; the max facets share 3 and the min
     * facets share 5 across both validator kinds. Capacity 17 rounds up to 32 buckets, whose
     * threshold of 24 at the default 0.75 load factor holds the twelve entries without a resize.
     */
    private static final Map facet2ValidatorMapping =
              Collections.unmodifiableMap(new HashMap(17) {
                  {
                      // Each conditional loads the Facet class by name when its field is still
                      // null and stores it there for later reads. The anonymous map is built once,
                      // so each class is loaded once per table.
                      put(minExclusiveClass == null ? minExclusiveClass = loadClass("org.garnetor.xml.schema.Facet$MinExclusive") : minExclusiveClass, new FacetValidator.Ordering(4));
                      put(maxExclusiveClass == null ? maxExclusiveClass = loadClass("org.garnetor.xml.schema.Facet$MaxExclusive") : maxExclusiveClass, new FacetValidator.Ordering(2));
                      put(maxInclusiveClass == null ? maxInclusiveClass = loadClass("org.garnetor.xml.schema.Facet$MaxInclusive") : maxInclusiveClass, new FacetValidator.Ordering(3));
                      put(minInclusiveClass == null ? minInclusiveClass = loadClass("org.garnetor.xml.schema.Facet$MinInclusive") : minInclusiveClass, new FacetValidator.Ordering(5));
                      put(lengthClass == null ? lengthClass = loadClass("org.garnetor.xml.schema.Facet$Length") : lengthClass, new FacetValidator.AtomicLengthComparator(1));
                      put(minLengthClass == null ? minLengthClass = loadClass("org.garnetor.xml.schema.Facet$MinLength") : minLengthClass, new FacetValidator.AtomicLengthComparator(5));
                      put(maxLengthClass == null ? maxLengthClass = loadClass("org.garnetor.xml.schema.Facet$MaxLength") : maxLengthClass, new FacetValidator.AtomicLengthComparator(3));
                      put(patternClass == null ? patternClass = loadClass("org.garnetor.xml.schema.Facet$Pattern") : patternClass, new FacetValidator.Pattern());
                      put(enumerationClass == null ? enumerationClass = loadClass("org.garnetor.xml.schema.Facet$Enumeration") : enumerationClass, new FacetValidator.Enumeration());
                      put(whiteSpaceClass == null ? whiteSpaceClass = loadClass("org.garnetor.xml.schema.Facet$WhiteSpace") : whiteSpaceClass, new FacetValidator.WhiteSpace());
                      put(totalDigitsClass == null ? totalDigitsClass = loadClass("org.garnetor.xml.schema.Facet$TotalDigits") : totalDigitsClass, new FacetValidator.TotalDigits());
                      put(fractionDigitsClass == null ? fractionDigitsClass = loadClass("org.garnetor.xml.schema.Facet$FractionDigits") : fractionDigitsClass, new FacetValidator.FractionDigits());
                  }

                  // Class cache read and written only by the puts in the initializer above.
                  static Class minExclusiveClass;
                  static Class maxExclusiveClass;
                  static Class maxInclusiveClass;
                  static Class minInclusiveClass;
                  static Class lengthClass;
                  static Class minLengthClass;
                  static Class maxLengthClass;
                  static Class patternClass;
                  static Class enumerationClass;
                  static Class whiteSpaceClass;
                  static Class totalDigitsClass;
                  static Class fractionDigitsClass;

                  // Turns a missing class into NoClassDefFoundError. As an Error it escapes the
                  // initializer and makes initialization of the enclosing class fail, so a missing
                  // Facet class shows up on first use of this mapping.
                  private static Class loadClass(final String className) {
                      try {
                          return Class.forName(className);
                      } catch (ClassNotFoundException e) {
                          throw new NoClassDefFoundError(e.getMessage());
                      }
                  }
              });

    /**
     * List table, holding only Length, MinLength, MaxLength and Enumeration. The length facets get
     * ListLengthComparator with the same integers as their atomic entries. Pattern, WhiteSpace and
     * the ordering or digit facets have no entry here.
     */
    private static final Map facet2ListValidatorMapping =
              Collections.unmodifiableMap(new HashMap(7) { {

    put(lengthClass == null ? lengthClass = loadClass("org.garnetor.xml.schema.Facet$Length") : lengthClass, new FacetValidator.ListLengthComparator(1));
    put(minLengthClass == null ? minLengthClass = loadClass("org.garnetor.xml.schema.Facet$MinLength") : minLengthClass, new FacetValidator.ListLengthComparator(5));
    put(maxLengthClass == null ? maxLengthClass = loadClass("org.garnetor.xml.schema.Facet$MaxLength") : maxLengthClass, new FacetValidator.ListLengthComparator(3));
    put(enumerationClass == null ? enumerationClass = loadClass("org.garnetor.xml.schema.Facet$Enumeration") : enumerationClass, new FacetValidator.Enumeration());
} static Class lengthClass;
                  static Class minLengthClass;
                  static Class maxLengthClass;
                  static Class enumerationClass;

                  private static Class loadClass(final String className) {
                      try {
                          return Class.forName(className);
                      } catch (ClassNotFoundException e) {
                          throw new NoClassDefFoundError(e.getMessage());
                      }
                  }
              });

    /**
     * Union table, holding only Pattern and Enumeration; any other facet class looks up null.
     */
    private static final Map facet2UnionValidatorMapping =
              Collections.unmodifiableMap(new HashMap(3) { {

        put(patternClass == null ? patternClass = loadClass("org.garnetor.xml.schema.Facet$Pattern") : patternClass, new FacetValidator.Pattern());
        put(enumerationClass == null ? enumerationClass = loadClass("org.garnetor.xml.schema.Facet$Enumeration") : enumerationClass, new FacetValidator.Enumeration());
    }
    static Class patternClass;
                  static Class enumerationClass;

                  private static Class loadClass(final String className) {
                      try {
                          return Class.forName(className);
                      } catch (ClassNotFoundException e) {
                          throw new NoClassDefFoundError(e.getMessage());
                      }
                  }
    });


    /**
     * Looks up by facet.getClass() alone, so only the exact Facet subclasses listed in the atomic
     * table match. An unlisted class, including a subclass of a listed one, yields null.
     */
    protected FacetValidator getBasicXMLSchemaTypeValidator(final Type basicXMLSchemaType,
                                                            final Facet facet) {
        FacetValidator validator = ((FacetValidator) facet2ValidatorMapping.get(facet.getClass()));
        return validator;
    }

    /**
     * The same exact-class lookup in the list table, where Length resolves to ListLengthComparator
     * rather than the atomic comparator.
     */
    protected FacetValidator getFacetListValidator(final Facet facet) {
        return ((FacetValidator) facet2ListValidatorMapping.get(facet.getClass()));
    }

    /**
     * The same lookup in the union table, which gives null for anything but Pattern and
     * Enumeration.
     */
    protected FacetValidator getFacetUnionValidator(final Facet facet) {
        return ((FacetValidator) facet2UnionValidatorMapping.get(facet.getClass()));
    }

    /**
     * {@inheritDoc}
     *
     */
    public FacetValidator getFacetValidator(final Type xmlSchemaType,
                                            final Facet facet) throws SchemaException {
        // The root decides which table is searched, while the validity check below uses the type
        // as given.
        final Type rootType = SimpleTypeHelper.getRootTypeFor(xmlSchemaType);

        // Disallowed facets fail here before any table is read. A null from the lookups can
        // therefore arise only for an allowed facet that is absent from the chosen table.
        if (!SimpleTypeHelper.isFacetValid4(xmlSchemaType, facet)) {
            throw new SchemaException("facet " + facet +
                                      " is not supported on datatype " +
                                      xmlSchemaType);
        }

        // The kinds are tested in this order. A root matching none of them reaches the
        // IllegalStateException.
        if (SimpleTypeHelper.isBasicAtomicXMLSchemaType(rootType)) {
            return getBasicXMLSchemaTypeValidator(rootType, facet);
        }

        if (SimpleTypeHelper.isSimpleTypeList(rootType)) {
            return getFacetListValidator(facet);
        }

        if (SimpleTypeHelper.isSimpleTypeUnion(rootType)) {
            return getFacetUnionValidator(facet);
        }

        throw new IllegalStateException("bad type hierarchy, please correct!");
    }

}
