package com.ixretia.wasp.management.services.wsdiscovery;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.http.HTTPAddress;
import javax.wsdl.extensions.http.HTTPBinding;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/** Helper class for WSDL handling. */

public class WsdlHelper {

	/** Unknown binding type. */
	public static final int BIND_UNKNOWN = 0x00;

	/** SOAP binding. */
	public static final int BIND_SOAP = 0x01;

	/** RPC/SOAP -- Section 5 encoding. */
	public static final int BIND_SECTION_5 = 0x02;

	/** Document style binding. */
	public static final int BIND_DOC_STYLE_LITERAL = 0x04;

	/** HTTP binding. */
	public static final int BIND_HTTP = 0x08;

	/** Used by HTTP to represent GET method */
	public static final int BIND_HTTP_GET = 0x10;

	/** Used by HTTP to represent POST method */
	public static final int BIND_HTTP_POST = 0x20;

	/** Fetch wsdl directly through the WSDL reader */
	public static final int FETCH_WSDL_WSDLAPI = 1;

	/** Fetch wsdl to DOM document and read the definition from that document */
	public static final int FETCH_WSDL_DOM = 2;

	/**
	 * Service Provider Port Trace Object -- represents all configurations from
	 * the WSDL that provides access (or address) for PortType structure. This
	 * information is a result of navigating the WSDL structure and it is
	 * provided for convenience.
	 */
	public static class WsdlPortTrace {

		public PortType portType;

		public Binding binding;

		public javax.wsdl.Service service;

		public javax.wsdl.Port port;

		public String endpoint;

		/** Binding details: combination of BIND_* values. */
		public int bindDetail = 0;

		/** Object fully filled? */
		public boolean filled = false;

		/**
		 * Check whether port, service, binding and portType are all set.
		 *
		 * @return true if all these fields are filled
		 */
		public boolean isFilled() {
			// Checks only the four structural fields. The endpoint may still be null, and the
			// filled field is neither read nor set here.
			return port != null && service != null && binding != null && portType != null;
		}
	}

	/**
	 * Returns port trace tree for given Definition document and one of its
	 * service port address. If no address is given, the first service port
	 * with a non-empty address is used.
	 *
	 * @param definition
	 *            the definition used for the trace
	 * @param servicePortAddress
	 *            the service port address to get trace for
	 * @return the port tree trace
	 * @throws WsDiscoveryException
	 *             if definition is not provided
	 */
	public static WsdlPortTrace[] wsdlGetPortTypeTree(Definition definition, String servicePortAddress) throws WsDiscoveryException {
		ArrayList result = new ArrayList();

		// get service portTrace from WSDL
		WsdlPortTrace portTrace = wsdlGetServicePort(definition, servicePortAddress, false, false);
		if (!portTrace.isFilled()) {
			return new WsdlPortTrace[] {};
		}

		// Collects every binding in the definition whose port type has the same QName as the port
		// type of the chosen service port. Bindings are keyed by QName, so ports can be matched
		// without comparing object identity.
		Iterator bindings = definition.getBindings().values().iterator();

		// Make map structure (Qname -> Binding) from matched bindings,
		HashMap resultBindings = new HashMap();
		Binding binding;
		while (bindings.hasNext()) {
			binding = (Binding) bindings.next();
			if (binding.getPortType().getQName().equals(portTrace.portType.getQName())) {
				resultBindings.put(binding.getQName(), binding);
			}
		}

		// go through service ports and try to find matching binding
		Iterator ports = portTrace.service.getPorts().values().iterator();
		ArrayList resultPorts = new ArrayList();
		while (ports.hasNext()) {
			Port port = (Port) ports.next();
			// Ports whose binding is not in the collected set are skipped. The result follows the
			// iteration order of the service's port map.
			binding = (Binding) resultBindings.get(port.getBinding().getQName());
			if (binding != null) {
				WsdlPortTrace resultPortTrace = new WsdlPortTrace();
				resultPortTrace.portType = portTrace.portType;
				resultPortTrace.binding = binding;
				resultPortTrace.service = portTrace.service;
				resultPortTrace.port = port;
				resultPortTrace.endpoint = wsdlGetEndpointForPort(port);
				resultPortTrace.bindDetail = wsdlDetermineBindDetails(binding);
				result.add(resultPortTrace);
			}
		}

		// Returns an empty array when no port of the service matches.
		return (WsdlPortTrace[]) result.toArray(new WsdlPortTrace[] {});
	}

	/**
	 * Gets the service port trace structure from WSDL document that matches
	 * required address or first service port found. This method is useful to
	 * get service -> port -> binding and portType X distributed in WSDL with
	 * one method traverse.
	 *
	 * @param definition
	 *            the definition used for the trace
	 * @param servicePortAddress
	 *            the service port address to get trace for
	 * @param multipleServices
	 *            currently not used
	 * @param multipleServicePorts
	 *            currently not used
	 * @return the port trace
	 * @throws WsDiscoveryException
	 *             if definition is not provided
	 */
	public static WsdlPortTrace wsdlGetServicePort(Definition definition, String servicePortAddress, boolean multipleServices, boolean multipleServicePorts)
			throws WsDiscoveryException {
		// Only the definition is checked. A null address means "take any port".
		if (definition == null) {
			throw new WsDiscoveryException("Provided definition is null");
		}

		WsdlPortTrace result = new WsdlPortTrace();

		Iterator services = definition.getServices().values().iterator();

		while (services.hasNext()) { // get a service from services and check
			// its ports
			Service service = (Service) services.next();
			Iterator ports = service.getPorts().values().iterator();
			while (ports.hasNext()) {
				Port port = (Port) ports.next();

				List extensibilityElementsList = port.getExtensibilityElements();
				if (extensibilityElementsList != null && !extensibilityElementsList.isEmpty()) {
					Iterator extensibilityElements = port.getExtensibilityElements().iterator();
					while (extensibilityElements.hasNext()) {
						ExtensibilityElement extensibilityElement = (ExtensibilityElement) extensibilityElements.next();

						String wsdlServicePortAddress = null;
						if (extensibilityElement instanceof SOAPAddress) {
							wsdlServicePortAddress = ((SOAPAddress) extensibilityElement).getLocationURI();
						}
						// HTTP Binding type -- internal structure same as with SOAPAddress
						if (extensibilityElement instanceof HTTPAddress) {
							wsdlServicePortAddress = ((HTTPAddress) extensibilityElement).getLocationURI();
						}
						// Extensibility elements that are neither SOAP nor HTTP addresses are
						// ignored.
						if (wsdlServicePortAddress != null) {
							// With no required address, a port with an empty address is passed
							// over and the search goes on.
							if ((servicePortAddress == null) && (wsdlServicePortAddress.length() != 0)) {
								// no address required; take the first service port with an address
								result.port = port;
								result.service = service;
								result.binding = port.getBinding();
								result.portType = result.binding.getPortType();
								result.endpoint = wsdlServicePortAddress;
								return result;
							}
							// A required address must match exactly, as a case-sensitive string.
							if (wsdlServicePortAddress.equals(servicePortAddress)) {
								// for given service port address
								result.port = port;
								result.service = service;
								result.binding = port.getBinding();
								result.portType = result.binding.getPortType();
								// When a required address is given, the endpoint is set to that
								// requested string.
								result.endpoint = servicePortAddress;
								return result;
							}
						}
					} // while extensibility elements
				}
			} // while > servicePorts iterator
		} // while > services loop
		// When nothing matches, every field is still null and isFilled() returns false.
		return result;
	}

	// --------------------------------------------------------------------------
	// ---------------------- Helper WSDL "TOOLS" -------------------------------
	// --------------------------------------------------------------------------

	/**
	 * Helper function for fetching WSDL to the structure readable through
	 * WsdlApi or DOM.
	 *
	 * @param method
	 *            the method to use for fetching wsdl
	 * @param wsdlUrl
	 *            the URL where to get the WSDL
	 * @return the WSDL definition, or null for an unknown method
	 * @throws WSDLException
	 *             on wsdl parsing
	 * @throws ParserConfigurationException
	 *             on xml configuration problem
	 * @throws SAXException
	 *             on xml parsing
	 * @throws IOException
	 *             if problem with network occurs
	 * @throws FileNotFoundException
	 *             if wsdl URL is null
	 */
	public static Definition fetchWsdl(int method, String wsdlUrl) throws WSDLException, ParserConfigurationException, SAXException, IOException,
			FileNotFoundException {
		Definition definition = null;

		if (wsdlUrl != null) {

			// The factory implementation is selected by class name, and both fetch methods use
			// readers from it.
			WSDLFactory wsdlFactory = WSDLFactory.newInstance("com.garnetor.wsdl.factory.WSDLFactoryImpl");

			WSDLReader wsdlReader = wsdlFactory.newWSDLReader();

			switch (method) {
				case FETCH_WSDL_WSDLAPI:
					// The WSDL reader fetches and parses the URL itself. The null context URI
					// means the URL must be absolute.
					definition = wsdlReader.readWSDL(null, wsdlUrl);
					break;
				case FETCH_WSDL_DOM:
					DocumentBuilderFactory docBuildFact = DocumentBuilderFactory.newInstance();

					// The parser needs to be told that this is a
					// namespace-aware document.
					docBuildFact.setNamespaceAware(true);
					// No validation.
					docBuildFact.setValidating(false);
					// Do not resolve external entities or DTDs.
					docBuildFact.setFeature("http://xml.org/sax/features/external-general-entities", false);
					// JAXP's setFeature throws ParserConfigurationException if the parser does not
					// support one of these features, so the fetch fails instead of loading
					// external content.
					docBuildFact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					docBuildFact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

					DocumentBuilder docBuild = docBuildFact.newDocumentBuilder();

					Document doc = docBuild.parse(wsdlUrl);

					// The URL is passed as the document base URI, so relative imports resolve
					// against it.
					definition = wsdlReader.readWSDL(wsdlUrl, doc);
					break;
			}

			// An unknown method value returns null without reading anything.
			return definition;
		}

		// Reached only for a null URL, so the message always reads "WSDL file null not found."
		throw new FileNotFoundException("WSDL file " + wsdlUrl + " not found.");
	}

	/**
	 * Return string suitable for inclusion in Comment tag from WSDL
	 * documentation tag. So far it is just the value of the first child node
	 * of the given DOM element.
	 */
	public static String wsdlDocumentationElement2String(Element element) {
		String result = null;

		if (element != null) {
			Node textNode = null;
			textNode = element.getFirstChild();
			if (textNode != null) {
				// Only the first child is used. If the documentation starts with a child element,
				// the result is null. If the text is split across several nodes, the result is
				// partial.
				result = element.getFirstChild().getNodeValue();
			}
		}
		return result;
	}

	/**
	 * Returns the endpoint address of the given port, taken from its first
	 * SOAP or HTTP address element.
	 *
	 * May return null.
	 */
	public static String wsdlGetEndpointForPort(Port port) {
		// Returns the first SOAP or HTTP address in element order. An empty location is returned
		// as is, whereas wsdlGetServicePort skips it.
		List extensibilityElementsList = port.getExtensibilityElements();
		if (extensibilityElementsList != null && !extensibilityElementsList.isEmpty()) {
			Iterator extensibilityElements = port.getExtensibilityElements().iterator();
			while (extensibilityElements.hasNext()) {
				ExtensibilityElement extensibilityElement = (ExtensibilityElement) extensibilityElements.next();

				SOAPAddress soapAddress = null;
				if (extensibilityElement instanceof SOAPAddress) {
					soapAddress = (SOAPAddress) extensibilityElement;
					return soapAddress.getLocationURI();
				}

				if (extensibilityElement instanceof HTTPAddress) {
					return ((HTTPAddress) extensibilityElement).getLocationURI();
				}
			} // while > extensibilityElements
		} // if

		return null;
	}


	/**
	 * Determine binding properties for service (like SOAP, Section 5
	 * encoding etc.) and put info in corresponding flags.
	 *
	 * @param binding
	 * @return bitmask with binding desc
	 */
	public static int wsdlDetermineBindDetails(Binding binding) {

		if (binding == null) {
			return BIND_UNKNOWN;
		}

		// The result is one protocol bit ORed with at most one detail bit. For example, SOAP rpc
		// gives 0x01 | 0x02 = 3, and HTTP GET gives 0x08 | 0x10 = 24.
		int protocolBinding = BIND_UNKNOWN; // soap or http
		int protocolBindingDetails = BIND_UNKNOWN; // rpc/doc or GET/POST
		String verb = null;
		String style = null;

		List extensibilityElementsList = binding.getExtensibilityElements();
		if (extensibilityElementsList == null || extensibilityElementsList.isEmpty()) {
			return protocolBinding | protocolBindingDetails;
		}

		Iterator extensibilityElements = binding.getExtensibilityElements().iterator();
		while (extensibilityElements.hasNext()) {
			ExtensibilityElement ee = (ExtensibilityElement) extensibilityElements.next();

			if (ee instanceof SOAPBinding) { // it is SOAP binding
				protocolBinding = BIND_SOAP;

				style = ((SOAPBinding) ee).getStyle();
				if (style != null) {
					// The style is compared case-insensitively. An unknown style leaves only
					// BIND_SOAP set.
					if ("document".equals(style.toLowerCase())) {
						protocolBindingDetails = BIND_DOC_STYLE_LITERAL;
					}
					if ("rpc".equals(style.toLowerCase())) {
						protocolBindingDetails = BIND_SECTION_5;
					}
				}
				// The first SOAP or HTTP binding element decides the result, and any later ones
				// are ignored.
				return protocolBinding | protocolBindingDetails;
			}
			if (ee instanceof HTTPBinding) {
				protocolBinding = BIND_HTTP;

				verb = ((HTTPBinding) ee).getVerb();
				if (verb != null) {
					if ("POST".equals(verb.toUpperCase())) {
						protocolBindingDetails = BIND_HTTP_POST;
					}
					if ("GET".equals(verb.toUpperCase())) {
						protocolBindingDetails = BIND_HTTP_GET;
					}
				}
				return protocolBinding | protocolBindingDetails;
			}

		} // while

		// A binding with neither a SOAP nor an HTTP element yields BIND_UNKNOWN (0).
		return protocolBinding | protocolBindingDetails;
	}

	/**
	 * Removes all bindings and services from the definition.
	 *
	 * @param definition
	 *            the definition to use for filtering
	 * @param portTypeQName
	 *            the port type to filter (not used)
	 * @return the filtered WSDL
	 */
	public static Definition wsdlWhatFilter(Definition definition, javax.xml.namespace.QName portTypeQName) {

		// Filter bindings and services

		Binding[] bindings = (Binding[]) definition.getBindings().values().toArray(new Binding[] {});
		// Removal works over an array copied from the map beforehand, so the definition can change
		// while the loop runs. Port types, messages and types stay.
		if (bindings != null) {
			for (int i = 0; i < bindings.length; i++) {
				definition.removeBinding(bindings[i].getQName());
			}
		}

		Service[] services = (Service[]) definition.getServices().values().toArray(new Service[] {});
		if (services != null) {
			for (int i = 0; i < services.length; i++) {
				definition.removeService(services[i].getQName());
			}
		}

		return definition;
	}

	/**
	 * Keeps only the named port together with its service, binding and port
	 * type in the definition.
	 *
	 * @param definition
	 *            the definition used for the trace
	 * @param bindingQName
	 *            the qname of binding (not used)
	 * @param portName
	 *            the port to filter
	 * @return the filtered WSDL
	 */
	public static Definition wsdlHowWhereFilter(Definition definition, javax.xml.namespace.QName bindingQName, String portName) {

		// A null port name returns the definition untouched, even when the definition itself is
		// null.
		if (portName == null) {
			return definition;
		}

		if (definition == null) {
			throw new WsDiscoveryException("Provided definition is null");
		}

		WsdlPortTrace result = new WsdlPortTrace();

		result.port = null;

		Iterator servicesIterator = definition.getServices().values().iterator();
		while (servicesIterator.hasNext()) {
			Service service = (Service) servicesIterator.next();

			Iterator portIterator = service.getPorts().values().iterator();
			while (portIterator.hasNext()) {
				Port port = (Port) portIterator.next();

				// There is no break. If several services contain a port with this name, the last
				// one iterated is kept.
				if (portName.equals(port.getName())) {
					result.port = port;
					result.service = service;
					result.binding = port.getBinding();
					result.portType = result.binding.getPortType();
				}
			}
		}

		// Nothing has been removed yet, so a missing port leaves the definition unchanged.
		if (result.port == null) {
			throw new WsDiscoveryException("Port '" + portName + "' not found.");
		}

		// Filter bindings and services

		Service[] services = (Service[]) definition.getServices().values().toArray(new Service[] {});
		if (services != null) {
			for (int i = 0; i < services.length; i++) {
				// Services are compared by QName, and only the service owning the port is kept.
				if (!result.service.getQName().equals(services[i].getQName())) {
					definition.removeService(services[i].getQName());
				}
			}
		}

		Port[] ports = (Port[]) result.service.getPorts().values().toArray(new Port[] {});
		Collection portMap = result.service.getPorts().values();
		if (ports != null) {
			for (int i = 0; i < ports.length; i++) {
				// Ports are compared by name within the kept service. All ports of that service
				// except the chosen one are removed.
				if (!result.port.getName().equals(ports[i].getName())) {
					portMap.remove(ports[i]);
				}
			}
		}

		Binding[] bindings = (Binding[]) definition.getBindings().values().toArray(new Binding[] {});
		if (bindings != null) {
			for (int i = 0; i < bindings.length; i++) {
				// Only the chosen port's binding is kept. Bindings used by other, already removed
				// services are removed too.
				if (!result.binding.getQName().equals(bindings[i].getQName())) {
					definition.removeBinding(bindings[i].getQName());
				}
			}
		}

		PortType[] portTypes = (PortType[]) definition.getPortTypes().values().toArray(new PortType[] {});
		if (portTypes != null) {
			for (int i = 0; i < portTypes.length; i++) {
				// Only the port type of the kept binding survives.
				if (!result.portType.getQName().equals(portTypes[i].getQName())) {
					definition.removePortType(portTypes[i].getQName());
				}
			}
		}

		return definition;
	}
}
