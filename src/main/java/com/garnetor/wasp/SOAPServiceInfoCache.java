/*
 * Turns a WSDL definition fetched through WSDLRepository into one SOAPServiceInfo per service.
 * First, every schema in the types section is loaded into two maps, one of named types and one of
 * named elements, which all operations share when their message parts are resolved. Services are
 * then walked port by port, so a service can end with an empty port array. Each kept port gets one
 * SOAPMethodInfo per binding operation, built by method and addParts, and takes its SOAP address
 * as its location when it has one.
 */
package com.garnetor.wasp;

import com.garnetor.xml.schema.util.XMLSchemaUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.xml.namespace.QName;

import org.garnetor.wasp.wsdl.SOAPMethodInfo;
import org.garnetor.wasp.wsdl.SOAPPortInfo;
import org.garnetor.wasp.wsdl.SOAPServiceInfo;
import org.garnetor.wasp.wsdl.WSDLRepository;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.SchemaException;
import org.w3c.dom.Element;

/**
 * The SOAP services a WSDL document describes: its services, their SOAP ports and the
 * operations of their bindings, with the schema constructs of the message parts (from the
 * schemas in its types section and the built-in types). The document is read on each call, as a
 * service's WSDL changes when packages are deployed.
 */
public final class SOAPServiceInfoCache {

    private SOAPServiceInfoCache() {
    }

    public static SOAPServiceInfo[] getServiceInfos(String wsdlUrl) throws Exception {
        Definition definition = new WSDLRepository().getDefinition(wsdlUrl);
        Map types = new HashMap();
        Map elements = new HashMap();
        // A definition without a types section leaves both maps empty, so any part that names an
        // element then fails in addParts.
        if (definition.getTypes() != null) {
            for (Iterator it = definition.getTypes().getExtensibilityElements().iterator(); it.hasNext();) {
                Object schema = it.next();
                // Schemas arrive either as the WSDL4J Schema extension or as an unknown extension
                // wrapping the DOM element; any other extension yields null and is skipped.
                Element element = schema instanceof Schema ? ((Schema) schema).getElement()
                    : schema instanceof UnknownExtensibilityElement ? ((UnknownExtensibilityElement) schema).getElement() : null;
                if (element != null) {
                    XMLSchemaUtil.load(element, types, elements);
                }
            }
        }
        List services = new ArrayList();
        for (Iterator s = definition.getServices().values().iterator(); s.hasNext();) {
            Service service = (Service) s.next();
            List ports = new ArrayList();
            for (Iterator p = service.getPorts().values().iterator(); p.hasNext();) {
                Port port = (Port) p.next();
                Binding binding = port.getBinding();
                // A port with no binding, or with a binding that lacks a soap:binding, is skipped
                // rather than failing; this test also keeps the later getBindingOperations call
                // off a null binding.
                SOAPBinding soapBinding = binding == null ? null
                    : (SOAPBinding) find(binding.getExtensibilityElements(), SOAPBinding.class);
                if (soapBinding == null) {
                    continue;
                }
                // The address is optional: without a soap:address the port info gets a null
                // location.
                SOAPAddress address = (SOAPAddress) find(port.getExtensibilityElements(), SOAPAddress.class);
                List methods = new ArrayList();
                for (Iterator o = binding.getBindingOperations().iterator(); o.hasNext();) {
                    // The binding's style is passed down as the fallback for operations that do
                    // not set their own.
                    methods.add(method((BindingOperation) o.next(), soapBinding.getStyle(), types, elements));
                }
                ports.add(new SOAPPortInfo(port.getName(), address == null ? null : address.getLocationURI(),
                                           (SOAPMethodInfo[]) methods.toArray(new SOAPMethodInfo[methods.size()])));
            }
            services.add(new SOAPServiceInfo(service.getQName(),
                                             (SOAPPortInfo[]) ports.toArray(new SOAPPortInfo[ports.size()])));
        }
        return (SOAPServiceInfo[]) services.toArray(new SOAPServiceInfo[services.size()]);
    }

    /**
     * Returns the first extension that is an instance of the class, or null for a null or empty
     * list or when nothing matches; later matches are ignored.
     */
    private static Object find(List extensions, Class type) {
        for (int i = 0; extensions != null && i < extensions.size(); i++) {
            if (type.isInstance(extensions.get(i))) {
                return extensions.get(i);
            }
        }
        return null;
    }

    /**
     * The operation's style (its own, else the binding's, else document), request encoding and
     * parts.
     */
    private static SOAPMethodInfo method(BindingOperation operation, String bindingStyle, Map types, Map elements)
        throws SchemaException {
        SOAPMethodInfo method = new SOAPMethodInfo();
        method.operationName = operation.getName();
        SOAPOperation soapOperation = (SOAPOperation) find(operation.getExtensibilityElements(), SOAPOperation.class);
        // Example: with no soap:operation and binding style rpc, the style is rpc; when both are
        // null, the style is null, which the next line treats as document.
        String style = soapOperation == null || soapOperation.getStyle() == null ? bindingStyle : soapOperation.getStyle();
        method.rpcOperation = "rpc".equals(style);
        method.soapAction = soapOperation == null ? null : soapOperation.getSoapActionURI();
        BindingInput input = operation.getBindingInput();
        SOAPBody body = input == null ? null : (SOAPBody) find(input.getExtensibilityElements(), SOAPBody.class);
        // The request encoding is set only for use="encoded", so a literal or absent soap:body
        // leaves it unset; the first listed encoding style wins, and an empty list falls back to
        // SOAP encoding.
        if (body != null && "encoded".equals(body.getUse())) {
            List styles = body.getEncodingStyles();
            method.requestMessageEncodingURI = styles == null || styles.isEmpty()
                ? XMLSchemaUtil.SOAPENC : (String) styles.get(0);
        }
        List parts = new ArrayList();
        Input in = operation.getOperation().getInput();
        Output out = operation.getOperation().getOutput();
        // Input parts are added before output parts, so in the array every IN part precedes every
        // OUT part; an operation without output adds nothing more.
        addParts(parts, in == null ? null : in.getMessage(), SOAPMethodInfo.PartInfo.IN, types, elements);
        addParts(parts, out == null ? null : out.getMessage(), SOAPMethodInfo.PartInfo.OUT, types, elements);
        method.parts = (SOAPMethodInfo.PartInfo[]) parts.toArray(new SOAPMethodInfo.PartInfo[parts.size()]);
        return method;
    }

    private static void addParts(List parts, Message message, int partType, Map types, Map elements)
        throws SchemaException {
        if (message == null) {
            return;
        }
        // Parts are taken in the message's declared order.
        for (Iterator it = message.getOrderedParts(null).iterator(); it.hasNext();) {
            Part part = (Part) it.next();
            SOAPMethodInfo.PartInfo info = new SOAPMethodInfo.PartInfo();
            info.partName = part.getName();
            info.partType = partType;
            // A part names either an element or a type. An element must have been loaded from the
            // types section, or the whole call fails with SchemaException; a type is resolved by
            // XMLSchemaUtil.
            if (part.getElementName() != null) {
                QName name = part.getElementName();
                info.inSchemaElement = (Member) elements.get(name);
                if (info.inSchemaElement == null) {
                    throw new SchemaException("No schema element " + name);
                }
            } else {
                info.inSchemaType = XMLSchemaUtil.getSchemaType(types, part.getTypeName());
            }
            parts.add(info);
        }
    }
}
