/*
 * Holds a fixed table of XML Schema built-in type names, each row giving a short hint, a long
 * description and, for some types, a JavaScript validation snippet. The rows are indexed by name
 * in a static map when the class loads. The three getters each read one column of a row by name
 * through a single lookup, which returns null for unknown names or missing columns.
 * getUsedTypesScript turns a set of type names into one script Text with three parts: an
 * openTypeInfo function that alerts a type's long description, a validate_ function for each type
 * that has a snippet, and a shared _validateEnd that colours a page cell by the result.
 */
package com.ixretia.web.invocation;

import com.ixretia.web.invocation.dom.Text;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Package-private and made only of static members, so callers in the same package use it without
 * creating instances.
 */
class TypeHelper {
	
	/**
	 * Column indexes into each typeData row; a row has a VALIDATOR column only where a fourth
	 * element is written, so most XML-name types stop after LONG_HINT.
	 */
	private static final int TYPE_NAME = 0;
	private static final int SHORT_HINT = 1;
	private static final int LONG_HINT = 2;
	private static final int VALIDATOR = 3;
	
	/**
	 * Each row is name, short hint, long hint and optional validator. Long hints are pasted into
	 * single-quoted JavaScript strings, which is why some rows write apostrophes as \\' (yielding
	 * \' in the script). Each validator snippet reads a variable named input and assigns a message
	 * to an already declared reason when the value fails; an untouched empty reason means it
	 * passed.
	 */
	private static final String[][] typeData = { //name, short, long, validator
	        {"anyURI", "any absolute or relative URI reference", "a URI reference according to RFC 2396 and RFC 2732."},
	        {"base64Binary", "any finite sequence of binary octets", "base64-encoded binary data octets encoded according to the Base64 Content-Transfer-Encoding per RFC 2045."},
	        {"boolean", "true, false, 0, 1", "two-value logic.",
    	"\n  var reg = /^(true|false|0|1)$/"
	    	+"\n  if (!reg.test(input.value))"
	    	+"\n    reason='Input value is not true nor false value!';"},
	        {"byte", "", "the range of integer values that can be stored in an 8-bit signed field.",
    	"\n  var reg = /^\\-?\\d{1,3}$/"
	    	+"\n  if (!reg.test(input.value) || -128 > Number(input.value) || Number(input.value) > 127)"
	    	+"\n    reason='Input value is not an integer number between -128 and +127!';"},
	        {"date", "CCYY-MM-DD", "a calendar date: a Gregorian year, month and day, optionally followed by a time zone.",
    	"\n  var reg = /^\\-?\\d{4,}\\-\\d{2}\\-\\d{2}(Z|(\\+|\\-)\\d{2}(:\\d{2})?)?$/"
	    	+"\n  if (!reg.test(input.value))"
	    	+"\n    reason='Input value is not a valid date!';"},
	        {"dateTime", "CCYY-MM-DDThh:mm:ss", "a specific instant of time: a calendar date and a time of day separated by T, with optional fractional seconds, optionally followed by a time zone.",
    	"\n  var reg = /^\\-?\\d{4,}\\-\\d{2}\\-\\d{2}T\\d{2}:\\d{2}:\\d{2}(\\.\\d+)?(Z|(\\+|\\-)\\d{2}(:\\d{2})?)?$/"
	    	+"\n  if (!reg.test(input.value))"
	    	+"\n    reason='Input value is not a valid dateTime!';"},
	        {"decimal", "", "arbitrary precision decimal numbers: a finite sequence of decimal digits with an optional period as the decimal indicator and an optional leading sign.",
    	"\n  var reg = /^(\\+|\\-)?(\\d+(\\.\\d*)?|\\.\\d+)$/"
	    	+"\n  if (!reg.test(input.value))"
	    	+"\n    reason='Input value is not a decimal number!';"},
	        {"double", "", "IEEE double-precision 64-bit floating point numbers (IEEE 754-1985). A decimal mantissa optionally followed by \\'E\\' or \\'e\\' followed by an integer exponent. The lexical representation of the mantissa follows the rules for the decimal datatype. The lexical representation of the exponent follows the rules for the integer datatype. The other values in the value space are represented as NaN, INF, 0, -0, -INF."},
	        {"duration", "", "a duration of time in Gregorian years, months, days, hours, minutes, and seconds according to ISO 8601. T is the date/time separator and nY, nM, nD, nH, nM, and nS correspond to the number of years, months, days, hours, minutes, and seconds respectively. The lowest order unit may use an arbitrary decimal for n whereas all higher order units must use an arbitrary integer for n. Any unit that has zero as its value may be omitted. If hour, minute, and seconds are omitted, the time separator, T, must be omitted. The P and at least one unit must always be present.",
    	"\n  var reg = /^\\-?P(\\d+Y)?(\\d+M)?(\\d+D)?(T(\\d+H)?(\\d+M)?(\\d+(\\.\\d+)?S)?)?$/"
	    	+"\n  if (!reg.test(input.value))"
	    	+"\n    reason='Input value is not a valid duration!';"},
	        {"ENTITIES", "a list of words separated by a single space", "the XML 1.0 ENTITIES type, a list of ENTITY names separated by whitespace. This type should only be used for attribute values. A given ENTITY value in the list must match the name of an unparsed entity declared elsewhere in the XML document."},
	        {"ENTITY", "a single word", "an XML 1.0 ENTITY type. This type should only be used for attribute values. A given ENTITY value must match the name of an unparsed entity declared elsewhere in the XML document."},
	        {"float", "", "IEEE single-precision 32-bit floating point numbers (IEEE 754-1985). A decimal mantissa optionally followed by \\'E\\' or \\'e\\' followed by an integer exponent. The lexical representation of the mantissa follows the rules for the decimal datatype. The lexical representation of the exponent follows the rules for the integer datatype. The other values in the value space are represented as NaN, INF, 0, -0, -INF."},
	        {"gDay", "", "a Gregorian day that recurs, specifically, a day of the month."},
	        {"gMonth", "", "a Gregorian month that recurs every year."},
	        {"gMonthDay", "", "a Gregorian date that recurs, specifically, a day of the year."},
	        {"gYear", "", "a Gregorian calendar year."},	        
	        {"gYearMonth", "", "a particular Gregorian month in a particular Gregorian year."},
	        {"hexBinary", "any finite sequence of binary octets", "hex-encoded binary data. Any finite sequence of binary octets where each octet is encoded using two hexadecimal digits."},
	        {"ID", "a single word", "the XML 1.0 ID type. This type should only be used for attribute values. A given ID value can only appear once in a given XML document."},
	        {"IDREF", "a single word", "an XML 1.0 IDREF type. This type should only be used for attribute values. A given IDREF value must match an ID value elsewhere in the XML document."},
	        {"IDREFS", "a list of words separated by a single space", "the XML 1.0 IDREFS type, a list of IDREF values separated by whitespace. This type should only be used for attribute values. Each IDREF value in the list must match an ID value elsewhere in the XML document."},
	        {"int", "", "the range of integer values that can be stored in a 32-bit signed field.",
    	"\n  var reg = /^\\-?\\d{1,10}$/"
	    	+"\n  if (!reg.test(input.value) || -2147483648 > Number(input.value) || Number(input.value) > 2147483647)"
	    	+"\n    reason='Input value is not an integer number between -2,147,483,648 and +-2,147,483,647!';"},
	        {"integer", "the infinite set of all integers", "arbitrary integer values.",
    	"\n  var reg = /^(\\+|\\-)?\\d+$/"
	    	+"\n  if (!reg.test(input.value))"
	    	+"\n    reason='Input value is not an integer number!';"},
	        {"language", "language identifier", "natural language identifiers according to RFC 1766."},
	        {"long", "", "the range of integer values that can be stored in a 64-bit signed field.",
    	"\n  var reg = /^(\\+|\\-)?\\d{1,19}$/"
	    	+"\n  if (!reg.test(input.value) || -9223372036854775808 > Number(input.value) || Number(input.value) > 9223372036854775807)"
	    	+"\n    reason='Input value is not an integer number between -9,223,372,036,854,775,808 and +9,223,372,036,854,775,807!';"},
	        {"Name", "a single word", "XML Names, typically used for names of elements and attributes."},
	        {"NCName", "a single word", "XML noncolonized names, typically used for the local names of namespace-qualified elements and attributes; that is, the part after the prefix and the colon."},
	        {"negativeInteger", "", null,
    	"\n  var reg = /^(\\+|\\-)?\\d+$/"
	    	+"\n  if (!reg.test(input.value))"
	    	+"\n    reason='Input value is not an integer number!';"},
	        {"NMTOKEN", "a single word", "the XML 1.0 NMTOKEN type. This type should only be used for attribute values."},
	        {"NMTOKENS", "a list of words separated by a single space", "the XML 1.0 NMTOKENS type, a list of NMTOKEN values separated by whitespace. This type should only be used for attribute values."},
	        {"nonNegativeInteger", "", null,
    	"\n  var reg = /^(\\+|\\-)?\\d+$/"
	    	+"\n  if (!reg.test(input.value))"
	    	+"\n    reason='Input value is not an integer number!';"},
	        {"nonPositiveInteger", "", null,
    	"\n  var reg = /^(\\+|\\-)?\\d+$/"
	    	+"\n  if (!reg.test(input.value))"
	    	+"\n    reason='Input value is not an integer number!';"},
	        {"normalizedString", "a list of words separated by a single space", "strings that have been normalized with respect to whitespace; that is, all carriage return (#xD), line feed (#xA), and tab ( #x9 ) characters have been converted to space (#x20) characters.",
    	"\n  var reg = /\\n|\\r|\\t|\\v|\\f/"
	    	+"\n  if (reg.test(input.value))"
	    	+"\n    reason='Input value is not a normalized string!';"},
	        {"NOTATION", "the set of QNames", "the XML 1.0 NOTATION type."},
	        {"positiveInteger", "", "integer values of 1 or more.",
    	"\n  var reg = /^(\\+|\\-)?\\d+$/"
	    	+"\n  if (!reg.test(input.value))"
	    	+"\n    reason='Input value is not an integer number!';"},
	        {"QName", "[prefix:]localName", "qualified names in XML according to Namespace in XML.",
    	"\n  var reg = /^(\\w+:)?\\w+$/"
	    	+"\n  if (!reg.test(input.value))"
	    	+"\n    reason='Input value is not a valid QName value!';"},
	        {"short", "", "the range of integer values that can be stored in a 16-bit signed field.",
    	"\n  var reg = /^(\\+|\\-)?\\d{1,5}$/"
	    	+"\n  if (!reg.test(input.value) || -32768 > Number(input.value) || Number(input.value) > 32767)"
	    	+"\n    reason='Input value is not an integer number between -32,768 and +32,767!';"},
	        {"string", "a finite-length sequence of ISO-10646 characters", "Unicode character strings (strictly finite sequences of ISO-10646 character values that match the Char production specified in XML 1.0 Recommendation [second edition])."},
	        {"time", "", "an instant in time that recurs each day.",
    	"\n  var reg = /^\\d{2}:\\d{2}:\\d{2}(\\.\\d+)?(Z|(\\+|\\-)\\d{2}(:\\d{2})?)?$/"
		+"\n  if (!reg.test(input.value))"
		+"\n    reason='Input value is not a valid time!';"},
		{"token", "a single word", "\"tokenized\" strings. These are strings in which all preceding or trailing space (#x20) characters have been removed, all carriage return (#xD), line feed (#xA), and tab (#x9) characters have been converted to space characters, and all sequences of two or more space characters have been converted to a single space character.",
    	"\n  var reg = /\\s/"
		    +"\n  if (reg.test(input.value))"
		    +"\n    reason='Input value is not a token!';"},
	        {"unsignedByte", "0 - +255", "the range of integer values that can be stored in an 8-bit unsigned field.",
    	"\n  var reg = /^\\+?\\d{1,3}$/"
	    	+"\n  if (!reg.test(input.value) || 0 > Number(input.value) || Number(input.value) > 255)"
	    	+"\n    reason='Input value is not an integer number between 0 and +255!';"},
	        {"unsignedInt", "", "the range of integer values that can be stored in a 32-bit unsigned field.",
    	"\n  var reg = /^\\+?\\d{1,10}$/"
	    	+"\n  if (!reg.test(input.value) || 0 > Number(input.value) || Number(input.value) > 4294967295)"
	    	+"\n    reason='Input value is not an integer number between 0 and +4,294,967,295!';"},
	        {"unsignedLong", "", "the range of integer values that can be stored in a 64-bit unsigned field.",
    	"\n  var reg = /^\\+?\\d{1,20}$/"
	    	+"\n  if (!reg.test(input.value) || 0 > Number(input.value) || Number(input.value) > 18446744073709551615)"
		+"\n    reason='Input value is not an integer number between 0 and +18,446,744,073,709,551,615!';"},	
	        {"unsignedShort", "", "the range of integer values that can be stored in a 16-bit unsigned field.",
    	"\n  var reg = /^\\+?\\d{1,5}$/"
		+"\n  if (!reg.test(input.value) || 0 > Number(input.value) || Number(input.value) > 65535)"
		+"\n    reason='Input value is not an integer number between 0 and +65,535!';"}
	};
	
	/**
	 * Raw map from type name to its whole row, filled once by the static block and only read
	 * afterwards; a repeated name would keep only the later row.
	 */
	private static Map schemaTypes = new HashMap();
	
	static {
		for (int i = 0; i < typeData.length; i++) {
			String[] typeRow = typeData[i];
			// Keys are the exact, case-sensitive names from column 0, so a lookup for 'Int' finds
			// nothing while 'int' finds its row.
			schemaTypes.put(typeRow[TYPE_NAME], typeRow);
		}		
	}
	
	/**
	 * Emits hints and validators only for the types in usedTypes, which must hold String names or
	 * the cast fails. Unknown names add nothing, and openTypeInfo answers them with 'Unknown
	 * type'. Example: for {"int", "ID"} both get an info entry, but only validate_int is written,
	 * because the ID row has no fourth element.
	 */
	static Text getUsedTypesScript (Set usedTypes) {
		// Opens openTypeInfo and its local info array; the entries are added by the loop and the
		// function body is closed after it.
		StringBuffer out = new StringBuffer("\n\nfunction openTypeInfo (type) {\n  var info = new Array();");
		
		Iterator i = usedTypes.iterator();
		while (i.hasNext()) {
			String typeName = (String)i.next();
			// A null hint comes back for an unknown name or for a row whose long hint is null,
			// such as negativeInteger; that type is then left out of info, so openTypeInfo reports
			// it as unknown.
			String hint = getLongHint(typeName);
			if (hint != null)
				out.append("\n  info['"+typeName+"']='"+hint+"';");
		}
		// Closes openTypeInfo: looks up the requested type, prefixes 'Represents ' to a known
		// hint, and shows the text with window.alert.
		out.append("\n  var text = info[type];\n  if (text == null)\n    text = 'Unknown type';\n  else\n    text = 'Represents '+text;\n  window.alert(text);\n}\n");

		// A fresh iterator is needed because the first loop exhausted the previous one; the
		// validator functions follow the closed openTypeInfo at top level.
		i = usedTypes.iterator();
		while (i.hasNext()) {
			String typeName = (String)i.next();
			String validator = getValidator(typeName);
			if (validator != null) {
				// The function name is built from the type name, giving for example validate_int;
				// reason starts empty, the snippet may set it, and _validateEnd then applies the
				// outcome.
				out.append("\nfunction validate_" + typeName +" (input) {")
				   .append("\n  var reason='';")
				   .append(validator)
				   .append("\n  _validateEnd (input, reason);")
				   .append("\n}")
				   .append("\n");
			}
		}
		// Emitted once, whatever the set holds. It derives the target id by swapping the first
		// character of the input's name attribute for 'o' (name 'iAge' gives id 'oAge'), takes
		// that element's first child through getFirstChild, colours it blue for an empty reason
		// and red otherwise, and puts the reason in its title as a tooltip.
		out.append("\nfunction _validateEnd (input, reason) {"
		    +"\n  id='o'+input.getAttribute('name').substring(1);"
		    +"\n  var td = getFirstChild(document.getElementById(id));"
		    +"\n  if (reason == '') {"
		    +"\n    td.style.color = 'blue';"
		    +"\n  } else {"
		    +"\n    td.style.color = 'red';"
		    +"\n  }"
		    +"\n  td.setAttribute('title', reason);"
		    +"\n}\n\n");

		// Returns the value of setUnEscaped(true) on the new Text, which the method's return type
		// requires to be a Text.
		return new Text(out.toString()).setUnEscaped(true);		  
	}

	
	/**
	 * Shared lookup behind the three getters: a null name, an unknown name or a row too short for
	 * the index all give null rather than an exception. Example: ('ID', VALIDATOR) finds a
	 * three-element row and returns null, while ('int', VALIDATOR) returns its snippet.
	 */
	private static String _getTypeProperty(String typeName, int index) {
		if (typeName == null) 
			return null;
		String[] schemaType = (String[])schemaTypes.get(typeName);
		// Without this length check, index 3 on a three-element row would throw
		// ArrayIndexOutOfBoundsException.
		if (schemaType == null || schemaType.length <= index)
			return null;
		return schemaType[index];		
	}
	
	/**
	 * Can return an empty string rather than null, since many rows, such as int, leave the short
	 * hint blank.
	 */
	static String getShortHint(String typeName) {
		return _getTypeProperty(typeName, SHORT_HINT);
	}
	
	/**
	 * Also null for rows that write the long hint as null, such as nonPositiveInteger, not only
	 * for unknown names.
	 */
	static String getLongHint(String typeName) {
		return _getTypeProperty(typeName, LONG_HINT);
	}

	/**
	 * The snippet begins with a newline and is meant to sit inside a function that has already
	 * declared input and reason, as getUsedTypesScript arranges.
	 */
	static String getValidator(String typeName) {
		return _getTypeProperty(typeName, VALIDATOR);
	}	
}
