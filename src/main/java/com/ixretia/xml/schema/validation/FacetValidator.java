/*
 * Holds one FacetValidator subclass for each kind of facet, and each checks a SemanticValue
 * against a facet value prepared by FacetHelper. The comparing subclasses reduce their check to a
 * signed comparison, which holds tests against the operator given at construction. compare gives
 * that sign for numbers, calendars and durations. isAndValidator tells the caller whether the
 * facets of one kind must all pass or only one.
 */
package com.ixretia.xml.schema.validation;

import java.math.BigDecimal;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.xerces.impl.xpath.regex.RegularExpression;
import org.garnetor.xml.schema.Facet;
import org.ixretia.xml.schema.validation.ValidationContext;

/**
 * Checks a value against one facet. The comparing validators take an operator:
 * 1 equal, 2 less, 3 less or equal, 4 greater, 5 greater or equal.
 */
public abstract class FacetValidator {

    /**
     * Whether all facets of a category must pass (and), or one of them (or).
     */
    public boolean isAndValidator() {
        // Most facets combine by and; Pattern and Enumeration override this to or.
        return true;
    }

    /**
     * @param facetValue the facet's value as FacetHelper.getFacetValue gives it
     */
    public abstract boolean validate(ValidationContext context, String lexicalValue,
                                     SemanticValue value, Facet facet, Object facetValue);

    /**
     * Tests the sign of a comparison against an operator: operator 3 with comparison -1 gives
     * true, operator 1 with -1 gives false, and any other operator throws.
     */
    static boolean holds(int operator, int comparison) {
        switch (operator) {
        case 1: return comparison == 0;
        case 2: return comparison < 0;
        case 3: return comparison <= 0;
        case 4: return comparison > 0;
        case 5: return comparison >= 0;
        default: throw new IllegalArgumentException("operator " + operator);
        }
    }

    /**
     * Compares two values of one ordered type; Integer.MIN_VALUE when they have no order.
     */
    static int compare(Object a, Object b) {
        // BigDecimal.compareTo ignores scale, so 1.0 and 1.00 compare equal.
        if (a instanceof BigDecimal && b instanceof BigDecimal) {
            return ((BigDecimal) a).compareTo((BigDecimal) b);
        }
        if (a instanceof Number && b instanceof Number) {
            // Mixed numbers, such as a Float against a BigDecimal, are compared as doubles.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // Starting from INDETERMINATE leaves values of different kinds unordered.
        int result = DatatypeConstants.INDETERMINATE;
        if (a instanceof XMLGregorianCalendar && b instanceof XMLGregorianCalendar) {
            result = ((XMLGregorianCalendar) a).compare((XMLGregorianCalendar) b);
        } else if (a instanceof Duration && b instanceof Duration) {
            result = ((Duration) a).compare((Duration) b);
        }
        // An INDETERMINATE result from a partial order maps to Integer.MIN_VALUE, which the
        // callers treat as failure.
        switch (result) {
        case DatatypeConstants.LESSER: return -1;
        case DatatypeConstants.EQUAL: return 0;
        case DatatypeConstants.GREATER: return 1;
        default: return Integer.MIN_VALUE;
        }
    }

    public static class Ordering extends FacetValidator {

        private int operator;

        public Ordering(int operator) {
            this.operator = operator;
        }

        public boolean validate(ValidationContext context, String lexicalValue, SemanticValue value,
                                Facet facet, Object facetValue) {
            int comparison = compare(value.getValue(), ((SemanticValue) facetValue).getValue());
            // Values without an order fail the facet whatever the operator.
            return comparison != Integer.MIN_VALUE && holds(operator, comparison);
        }
    }

    public static class AtomicLengthComparator extends FacetValidator {

        private int operator;

        public AtomicLengthComparator(int operator) {
            this.operator = operator;
        }

        public boolean validate(ValidationContext context, String lexicalValue, SemanticValue value,
                                Facet facet, Object facetValue) {
            // The sign of length minus facet value decides: length 5 against maxLength 4 with
            // operator 3 gives 1 <= 0, which is false.
            return holds(operator, value.getLength() - ((Integer) facetValue).intValue());
        }
    }

    public static class ListLengthComparator extends FacetValidator {

        private int operator;

        public ListLengthComparator(int operator) {
            this.operator = operator;
        }

        public boolean validate(ValidationContext context, String lexicalValue, SemanticValue value,
                                Facet facet, Object facetValue) {
            // Counts items, so the value must come from a list type; for example, 3 items against
            // minLength 2 with operator 5 gives 1 >= 0, which is true.
            return holds(operator, value.getItems().length - ((Integer) facetValue).intValue());
        }
    }

    public static class Pattern extends FacetValidator {

        /**
         * Patterns combine by or, so one match is enough.
         */
        public boolean isAndValidator() {
            return false;
        }

        public boolean validate(ValidationContext context, String lexicalValue, SemanticValue value,
                                Facet facet, Object facetValue) {
            // Matches the whitespace-normalized form, not the lexical value as written.
            return ((RegularExpression) facetValue).matches(value.getNormalized());
        }
    }

    public static class Enumeration extends FacetValidator {

        public boolean isAndValidator() {
            return false;
        }

        public boolean validate(ValidationContext context, String lexicalValue, SemanticValue value,
                                Facet facet, Object facetValue) {
            SemanticValue allowed = (SemanticValue) facetValue;
            // Booleans are compared by value, so the lexical forms 1 and true match.
            if (value.getValue() instanceof Boolean && allowed.getValue() instanceof Boolean) {
                return value.getValue().equals(allowed.getValue());
            }
            // Lists, and types without a numeric or date order, compare their normalized text.
            if (value.getItems() != null || !(value.getValue() instanceof Number
                || value.getValue() instanceof XMLGregorianCalendar || value.getValue() instanceof Duration)) {
                return value.getNormalized().equals(allowed.getNormalized());
            }
            // Ordered values compare by value, so the decimals 1.0 and 1 are equal.
            return compare(value.getValue(), allowed.getValue()) == 0;
        }
    }

    /**
     * whiteSpace tells how a value is normalized; no value breaks it.
     */
    public static class WhiteSpace extends FacetValidator {

        public boolean validate(ValidationContext context, String lexicalValue, SemanticValue value,
                                Facet facet, Object facetValue) {
            return true;
        }
    }

    public static class TotalDigits extends FacetValidator {

        public boolean validate(ValidationContext context, String lexicalValue, SemanticValue value,
                                Facet facet, Object facetValue) {
            // Trailing zeros do not count. 123.4500 becomes 123.45, with precision 5 and scale 2,
            // giving 5 digits. 1200 becomes 12E+2, with scale -2, giving 2 + 2 = 4. 0.005 has
            // precision 1 and scale 3, giving 3.
            BigDecimal number = ((BigDecimal) value.getValue()).stripTrailingZeros();
            int digits = number.scale() < 0 ? number.precision() - number.scale()
                : Math.max(number.precision(), number.scale());
            return digits <= ((Integer) facetValue).intValue();
        }
    }

    public static class FractionDigits extends FacetValidator {

        public boolean validate(ValidationContext context, String lexicalValue, SemanticValue value,
                                Facet facet, Object facetValue) {
            BigDecimal number = ((BigDecimal) value.getValue()).stripTrailingZeros();
            // A negative scale after stripping, as for 1200, counts as 0 fraction digits; 2.50
            // counts as 1.
            return Math.max(number.scale(), 0) <= ((Integer) facetValue).intValue();
        }
    }
}
