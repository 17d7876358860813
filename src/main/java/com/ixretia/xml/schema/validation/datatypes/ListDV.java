/*
 * Reads the items of a value built for a list type, by count and by index; the value's items array
 * must be set.
 */
package com.ixretia.xml.schema.validation.datatypes;

import com.ixretia.xml.schema.validation.SemanticValue;

/**
 * Reads the items of a list value.
 */
public class ListDV {

    public int getDataLength(SemanticValue value) {
        return value.getItems().length;
    }

    public SemanticValue getElementAt(SemanticValue value, int index) {
        return value.getItems()[index];
    }
}
