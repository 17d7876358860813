/*
 * Writes a small XML schema of simple types to a temporary file, loads it once into a shared type
 * map, and checks values against those types with one shared validator and context. valid clears
 * the context before each check, so the failing type read after a false result belongs to that
 * check. The types derive from each other to show which facets are inherited, replaced or
 * combined, along with enumerations, digit facets, lists, unions and a facet the base type cannot
 * take.
 */
package com.ixretia.xml.schema.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.ixretia.xml.schema.validation.SimpleTypeValidator;
import org.ixretia.xml.schema.validation.ValidationContext;
import org.ixretia.xml.schema.validation.ValidationFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.garnetor.xml.schema.util.XMLSchemaUtil;

/**
 * 012.2: facets are checked along the type hierarchy, each facet by the validator it maps to.
 */
public class SimpleTypeValidatorImplTest {

    private static final String NS = "urn:test";

    /**
     * Filled once by load and read by type(); every test shares it.
     */
    private static Map types = new HashMap();

    private static SimpleTypeValidator validator;

    /**
     * Shared by all tests; valid clears it before each use.
     */
    private static ValidationContext context;

    /**
     * The temporary directory is injected as a parameter of this static method, so the schema is
     * written and loaded once for the class.
     */
    @BeforeAll
    public static void load(@TempDir Path dir) throws Exception {
        File xsd = dir.resolve("types.xsd").toFile();
        // Percent is 0..100 and Small narrows it to below 10. Short fixes maxLength at 5, which
        // Longer tries to raise to 8, while Loose and Looser do the same without fixed. Money
        // allows 5 digits with 2 after the point, Pair is a list of exactly two Smalls, and
        // BadLength puts length on an int.
        Files.write(xsd.toPath(), ("<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:t='urn:test' targetNamespace='urn:test'>"
            + st("Percent", "xsd:int", "<xsd:minInclusive value='0'/><xsd:maxInclusive value='100'/>")
            + st("Small", "t:Percent", "<xsd:maxExclusive value='10'/>")
            + st("Short", "xsd:string", "<xsd:maxLength value='5' fixed='true'/><xsd:pattern value='[a-z]*'/>")
            + st("Longer", "t:Short", "<xsd:maxLength value='8'/><xsd:pattern value='a.*'/><xsd:pattern value='b.*'/>")
            + st("Loose", "xsd:string", "<xsd:maxLength value='5'/>")
            + st("Looser", "t:Loose", "<xsd:maxLength value='8'/>")
            + st("Odd", "xsd:int", "<xsd:enumeration value='1'/><xsd:enumeration value='3'/>")
            + st("Money", "xsd:decimal", "<xsd:totalDigits value='5'/><xsd:fractionDigits value='2'/>")
            + st("Yes", "xsd:boolean", "<xsd:enumeration value='true'/>")
            + "<xsd:simpleType name='Smalls'><xsd:list itemType='t:Small'/></xsd:simpleType>"
            + st("Pair", "t:Smalls", "<xsd:length value='2'/>")
            + "<xsd:simpleType name='SmallOrOdd'><xsd:union memberTypes='t:Small t:Odd'/></xsd:simpleType>"
            + st("BadLength", "xsd:int", "<xsd:length value='2'/>")
            + "</xsd:schema>").getBytes(StandardCharsets.UTF_8));
        XMLSchemaUtil.load(xsd.toURI().toString(), types, new HashMap());
        validator = ValidationFactory.newInstance().newSimpleTypeValidator();
        context = ValidationFactory.newInstance().newValidationContext();
    }

    /**
     * Builds a named restriction; the base carries its own prefix, xsd: or t:.
     */
    private static String st(String name, String base, String facets) {
        return "<xsd:simpleType name='" + name + "'><xsd:restriction base='" + base + "'>" + facets
            + "</xsd:restriction></xsd:simpleType>";
    }

    private static Type type(String name) throws SchemaException {
        return XMLSchemaUtil.getSchemaType(types, new QName(NS, name));
    }

    private static boolean valid(String value, String type) throws SchemaException {
        context.clear();
        return validator.validate(context, value, type(type));
    }

    @Test
    public void facetsOfBaseTypesAreCheckedForDerivedTypes() throws Exception {
        assertTrue(valid("9", "Small"));
        // 10 breaks Small's own maxExclusive, so Small is the failing type; -1 below passes that
        // facet but breaks Percent's minInclusive, so Percent is.
        assertFalse(valid("10", "Small"));
        assertEquals(type("Small"), context.getContextData().get(ValidationContextImpl.FAILING_TYPE_KEY));
        assertFalse(valid("-1", "Small"));
        assertEquals(type("Percent"), context.getContextData().get(ValidationContextImpl.FAILING_TYPE_KEY));
        // "x" is no int at all.
        assertFalse(valid("x", "Small"));
    }

    /**
     * A derived type's facet replaces its base's of the same name unless that one is fixed;
     * patterns of one type are alternatives, those of base and derived type all apply.
     */
    @Test
    public void fixedFacetsAndPatterns() throws Exception {
        // Looser's 8 replaces Loose's 5, which is not fixed, so 7 characters pass.
        assertTrue(valid("abcdefg", "Looser"));
        // Short's fixed maxLength of 5 still holds for Longer, so 7 characters fail.
        assertFalse(valid("abcdefg", "Longer"));
        // "bcd" matches Longer's b.* and Short's [a-z]*.
        assertTrue(valid("bcd", "Longer"));
        // "cde" matches neither of Longer's patterns.
        assertFalse(valid("cde", "Longer"));
        // "aB" matches a.*, but Short's [a-z]* refuses the capital.
        assertFalse(valid("aB", "Longer"));
    }

    @Test
    public void enumerationDigitsListsAndUnions() throws Exception {
        // " +3" is compared as a number, so the space and plus sign still match the enumeration
        // value 3.
        assertTrue(valid(" +3", "Odd"));
        assertFalse(valid("2", "Odd"));
        // "1" is the boolean true, so it matches the enumeration value "true".
        assertTrue(valid("1", "Yes"));
        assertFalse(valid("0", "Yes"));
        assertTrue(valid("123.45", "Money"));
        // The trailing zero is not counted: 1200.10 has 5 total digits and 1 fraction digit.
        assertTrue(valid("1200.10", "Money"));
        // Three fraction digits are over the limit of 2, and 123456 below has 6 total digits.
        assertFalse(valid("1.234", "Money"));
        assertFalse(valid("123456", "Money"));
        // List items split on whitespace, so "1  9" has two items, both Small.
        assertTrue(valid("1  9", "Pair"));
        assertFalse(valid("1 2 3", "Pair"));
        // 10 is not a Small, so the list fails though its length is 2.
        assertFalse(valid("1 10", "Pair"));
        // 3 is a Small (and an Odd); 51 is neither.
        assertTrue(valid("3", "SmallOrOdd"));
        assertFalse(valid("51", "SmallOrOdd"));
    }

    @Test
    public void aFacetTheTypeCannotHaveIsASchemaError() {
        // length is not allowed on an int type, so the schema error comes out of valid as
        // SchemaException.
        assertThrows(SchemaException.class, () -> valid("12", "BadLength"));
    }
}
