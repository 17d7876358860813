package com.ixretia.wasp.management.services.wsdiscovery;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** XML Helper function. */

public class XmlHelper {

	/**
	 * Serializes given element to an indented XML string.
	 *
	 * @param el
	 *            the element to serialize
	 * @return the string representation of given element, or null on error
	 */
	public static String XMLToString(Element el) {
		// A null element gives null instead of an empty string.
		if (el == null) { return null; }

		StringWriter writer = new StringWriter();

		/* Configure output format */
		OutputFormat opf = new OutputFormat("", "", true);
		// The output has no XML declaration, keeps comments, indents by 2 spaces and wraps lines
		// at 70 characters.
		opf.setOmitXMLDeclaration(true);
		opf.setOmitComments(false);
		opf.setIndenting(true);
		opf.setPreserveSpace(false);
		opf.setIndent(2);
		opf.setLineWidth(70);

		XMLSerializer serializer = new XMLSerializer(writer, opf);

		try {
			((BaseMarkupSerializer) serializer).serialize(el);
		} catch (IOException e) {
			// A write failure is reported as null, just like a null input.
			return null;
		}

		return writer.toString();
	}

	/**
	 * Creates XML element from given string.
	 *
	 * @param str
	 *            the string to create XML for
	 * @return the XML element representation of given string, or null on error
	 */
	public static org.w3c.dom.Element stringToXML(String str) {
		try {
			// A null string makes StringReader throw. The catch below turns that into a null
			// result.
			InputSource iS = new InputSource(new StringReader(str));
			// DOM creation
			javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			dbf.setValidating(false);
			// Do not resolve external entities or DTDs.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			org.w3c.dom.Document doc;

			javax.xml.parsers.DocumentBuilder documentBuilder = dbf.newDocumentBuilder();
			doc = documentBuilder.parse(iS);
			return doc.getDocumentElement();

		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Formats an XML using used formatting style.
	 *
	 * @param xmlstr
	 *            the XML to format
	 * @return the formated XML or source string if parsing fails
	 */
	public static String formatXML(String xmlstr) {
		Element el = stringToXML(xmlstr);
		// Input that cannot be parsed, including null, is returned unchanged.
		if (el == null) { return xmlstr; }
		return XMLToString(el);
	}
}
