/*
 * Models the constraining facets of a simple type with one subclass per facet kind. Each subclass
 * names itself through getName, while the value stays as raw schema text. Facets that can be fixed
 * derive from FixableFacet, which adds the fixed flag. Pattern and enumeration extend Facet
 * directly and carry no flag. toString joins the name and the value.
 */
package org.garnetor.xml.schema;

/**
 * A constraining facet of a simple type: its name and value as written in the schema.
 */
public abstract class Facet {

    /**
     * Kept as the unparsed schema string, with no numeric or pattern check here, so "5" and "abc"
     * are both accepted.
     */
    private String value;

    protected Facet(String value) {
        this.value = value;
    }

    /**
     * Each subclass returns the facet's element name as spelled in XML Schema, e.g. "minLength",
     * and toString uses it.
     */
    public abstract String getName();

    public String getValue() {
        return value;
    }

    /**
     * For example, new MaxLength("10", false) prints maxLength=10.
     */
    public String toString() {
        return getName() + "=" + value;
    }

    /**
     * A facet that a schema may mark fixed, so derived types cannot change it.
     */
    public abstract static class FixableFacet extends Facet {

        /**
         * Stored exactly as given; this class enforces nothing with it.
         */
        private boolean fixed;

        protected FixableFacet(String value, boolean fixed) {
            super(value);
            this.fixed = fixed;
        }

        public boolean isFixed() {
            return fixed;
        }
    }

    public static class Length extends FixableFacet {
        public Length(String value, boolean fixed) { super(value, fixed); }
        public String getName() { return "length"; }
    }

    public static class MinLength extends FixableFacet {
        public MinLength(String value, boolean fixed) { super(value, fixed); }
        public String getName() { return "minLength"; }
    }

    public static class MaxLength extends FixableFacet {
        public MaxLength(String value, boolean fixed) { super(value, fixed); }
        public String getName() { return "maxLength"; }
    }

    public static class MinInclusive extends FixableFacet {
        public MinInclusive(String value, boolean fixed) { super(value, fixed); }
        public String getName() { return "minInclusive"; }
    }

    public static class MaxInclusive extends FixableFacet {
        public MaxInclusive(String value, boolean fixed) { super(value, fixed); }
        public String getName() { return "maxInclusive"; }
    }

    public static class MinExclusive extends FixableFacet {
        public MinExclusive(String value, boolean fixed) { super(value, fixed); }
        public String getName() { return "minExclusive"; }
    }

    public static class MaxExclusive extends FixableFacet {
        public MaxExclusive(String value, boolean fixed) { super(value, fixed); }
        public String getName() { return "maxExclusive"; }
    }

    public static class TotalDigits extends FixableFacet {
        public TotalDigits(String value, boolean fixed) { super(value, fixed); }
        public String getName() { return "totalDigits"; }
    }

    public static class FractionDigits extends FixableFacet {
        public FractionDigits(String value, boolean fixed) { super(value, fixed); }
        public String getName() { return "fractionDigits"; }
    }

    public static class WhiteSpace extends FixableFacet {
        public WhiteSpace(String value, boolean fixed) { super(value, fixed); }
        public String getName() { return "whiteSpace"; }
    }

    /**
     * Pattern and enumeration cannot be fixed in XML Schema, so they extend Facet directly and
     * have no isFixed.
     */
    public static class Pattern extends Facet {
        public Pattern(String value) { super(value); }
        public String getName() { return "pattern"; }
    }

    public static class Enumeration extends Facet {
        public Enumeration(String value) { super(value); }
        public String getName() { return "enumeration"; }
    }
}
