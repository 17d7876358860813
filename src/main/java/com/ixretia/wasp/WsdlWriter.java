/*
 * Generates a WSDL 1.1 document as a string by reflecting over a class's public methods, one
 * operation per method. The three-argument write() uses RPC style, and the four-argument one
 * chooses document style when its flag is set. For each method, four buffers collect the message
 * entries, the portType operations, the binding operations and, in document style only, the schema
 * elements. The buffers are then spliced into a fixed template. SoapCodec supplies the target
 * namespace and maps each Java parameter or return type to its schema type.
 */
package com.ixretia.wasp;

import java.lang.reflect.Method;

import com.ixretia.wasp.webservice.SoapCodec;

/**
 * Writes the WSDL (RPC style, literal) of a service class: one operation a public method, the
 * arguments as parts <code>arg0</code>, <code>arg1</code>, ... and the result as
 * <code>return</code>. In document style (literal, wrapped) each message is one element, named
 * after the operation (<code>op</code>, <code>opResponse</code>), holding the same
 * <code>arg0</code>, ... or <code>return</code> elements: the same request and answer.
 */
public final class WsdlWriter {

    /**
     * The style a service's section asks for: <code>style="document"</code>, else rpc.
     */
    public interface StyleConfig {

        public String getStyle();
    }

    /**
     * Only the static write methods are used, so no instances are created.
     */
    private WsdlWriter() {
    }

    /**
     * Delegates with document set to false, so the result is RPC style with typed parts.
     */
    public static String write(Class type, String path, String address) {
        return write(type, path, address, false);
    }

    public static String write(Class type, String path, String address, boolean document) {
        // The service name is the last path segment, so "/ws/Calc" gives "Calc". A path without a
        // slash is used whole, since lastIndexOf returns -1 and the substring starts at 0. A path
        // ending in "/" yields an empty name, which the next line replaces.
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.length() == 0) {
            name = "Service";
        }
        StringBuffer messages = new StringBuffer();
        StringBuffer portType = new StringBuffer();
        StringBuffer binding = new StringBuffer();
        StringBuffer elements = new StringBuffer();
        // getMethods returns public methods including inherited ones, in an order the JDK does not
        // specify, so the operation order in the WSDL is not fixed.
        Method[] methods = type.getMethods();
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            // Skips toString, hashCode and the other Object methods so they do not become
            // operations.
            if (method.getDeclaringClass() == Object.class) {
                continue;
            }
            String op = method.getName();
            Class[] parameters = method.getParameterTypes();
            messages.append("  <message name=\"").append(op).append("Request\">\n");
            if (document) {
                // In document style the request message has one part named "parameters" that
                // points at the element named after the operation. That element is opened here and
                // closed once the argument elements are added.
                messages.append("    <part name=\"parameters\" element=\"tns:").append(op).append("\"/>\n");
                elements.append("      <xsd:element name=\"").append(op).append("\"><xsd:complexType><xsd:sequence>\n");
            }
            // Arguments are named by position, so the third parameter becomes arg2 whatever its
            // Java name.
            for (int p = 0; p < parameters.length; p++) {
                if (document) {
                    elements.append("        <xsd:element name=\"arg").append(p).append("\" type=\"")
                            .append(SoapCodec.schemaType(parameters[p])).append("\"/>\n");
                } else {
                    messages.append("    <part name=\"arg").append(p).append("\" type=\"")
                            .append(SoapCodec.schemaType(parameters[p])).append("\"/>\n");
                }
            }
            messages.append("  </message>\n");
            messages.append("  <message name=\"").append(op).append("Response\">\n");
            if (document) {
                messages.append("    <part name=\"parameters\" element=\"tns:").append(op).append("Response\"/>\n");
                // Closes the request element and opens the response element, named op +
                // "Response".
                elements.append("      </xsd:sequence></xsd:complexType></xsd:element>\n")
                        .append("      <xsd:element name=\"").append(op).append("Response\"><xsd:complexType><xsd:sequence>\n");
                // A void method gets an empty sequence in document style and, in RPC style, a
                // response message with no parts.
                if (method.getReturnType() != void.class) {
                    elements.append("        <xsd:element name=\"return\" type=\"")
                            .append(SoapCodec.schemaType(method.getReturnType())).append("\"/>\n");
                }
                elements.append("      </xsd:sequence></xsd:complexType></xsd:element>\n");
            } else if (method.getReturnType() != void.class) {
                messages.append("    <part name=\"return\" type=\"")
                        .append(SoapCodec.schemaType(method.getReturnType())).append("\"/>\n");
            }
            messages.append("  </message>\n");
            portType.append("    <operation name=\"").append(op).append("\">\n")
                    .append("      <input message=\"tns:").append(op).append("Request\"/>\n")
                    .append("      <output message=\"tns:").append(op).append("Response\"/>\n")
                    .append("    </operation>\n");
            // Every operation gets an empty soapAction. Only RPC style puts the namespace on
            // soap:body, because in document style the elements take their namespace from the
            // schema.
            binding.append("    <operation name=\"").append(op).append("\">\n")
                   .append("      <soap:operation soapAction=\"\"/>\n")
                   .append("      <input><soap:body use=\"literal\"").append(document ? "" : " namespace=\"" + SoapCodec.NAMESPACE + "\"")
                   .append("/></input>\n")
                   .append("      <output><soap:body use=\"literal\"").append(document ? "" : " namespace=\"" + SoapCodec.NAMESPACE + "\"")
                   .append("/></output>\n")
                   .append("    </operation>\n");
        }
        // The types section appears only in document style. elementFormDefault="qualified" puts
        // the nested arg and return elements in the target namespace as well. The name derived
        // above is reused for the portType, binding, service and port.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<definitions name=\"" + name + "\" targetNamespace=\"" + SoapCodec.NAMESPACE + "\"\n"
            + "    xmlns=\"http://schemas.xmlsoap.org/wsdl/\"\n"
            + "    xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\"\n"
            + "    xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"\n"
            + "    xmlns:tns=\"" + SoapCodec.NAMESPACE + "\">\n"
            + (document ? "  <types>\n    <xsd:schema targetNamespace=\"" + SoapCodec.NAMESPACE
                          + "\" elementFormDefault=\"qualified\">\n" + elements + "    </xsd:schema>\n  </types>\n" : "")
            + messages
            + "  <portType name=\"" + name + "PortType\">\n" + portType + "  </portType>\n"
            + "  <binding name=\"" + name + "Binding\" type=\"tns:" + name + "PortType\">\n"
            + "    <soap:binding style=\"" + (document ? "document" : "rpc") + "\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>\n"
            + binding + "  </binding>\n"
            + "  <service name=\"" + name + "\">\n"
            + "    <port name=\"" + name + "Port\" binding=\"tns:" + name + "Binding\">\n"
            + "      <soap:address location=\"" + address + "\"/>\n"
            + "    </port>\n"
            + "  </service>\n"
            + "</definitions>\n";
    }
}
