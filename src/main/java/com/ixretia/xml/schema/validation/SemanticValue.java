package com.ixretia.xml.schema.validation;

/**
 * The value a lexical value stands for: a BigDecimal, Float, Double, Boolean, String,
 * XMLGregorianCalendar or Duration, its whitespace-normalized lexical form, its length (characters,
 * or octets of binary types) and, for a list, its items.
 */
public class SemanticValue {

    private Object value;

    private String normalized;

    private int length;

    private SemanticValue[] items;

    public SemanticValue(Object value, String normalized, int length, SemanticValue[] items) {
        this.value = value;
        this.normalized = normalized;
        this.length = length;
        this.items = items;
    }

    public Object getValue() {
        return value;
    }

    public String getNormalized() {
        return normalized;
    }

    public int getLength() {
        return length;
    }

    public SemanticValue[] getItems() {
        return items;
    }
}
