package com.ixretia.xml.schema.validation;

import com.ixretia.xml.schema.validation.datatypes.SimpleTypeHelper;

import org.apache.xerces.impl.xpath.regex.ParseException;
import org.apache.xerces.impl.xpath.regex.RegularExpression;
import org.garnetor.xml.schema.Facet;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.ixretia.xml.schema.validation.ValidationContext;

/**
 * Turns a facet's value as written into the value its validator compares with: a number for the
 * length and digits facets, a compiled expression for pattern, a value of the type's primitive
 * type for the bounds and enumeration.
 */
public class FacetHelper {

    public static Object getFacetValue(Facet facet, Type type, ValidationContext context)
        throws SchemaException {
        String name = facet.getName();
        String value = facet.getValue();
        try {
            if (name.endsWith("ength") || name.endsWith("Digits")) {
                return Integer.valueOf(value.trim());
            }
            if (name.equals("pattern")) {
                return new RegularExpression(value, "X");
            }
            if (name.equals("whiteSpace")) {
                return value;
            }
            return SimpleTypeHelper.getActualValue(value, SimpleTypeHelper.getRootTypeFor(type), context);
        } catch (NumberFormatException e) {
            throw new SchemaException("Bad value of facet " + facet + " in " + type);
        } catch (ParseException e) {
            throw new SchemaException("Bad pattern " + value + " in " + type + ": " + e.getMessage());
        } catch (InvalidDatatypeValueException e) {
            throw new SchemaException("Bad value of facet " + facet + " in " + type + ": " + e.getMessage());
        }
    }
}
