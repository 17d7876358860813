/*
 * Checks a lexical value against a simple type: it deserializes the value, then walks the type's
 * hierarchy and tests each non-built-in type's facets with validators taken from a
 * Facet2ValidatorMapping. The ValidationContext carries state across the walk. It holds the set of
 * facet names already checked, which lets a non-fixed facet be tested at only the first level that
 * has it, and the type that failed. List types check their own facets, then rerun the whole walk
 * for each item against the item type, saving and restoring the outer checked-facet set.
 */
package com.ixretia.xml.schema.validation;

import com.ixretia.xml.schema.validation.datatypes.ListDV;
import com.ixretia.xml.schema.validation.datatypes.SimpleTypeHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import org.garnetor.xml.schema.Facet;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.SimpleTypeFacetsExtension;
import org.garnetor.xml.schema.SimpleTypeListExtension;
import org.garnetor.xml.schema.Type;
import org.ixretia.xml.schema.validation.SimpleTypeValidator;
import org.ixretia.xml.schema.validation.ValidationContext;
import org.ixretia.xml.schema.validation.ValidationFactory;
import org.ixretia.xml.schema.validation.ValidatorErrorReport;

/**
 * Validates values against simple types by walking the type hierarchy,
 * see {@link #validateDFS}. Union types are not validated.
 *
 */
public class SimpleTypeValidatorImpl implements SimpleTypeValidator {
    /**
     * Set once in the constructor; validateFacets uses it to pick the validator for each facet
     * category.
     */
    private Facet2ValidatorMapping mapping;

    /**
     * The factory returned by ValidationFactory.newInstance must be a SimpleTypeValidationFactory,
     * or the cast throws ClassCastException.
     */
    public SimpleTypeValidatorImpl() {
        final SimpleTypeValidationFactory factory =
                  (SimpleTypeValidationFactory) ValidationFactory.newInstance();
        mapping = factory.newFacet2ValidatorMapping();
    }

    /**
     * A value that fails deserialization gives false instead of an exception, while a
     * SchemaException from the helper or the walk still propagates.
     */
    public boolean validate(final ValidationContext context,
                            final String          lexicalValue,
                            final Type            xmlSchemaType       )
                     throws SchemaException {

        final SemanticValue semanticValue; //deserialized value

        // The context must be a ValidationContextImpl. This validator is registered on it before
        // getActualValue runs, so it is already set during deserialization.
        try {
            ((ValidationContextImpl) context).setSimpleTypeValidator(this);
            semanticValue = SimpleTypeHelper.getActualValue(lexicalValue, xmlSchemaType, context);
        } catch(InvalidDatatypeValueException e) {
            return false;
        }

        if (SimpleTypeHelper.isSimpleTypeUnion(xmlSchemaType)) {
            // union members are not validated
            return true;
        }

        return validateDFS(context, lexicalValue, semanticValue, xmlSchemaType);
    }

    /**
     * Skips deserialization and the union shortcut; the caller supplies a value already
     * deserialized for xmlSchemaType.
     */
    public boolean validate(final ValidationContext context,
                            final String lexicalValue,
                            final SemanticValue deserializedValue,
                            final Type xmlSchemaType             )
                     throws SchemaException {
        return validateDFS(context, lexicalValue, deserializedValue, xmlSchemaType);
    }

    /**
     * Returns false when a type in the hierarchy fails, and records that type under
     * FAILING_TYPE_KEY. The fresh checked-facet set means each call, including every per-item call
     * from validateList, starts with no facet names recorded.
     */
    protected boolean validateDFS(final ValidationContext context,
                                  final String lexicalValue,
                                  final SemanticValue deserializedValue,
                                  final Type xmlSchemaType             )
                         throws SchemaException {

        try {
            context.getContextData().put(ValidationContextImpl.CHECKED_FACETS_KEY, new HashSet()); // names of fixable facets already checked; non-fixed ones are checked only once

            // The action returns null for a type that passes or is skipped, and returns the
            // failing type otherwise. forEachTypeInHierarchy turns those results into the boolean
            // returned here.
            return SimpleTypeHelper.forEachTypeInHierarchy(
                    xmlSchemaType,
                    new SimpleTypeHelper.TypeAction() {
                        public Object doAction(final Type type) {
                            // Built-in atomic types are skipped here, so their own facets are
                            // never passed to validateSimple.
                            if (!SimpleTypeHelper.isBasicAtomicXMLSchemaType(type)) {
                                try {
                                    if (validateSimple(context, lexicalValue, deserializedValue, type)) {
                                        return null;
                                    } else {
                                        context.getContextData().put(ValidationContextImpl.FAILING_TYPE_KEY, type);
                                        return type;
                                    }
                                } catch (SchemaException e) {
                                    // doAction cannot throw a checked exception, so the
                                    // SchemaException is wrapped here and unwrapped in the catch
                                    // below, reaching the caller with its original type.
                                    throw new RuntimeSchemaException(e);
                                }
                            }
                            return null;
                        }
                    }, null);
        } catch (RuntimeSchemaException e) {
            throw e.getReason();
        }
    }


    private boolean validateSimple(ValidationContext context,
                                   String lexicalValue,
                                   SemanticValue deserializedValue,
                                   Type xmlSchemaType) throws SchemaException {

        // A null type counts as valid.
        if (xmlSchemaType == null) {
            return true;
        } else if (SimpleTypeHelper.isSimpleTypeUnion(xmlSchemaType)) {
            return validateUnion(context, lexicalValue, deserializedValue, xmlSchemaType);
        } else if (SimpleTypeHelper.isSimpleTypeList(xmlSchemaType)) {
            return validateList(context, lexicalValue, deserializedValue, xmlSchemaType);
        } else  {
            return validateAtomic(context, lexicalValue, deserializedValue, xmlSchemaType);
        }
    }

    private boolean validateAtomic(ValidationContext context,
                                   String lexicalValue,
                                   SemanticValue deserializedValue,
                                   Type xmlSchemaType) throws SchemaException {
        // A type without a facets extension adds no constraints and passes.
        SimpleTypeFacetsExtension fextension =
                (SimpleTypeFacetsExtension)xmlSchemaType.getExtension("SimpleTypeFacetsExtension");

        if (fextension != null) {
            if (!validateFacets(fextension, context, lexicalValue, deserializedValue, xmlSchemaType)) {
                return false;
            }
        }
        return true;
    }

    private boolean validateList(ValidationContext context,
                                 String lexicalValue,
                                 SemanticValue deserializedValue,
                                 Type listXMLSchemaType) throws SchemaException {

        SimpleTypeFacetsExtension fextension =
                (SimpleTypeFacetsExtension)listXMLSchemaType.getExtension("SimpleTypeFacetsExtension");

        if (fextension != null) {
            if (!validateFacets(fextension, context, lexicalValue, deserializedValue, listXMLSchemaType)) {
                return false;
            }
        }

        // validate list items here ...
        ListDV listHelper = SimpleTypeHelper.getListHelper();

        SimpleTypeListExtension listExt =
                (SimpleTypeListExtension)listXMLSchemaType.getExtension("SimpleTypeListExtension");

        // Expects every list type reaching this point to carry a list extension.
        Type itemType = listExt.getItemType();

        // The item count comes from the deserialized value, and tokens are paired with elements by
        // position after splitting on single spaces. For "1 2 3" with three elements, element i is
        // validated with token i, so the lexical form needs at least elementCount tokens.
        int elementCount = listHelper.getDataLength(deserializedValue);

        StringTokenizer tokenizer = new StringTokenizer(lexicalValue, " ");
        for (int i = 0; i < elementCount; i++) {

            final SemanticValue listElement = listHelper.getElementAt(deserializedValue, i);
            final String token = tokenizer.nextToken();

            // Each item is checked against the item type's whole hierarchy. The checked-facet set of
            // the enclosing walk is put back afterwards.
            final Object outerCheckedFacets = context.getContextData().get(ValidationContextImpl.CHECKED_FACETS_KEY);
            final boolean itemValid = validateDFS(context, token, listElement, itemType);
            context.getContextData().put(ValidationContextImpl.CHECKED_FACETS_KEY, outerCheckedFacets);
            if (!itemValid) {
                // Stops at the first item that fails.
                return false;
            }
        }
        return true;
    }


    /**
     * Each category is judged by the validator mapped for its first facet, and that validator is
     * then applied to every facet in the category. An and-validator needs every facet to pass,
     * while an or-validator stops at the first facet that passes and fails only when all fail. For
     * an or-validator over A and B where the value matches only B: A gives false, the loop moves
     * to B, B gives true, and the loop breaks with valResult true.
     */
    private boolean validateFacets(SimpleTypeFacetsExtension fextension,
                                   ValidationContext context,
                                   String lexicalValue,
                                   SemanticValue deserializedValue,
                                   Type type) throws SchemaException {

        Iterator cat_it = fextension.getFacetCategories().iterator();
        while (cat_it.hasNext()) {
            String category = (String) cat_it.next();

            Iterator facet_it = fextension.getFacets(category).iterator();

            // Assumes each category holds at least one facet; next() on an empty iterator throws
            // NoSuchElementException.
            Facet facet = (Facet)facet_it.next();
            FacetValidator validator = mapping.getFacetValidator(type, facet);

            // or/and decision
            boolean isAndValidator = validator.isAndValidator();
            boolean valResult;
            while (true) {
                // Reset for each facet, so a skipped facet counts as passed; for an or-validator,
                // a skip ends the category as passed.
                valResult = true;

                boolean check = true;
                if (facet instanceof Facet.FixableFacet) {
                    Facet.FixableFacet fixableFacet = (Facet.FixableFacet)facet;

                    Set checkedFacets = (Set)context.getContextData().get(ValidationContextImpl.CHECKED_FACETS_KEY);

                    // The first facet with a given name in this walk is always checked and
                    // recorded. Later facets with that name, at this level or another, are checked
                    // again only when fixed.
                    if (!checkedFacets.contains(facet.getName())) {
                        checkedFacets.add(facet.getName());
                    } else {
                        if (fixableFacet.isFixed()) {
                            check = true;
                        } else {
                            check = false;
                        }
                    }
                }

                if (check) {
                    valResult = validator.validate(context, lexicalValue, deserializedValue, facet,
                                                    FacetHelper.getFacetValue(facet, type, context));
                }

                if (isAndValidator ||
                      /** an or validator moves on to the next facet only after a failure */
                      !valResult) {
                    /** an and validator fails as soon as one facet fails */
                    if (isAndValidator && !valResult) {
                        return false;
                    }
                    /** move on to the next facet */
                    if (facet_it.hasNext()) {
                        facet = (Facet)facet_it.next();
                        continue;
                    }
                }
                // Reached after an or-validator's passing facet, or when no facets remain.
                break;
            }

            // Only an or-validator gets here with false, which means every facet in the category
            // failed.
            if (!valResult) {
                return false;
            }
        }
        return true;
    }

    private boolean validateUnion(ValidationContext context,
                                  String lexicalValue,
                                  Object deserializedValue,
                                  Type xmlSchemaType) {
        return true;
    }

    public ValidatorErrorReport getErrorReport(ValidationContext context,
                                               String lexicalValue,
                                               Type xmlSchemaType) {
        return null;
    }
}
