/*
 * Builds the HTML form page for invoking one web service operation named by URI parameters.
 * process loads the WSDL through WsdlHelper and falls back to the service list, the operation list
 * or an error page when it cannot reach an operation. For each input part it recursively walks the
 * schema with processConstruct, which emits one table row per element, attribute or occurrence and
 * nests tables for attributes and compound types. While it walks, it fills the usedTypes and
 * onLoadBody fields and extends the prefixNameSpace map. Those fields are written into the page
 * only after all parts are processed, and the page is then serialized as UTF-8 with status 200.
 */
package com.ixretia.web.invocation;

import com.garnetor.Namespaces;
import com.garnetor.xml.schema.util.XMLSchemaUtil;
import com.ixretia.wasp.management.console.web.util.wsdl.WsdlHelper;
import com.ixretia.web.invocation.dom.Document;
import com.ixretia.web.invocation.dom.Element;
import com.ixretia.web.invocation.dom.Text;
import com.ixretia.web.invocation.utils.DoubleMap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;

import org.garnetor.transport.Connection;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.URI;
import org.garnetor.wasp.wsdl.SOAPMethodInfo;
import org.garnetor.xml.schema.Attribute;
import org.garnetor.xml.schema.Facet;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.RepeatableSchemaConstruct;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.SimpleTypeFacetsExtension;
import org.garnetor.xml.schema.Type;

/**
 * Helper class creating HTML for console raw page
 *
 */

class InputPage {
  /**
   * Helper class for holding information about subconstruct
   *
   */
  private static class SubConstructProperties {
    /**
     * Minimum occurrence of element
     */
    int minOccurs = 1;
    /**
     * Maximum occurrence of element
     */
    int maxOccurs = 1;
    /**
     * boolean flag indicating whether element is choice
     */
    boolean isChoice = false;
    /**
     * Order of the first subconstruct, after the parent's attributes
     */
    int firstOrder = 0;
  }

  /**
   * Set of used data types
   */
  private Set usedTypes;

  /**
   * JavaScript source collected during one process call: it starts with the focus/blur handlers
   * and the opening of validateOnLoad, then processConstruct appends one validate_ call per
   * validated field.
   */
  private StringBuffer onLoadBody = new StringBuffer();
  /**
   * Direction flag for DoubleMap: the constructor and iterator take it, and the iterator then
   * yields prefixes whose namespaces getXy returns.
   */
  private static final boolean PREFIX_NAME_SPACE = true;
  /**
   * Opposite direction: get(ns, false) looks up the prefix registered for a namespace URI.
   */
  private static final boolean NAME_SPACE_PREFIX = false;
  /**
   * Two-way prefix/namespace map, rebuilt per request from the WSDL namespaces and extended by
   * addNewPrefix while constructs are processed.
   */
  DoubleMap prefixNameSpace;
  /**
   * Shared by every top-level part: minOccurs 1 makes the root row mandatory and isChoice false
   * gives it a checkbox, so this instance must not be modified.
   */
  private static final SubConstructProperties defaultProperties = new SubConstructProperties();

  /**
   * Registers the namespace under a prefix not yet in the map and returns it. It uses the
   * well-known prefix when that prefix is free, otherwise the first free ns<N>.
   */
  private static String addNewPrefix(DoubleMap prefixNameSpace, String nameSpace) {
    String prefix;
    // first try well known name spaces
    prefix = (String) Namespaces.wellKnownNS.get(nameSpace);
    if (prefix != null) {
      if (!prefixNameSpace.containsX(prefix)) {
        prefixNameSpace.put(prefix, nameSpace);
        return prefix;
      }
    }
    // just create new prefix
    int sequenceNum = 0;
    // Tries ns0, ns1 and so on in turn; if ns0 and ns1 are taken, the loop ends with ns2, which is
    // then stored.
    do {
      prefix = "ns" + sequenceNum;
      sequenceNum++;
    } while (prefixNameSpace.containsX(prefix));
    prefixNameSpace.put(prefix, nameSpace);
    return prefix;
  }

  /**
   * Process the data of connection and add HTML input page to OutputMessage
   * @param connection
   * @throws IOException
   */
  void process(Connection connection) throws IOException {
    ConsoleRawService.cat.debug("Processing input page...");
    URI uri = connection.getURI();
    OutputMessage outMessage = connection.getOutputMessage();

    SOAPMethodInfo mi = null;
    WsdlHelper wsdlHelper = null;
    String serviceName = null;
    String portName = null;
    String operationName = null;
    // Only the service URL is read with getParameter; without it no WSDL can be loaded.
    String serviceUrl = uri.getParameter("p.serviceUrl");

    if (serviceUrl == null) {
      OperationsPage.listServices(outMessage, uri);
      return;
    }
    try {
      // If this constructor throws, wsdlHelper stays null and the catch shows a generic error page
      // instead of the operation list.
      wsdlHelper = new WsdlHelper(serviceUrl,
          ConsoleRawService.getServicePath(uri));
      serviceName = ConsoleRawService.getParameterValue(uri, "p.serviceName");
      portName = ConsoleRawService.getParameterValue(uri, "p.portName");
      operationName = ConsoleRawService
          .getParameterValue(uri, "p.operationName");
      // Seeds prefixes from the WSDL definition so the generated field names reuse the document's
      // own prefixes.
      prefixNameSpace = new DoubleMap(wsdlHelper.getDefinition()
          .getNamespaces(), PREFIX_NAME_SPACE);
      mi = wsdlHelper.getMethodInfo(serviceName, portName, operationName);
    } catch (Exception e) {
      // The WSDL loaded but the service, port or operation lookup failed, so the user is offered
      // the operation list to pick again.
      if (wsdlHelper != null) {
        OperationsPage.listOperations(outMessage, serviceUrl, wsdlHelper);
      } else {
        ErrorPage.create(outMessage, e);
      }
      return;
    }
    if (mi == null) {
      ErrorPage.create(outMessage, "Specified operation not found!");
    } else {
      // Reset per request; processConstruct adds every type name it renders so that only their
      // helper scripts are emitted.
      usedTypes = new HashSet();
      Element scriptHead = new Element("script").addAttribute("language",
          "JavaScript").addAttribute("type", "text/javascript").addAttribute(
          "src", "admin/console/invocation/application.js").add(new Text(""));
      // Left empty here and filled after the parts are processed, once usedTypes and onLoadBody
      // are complete.
      Element jsValidators = new Element("script").addAttribute("type",
          "text/javascript").addAttribute("language", "JavaScript");
      Element headElement = ConsoleRawService
          .getHeadElement("HTTP Ixretia Server Invocation Console - "
              + operationName).add(scriptHead).add(jsValidators);
      Document document = ConsoleRawService.getDocument(headElement);
      Element articleTable;
      Element body;
      Element form;
      // The inline assignments keep body, form and articleTable so that rows, hidden prefix inputs
      // and the logo end can be added after this chain. The hidden p.* inputs echo the request
      // parameters so the posted form names the same operation.
      document.getRoot().add(
          ConsoleRawService.setLogoStart(body = new Element("body"))
              .addAttribute("onload", "validateOnLoad()").add(
                  new Element("div").addAttribute("class", "title")
                      .add(new Text("Service URL:"))).add(new Text(serviceUrl))
              .add(
                  new Element("div").addAttribute("class", "title").add(
                      new Text("Operation:"))).add(
                  new Element("table").addAttribute("cellspacing", "0")
                      .addAttribute("cellpadding", "0").addAttribute("class",
                          "listTable").add(
                          new Element("tr").addAttribute("class",
                              "groupListHeader").add(
                              new Element("th").addAttribute("class",
                                  "listHeadCell2").add(new Text("Service")))
                              .add(
                                  new Element("th").addAttribute("class",
                                      "listHeadCell2").add(new Text("Port")))
                              .add(
                                  new Element("th").addAttribute("class",
                                      "listHeadCell2")
                                      .add(new Text("Operation"))).add(
                                  new Element("th").addAttribute("class",
                                      "listHeadCell2").add(new Text("Style")))
                              .add(
                                  new Element("th").addAttribute("class",
                                      "listHeadCell2").add(
                                      new Text("Encoding")))).add(
                          new Element("tr").addAttribute("class", "listEven")
                              .add(
                                  new Element("td").addAttribute("class",
                                      "listCell").add(new Text(serviceName)))
                              .add(
                                  new Element("td").addAttribute("class",
                                      "listCell").add(new Text(portName)))
                              .add(
                                  new Element("td").addAttribute("class",
                                      "listCell").add(new Text(operationName)))
                              .add(
                                  new Element("td").addAttribute("class",
                                      "listCell").add(
                                      new Text(ConsoleRawService
                                          .getMethodStyleText(mi))))
                              .add(
                                  new Element("td").addAttribute("class",
                                      "listCell").add(
                                      new Text(ConsoleRawService
                                          .getMethodEncodingText(mi)))))).add(
              form = new Element("form").addAttribute("method", "post")
                  .addAttribute("action",
                      ConsoleRawService.getServicePath(uri)).add(
                      new Element("input").addAttribute("name", "p.encoding")
                          .addAttribute("type", "hidden").addAttribute("value",
                              "doclit")).add(
                      new Element("input").addAttribute("name", "p.serviceUrl")
                          .addAttribute("type", "hidden").addAttribute("value",
                              uri.getParameter("p.serviceUrl"))).add(
                      new Element("input").addAttribute("name",
                          "p.serviceName").addAttribute("type", "hidden")
                          .addAttribute("value",
                              uri.getParameter("p.serviceName"))).add(
                      new Element("input").addAttribute("name", "p.portName")
                          .addAttribute("type", "hidden").addAttribute("value",
                              uri.getParameter("p.portName"))).add(
                      new Element("input").addAttribute("name",
                          "p.operationName").addAttribute("type", "hidden")
                          .addAttribute("value",
                              uri.getParameter("p.operationName"))).add(
                      articleTable = new Element("table").add(new Text(""))
                          .addAttribute("cellspacing", "0").addAttribute(
                              "cellpadding", "0").addAttribute("class",
                              "formTable")).add(
                      new Element("div").addAttribute("class", "submit").add(
                          new Element("input").addAttribute("tabindex", "1")
                              .addAttribute("type", "submit").addAttribute(
                                  "value", "Perform call").addAttribute("class",
                                  "submit"))))
      );
      // validateOnLoad is left open here; each processed field may append a call inside it, and
      // the function is closed after the loop.
      onLoadBody = new StringBuffer(
          "\nvar oldValue;\n"
              + "function onFocus (input) {\n"
              + "  oldValue = input.value;\n"
              + "}\n"
              + "\n"
              + "function onBlur (input) {\n"
              + "  if (oldValue != input.value)\n"
              + "    selectParentFilters(input);\n"
              + "}\n"
              + "\n"
              + "function validateOnLoad(){"
      );
      SOAPMethodInfo.PartInfo[] parts = mi.parts;
      // i walks all parts while j counts only input parts, so rows get contiguous orders: parts
      // [input, output, input] get orders 0 and 1.
      for (int i = 0, j = 0; i < parts.length; i++) {
        SOAPMethodInfo.PartInfo part = parts[i];

        // only input parts get a form row
        if ((part.partType & 1) > 0) {
          // Bit 1 of partType marks an input part.
          articleTable.add(processPart(part, j++));
        }
      }
      onLoadBody.append("\n}\n");
      // Runs after all parts so prefixes added by addNewPrefix while rendering also get a hidden
      // x.<prefix> input carrying their namespace.
      Iterator itr = prefixNameSpace.iterator(PREFIX_NAME_SPACE);
      while (itr.hasNext()) {
        String pref = (String) itr.next();
        String namespace = (String) prefixNameSpace.getXy(pref);
        form.add(new Element("input").addAttribute("name", "x." + pref)
            .addAttribute("type", "hidden").addAttribute("value", namespace));
      }

      // The script is added unescaped so quotes and operators in the generated JavaScript reach
      // the browser intact; values inside it were already passed through jsString.
      jsValidators.add(TypeHelper.getUsedTypesScript(usedTypes)).add(
          new Text(onLoadBody.toString()).setUnEscaped(true));
      ConsoleRawService.setLogoEnd(body);
      outMessage.setStatusCode(200);
      ((OutputStream) outMessage).write((document.serialize()).getBytes("UTF-8"));
    }
  }

  /**
   * Prefers the part's schema element and falls back to its schema type; renders it as the root
   * with an empty parent name, occurrence index 0 and defaultProperties.
   */
  private Element processPart(SOAPMethodInfo.PartInfo part, int order) {
    Object sc = null;
    sc = part.inSchemaElement;
    if (sc == null) {
      sc = part.inSchemaType;
    }
    return processConstruct((SchemaConstruct) sc, "", order, 0, defaultProperties);
  }

  /**
   * Returns one table row for one occurrence of a construct and recurses into its attributes and
   * subconstructs. textObligatoryName is the parent's unique name, order is the position among
   * siblings (attributes first), and index is the occurrence number.
   */
  private Element processConstruct(SchemaConstruct sCon,
      String textObligatoryName, int order, int index,
      SubConstructProperties conProperties) {
    // Dereferencing first makes name and type come from the referenced declaration, not the
    // reference.
    sCon = XMLSchemaUtil.dereferenceConstruct(sCon);
    QName q = sCon.getName();
    Type type = null;
    String memberPrefix = null;
    // Elements and types submit under "e." field names, attributes under "a.".
    if (sCon instanceof Type) {
      type = (Type) sCon;
      memberPrefix = "e.";
    } else if (sCon instanceof Member) {
      Member m = null;
      m = (Member) sCon;
      type = m.getType();
      memberPrefix = "e.";
    } else if (sCon instanceof Attribute) {
      Attribute m = null;
      m = (Attribute) sCon;
      type = m.getType();
      memberPrefix = "a.";
    }

    int kind = type.getKind();
    String prefix = null;
    String ns = null;
    String identifier = null;
    // An unnamed construct leaves identifier and prefix null, and both flow into uniqueName and
    // the caption as null.
    if (q != null) {
      identifier = q.getLocalPart();
      ns = q.getNamespaceURI();
      prefix = (String) prefixNameSpace.get(ns, NAME_SPACE_PREFIX);
      if (prefix == null) {
        // A namespace first seen here gets a new prefix, which process later emits as a hidden
        // input.
        prefix = addNewPrefix(prefixNameSpace, ns);
      }
    }

    // uniqueName identifies this row and occurrence; it is reused in the o., c., e./a. and n. ids
    // and as the parent name for children.
    String uniqueName = Element.Cypher.code(textObligatoryName, prefix,
        identifier, order, index);
    String typeName;

    // An anonymous type falls back to the construct's local name for hints, validator lookup and
    // usedTypes.
    if (((SchemaConstruct) type).getName() == null) {
      typeName = identifier;
    } else {
      typeName = ((SchemaConstruct) type).getName().getLocalPart();
    }
    usedTypes.add(typeName);
    String shortHint = TypeHelper.getShortHint(typeName);
    if (shortHint == null)
      shortHint = typeName;
    String longHint = TypeHelper.getLongHint(typeName);
    // With a long hint the type name becomes a link that calls openTypeInfo with the
    // jsString-escaped name; otherwise it is plain caption text.
    Element typeTd = longHint != null ? new Element("td").addAttribute("class",
        "caption").add(new Text(identifier + ": ")).add(
        new Element("a").addAttribute("href", "javascript:void(0)")
            .addAttribute("onclick", "openTypeInfo('" + jsString(typeName) + "')").add(
                new Text(typeName))) : new Element("td").addAttribute("class",
        "caption").add(new Text(identifier + ": " + typeName));

    Element checkBoxOrRadio;
    Element td;
    Element newTr = new Element("tr").addAttribute("id",
        "o." + uniqueName).add(typeTd).add(
        new Element("td").addAttribute("class", "action").add(
            checkBoxOrRadio = new Element("input").addAttribute("tabindex", "0")
                .addAttribute("id", "c." + uniqueName))).add(td = new Element("td"));

    // Attributes are rendered first in a nested table, and content then goes into the cell
    // processAttributes returns. shiftedOrder equals the attribute count, so with two attributes
    // the subconstruct orders start at 2.
    PushedElement pushedElement = processAttributes(td, type.getAttributes(), uniqueName);
    int shiftedOrder = pushedElement.size;
    td = pushedElement.newElement;

    // Choice siblings share the radio group "h." plus the parent's unique name; the substring
    // keeps the whole string. Only the sibling whose order equals firstOrder starts checked.
    if (conProperties.isChoice) {
      checkBoxOrRadio.addAttribute("name",
          "h."
              + textObligatoryName.substring(0, textObligatoryName.length()))
          .addAttribute("type", "radio").addAttribute("class", "radio")
          .addAttribute("value", "e." + uniqueName)
          .addAttribute("title", "Select one");
      if (order == conProperties.firstOrder) {
        checkBoxOrRadio.addAttribute("checked", "checked");
      }
    } else {
      checkBoxOrRadio.addAttribute("name",
          "c." + uniqueName).addAttribute("type",
          "checkbox").addAttribute("class", "checkbox");
      // Occurrences below minOccurs are pre-checked and marked mandatory: with minOccurs 2,
      // indexes 0 and 1 are mandatory and 2 is optional.
      if (index < conProperties.minOccurs) {
        checkBoxOrRadio.addAttribute("checked", "checked").addAttribute(
            "onclick", "readonlyRadio(this)").addAttribute("title",
            "Mandatory parameter");
      } else {
        checkBoxOrRadio.addAttribute("title", "Optional parameter");
      }
    }

    switch (kind) {
    // simple values
    case Type.SIMPLE_BUILTIN:
    case Type.SIMPLE_RESTRICTION:
      // A type with a validator is validated on page load through the appended call and on each
      // keyup.
      String validationMethodName = TypeHelper.getValidator(typeName);
      if (validationMethodName != null) {
        onLoadBody
            .append("\n  " + "validate_" + typeName + "(document.getElementById('"
                + jsString(memberPrefix + uniqueName) + "'));");
      }
      Element input;
      td.addAttribute("class", "value").add(
          input = new Element("input").addAttribute("id",
              memberPrefix + uniqueName).addAttribute("name",
              memberPrefix + uniqueName).addAttribute("type", "text")
              .addAttribute("class", "text").addAttribute("tabindex", "1")
              .addAttribute("onfocus", "onFocus(this)").addAttribute("onblur",
                  "onBlur(this)").addAttribute("title", shortHint));
      if (validationMethodName != null) {
        input.addAttribute("onkeyup", "validate_" + typeName + "(this)");
      }
      return newTr;
    // compound types
    case Type.SIMPLE_UNION:
    case Type.COMPLEX_SEQUENCE:
    case Type.COMPLEX_ALL:
    case Type.COMPLEX_CHOICE:
      SchemaConstruct[] subConstructs = type.getSubconstructs();
      // With no subconstructs the row keeps an empty value cell.
      if (subConstructs == null) {
        return newTr;
      }
      Element tbody = null;
      // The nested table is created only when there is something to put in it; with zero
      // subconstructs the loop below never touches the null tbody.
      if (subConstructs.length > 0) {
        td.addAttribute("class", "form").add(
            new Element("table").addAttribute("cellspacing", "0")
                .addAttribute("cellpadding", "0").addAttribute("class",
                    "formTable").add(tbody = new Element("tbody")));
      }
      for (int j = 0; j < subConstructs.length; ++j) {
        SubConstructProperties subProperties = new SubConstructProperties();
        SchemaConstruct subCon = subConstructs[j];
        // A subconstruct without occurrence bounds ends rendering of this construct; later
        // siblings are not rendered.
        if (!(subCon instanceof RepeatableSchemaConstruct)) {
          td.add(new Text("Subconstruct not an instance Member: " + subCon));
          return newTr;                    
        }
        RepeatableSchemaConstruct subCons = (RepeatableSchemaConstruct) subCon;
        subProperties.minOccurs = subCons.getMinOccurs();
        subProperties.maxOccurs = subCons.getMaxOccurs();
        // Children of a choice or union are rendered as radio buttons in one group.
        subProperties.isChoice = kind == Type.COMPLEX_CHOICE || kind == Type.SIMPLE_UNION;
        subProperties.firstOrder = shiftedOrder;
        // maxOccurs -1 means unbounded: max(minOccurs, 1) rows are rendered, plus an Add a line
        // button holding the last rendered index. With minOccurs 0 that is one row and index "0";
        // with minOccurs 3, rows 0 to 2 and index "2".
        if (subProperties.maxOccurs == -1) {
          int minNum = subProperties.minOccurs == 0 ? 1
              : subProperties.minOccurs;
          int i = 0;
          for (i = 0; i < minNum; i++) {
            tbody.add(processConstruct(subCons, uniqueName, j + shiftedOrder, i,
                subProperties));
          }
          tbody.add(new Element("tr").add(
              new Element("td").addAttribute("class", "control").add(
                  new Element("input").addAttribute("tabindex", "1")
                      .addAttribute("type", "button").addAttribute("class",
                          "button").addAttribute("value", "Add a line")
                      .addAttribute("title", "Adds one line to the bottom")
                      .addAttribute("index", String.valueOf(i - 1))
                      .addAttribute("onclick", "addLine(this)"))));
        } else {
          // For bounded counts every allowed occurrence is rendered up front: with min 1 and max
          // 3, one mandatory row and two optional ones.
          for (int i = 0; i < subProperties.maxOccurs; i++) {
            tbody.add(processConstruct(subCons, uniqueName, j + shiftedOrder, i,
                subProperties));
          }
        }
      }
      return newTr;
    // enumeration
    case Type.SIMPLE_ENUMERATION:
      // Only enumerations restricting the built-in XML Schema string type become a select box;
      // other cases show a message instead.
      if (type.getBaseType().getKind() != Type.SIMPLE_BUILTIN) {
        td.add(new Text("Non-primitive enumeration: " + kind));
        return newTr;
      }
      if (!((SchemaConstruct) type.getBaseType()).getName().equals(
          new QName("http://www.w3.org/2001/XMLSchema", "string"))) {
        td.add(new Text("Non-string enumeration: "
            + ((SchemaConstruct) type.getBaseType()).getName()));
        return newTr;
      }

      Element select = null;
      td.addAttribute("class", "value").add(
          select = new Element("select").addAttribute("class", "select")
              .addAttribute("id", memberPrefix + uniqueName).addAttribute(
                  "name", memberPrefix + uniqueName).addAttribute("tabindex",
                  "1").addAttribute("onfocus", "onFocus(this)").addAttribute(
                  "onblur", "onBlur(this)").addAttribute("title", shortHint));
      // One option per enumeration facet, in the order the facet list iterates.
      Iterator itr = ((SimpleTypeFacetsExtension) type.getExtension(
          "SimpleTypeFacetsExtension")).getFacets("enumeration").iterator();
      while (itr.hasNext()) {
        Facet.Enumeration enumer = (Facet.Enumeration) itr.next();
        select.add(new Element("option").add(new Text(((Facet) enumer).getValue())));
      }
      return newTr;
    // any content
    case Type.ANY:
      // Free-form content is entered as raw XML in a textarea under an "n." name, prefilled with a
      // wrapper element.
      td.addAttribute("class", "value").add(
          new Element("textarea").addAttribute("class", "textarea").addAttribute(
              "id", "n." + uniqueName).addAttribute(
              "name", "n." + uniqueName).addAttribute(
              "tabindex", "1").addAttribute("onfocus", "onFocus(this)")
              .addAttribute("onblur", "onBlur(this)").addAttribute("title", shortHint).add(
              new Text("<anything>\n\n</anything>")));
      return newTr;
    default:
      td.add(new Text("Unknown: " + kind));
      return newTr;
    }
  }
  
  /**
   * Escapes a value for use inside a single-quoted JavaScript string in HTML. Quotes and
   * backslashes get backslash escapes, and <, > and & become \x escapes so they cannot close a
   * script or start an entity. O'Neil becomes O\'Neil, and null becomes the text "null".
   */
  private static String jsString(String s) {
    if (s == null) {
      return String.valueOf(s);
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
      case '\\': sb.append("\\\\"); break;
      case '\'': sb.append("\\'"); break;
      case '"': sb.append("\\\""); break;
      case '<': sb.append("\\x3c"); break;
      case '>': sb.append("\\x3e"); break;
      case '&': sb.append("\\x26"); break;
      case '\n': sb.append("\\n"); break;
      case '\r': sb.append("\\r"); break;
      default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Pairs the number of attribute rows with the cell into which the construct's remaining content
   * must go.
   */
  private class PushedElement {
    public PushedElement(int size, Element newElement) {
      this.size = size;
      this.newElement = newElement;
    }
    private int size;
    private Element newElement;
  }
  
  /**
   * With attributes, turns td into a form cell holding a nested table with one row per attribute:
   * order i, index 0, and bounds read from the attribute's type. Without attributes it returns td
   * unchanged with a count of 0.
   */
  private PushedElement processAttributes(Element td,
      Attribute[] attributes, String uniqueName) {
    if (attributes != null && attributes.length > 0) {      
      Element tbody = null;
      td.addAttribute("class", "form").add(
          new Element("table").addAttribute("cellspacing", "0")
              .addAttribute("cellpadding", "0").addAttribute("class",
                  "formTable").add(tbody = new Element("tbody")));
      for (int i = 0; i < attributes.length; ++i) {
        Attribute attribute = attributes[i];
        attribute = XMLSchemaUtil.dereferenceAttribute(attribute);
        SubConstructProperties subProperties = new SubConstructProperties();
        subProperties.minOccurs = ((RepeatableSchemaConstruct) attribute.getType()).getMinOccurs();
        subProperties.maxOccurs = ((RepeatableSchemaConstruct) attribute.getType()).getMaxOccurs();
        tbody.add(processConstruct(attribute, uniqueName,
            i, 0, subProperties));
      }
      Element newTd;
      // A final row with two empty cells places the returned third cell under the attributes'
      // value column, so the content lines up with their inputs.
      tbody.add(new Element("tr").add(new Element("td")).add(
          new Element("td")).add(newTd = new Element("td")));
      return new PushedElement(attributes.length, newTd);
    } else {
      return new PushedElement(0, td);
    }
  }
}
