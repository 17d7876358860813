/*
 * Turns the form submitted from an operation's invocation page into a SOAP request, sends it to
 * the service, and renders an HTML page showing the sent message and then the reply, the exception
 * or a no-result note. process first builds an intermediate Element tree from parameters typed by
 * their first character ('e', 'a', 'n'). It then marks nodes valid from 'c' and 'h' parameters,
 * loads prefix-to-namespace pairs from 'x.' parameters through fillMaps, and converts the valid
 * parts of the tree into the SOAP body with toSOAP. The target and operation come from the
 * p.serviceUrl, p.serviceName, p.portName and p.operationName parameters.
 */
package com.ixretia.web.invocation;

import com.ixretia.wasp.management.console.web.util.wsdl.Constants;
import com.ixretia.wasp.management.console.web.util.wsdl.WsdlHelper;
import com.ixretia.web.invocation.dom.Attribute;
import com.ixretia.web.invocation.dom.Document;
import com.ixretia.web.invocation.dom.Element;
import com.ixretia.web.invocation.dom.NamedNode;
import com.ixretia.web.invocation.dom.Node;
import com.ixretia.web.invocation.dom.Text;
import com.ixretia.web.invocation.utils.DoubleMap;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Set;

import javax.xml.messaging.ProviderConnectionFactory;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.transform.dom.DOMSource;

import org.garnetor.transport.Connection;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.URI;
import org.garnetor.wasp.wsdl.SOAPMethodInfo;
import org.ixretia.wasp.messaging.WaspProviderConnection;
import org.ixretia.wasp.soap.WaspSOAPMessage;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class ResultPage {
    /**
     * Prefix-to-namespace map that fillMaps replaces on every request and toSOAP reads. Because
     * both methods share this instance state, process is synchronized.
     */
    DoubleMap prefixNameSpace;
    /**
     * Every parameter whose name starts with x. contributes one entry. The key is the name with
     * its first Constants.PREF_LENGTH characters removed, and the value is the parameter's value,
     * which is the namespace URI.
     */
    private void fillMaps(URI uri) {
        Set paramNames = uri.getParameterNames();
        prefixNameSpace = new DoubleMap();
        for (Iterator it = paramNames.iterator(); it.hasNext();) {
            String _id = (String) it.next();
            if (_id.startsWith("x.")) {
                String prefix = _id.substring(Constants.PREF_LENGTH);
                String ns = uri.getParameter(_id);
                prefixNameSpace.put(prefix, ns);
            }
        }

    }


    /**
     * Copies the children of root into soap recursively; any node whose isValid is false is
     * skipped together with its subtree. A named Element becomes a child SOAP element that is then
     * recursed into, and a named Attribute becomes a SOAP attribute; both get the namespace looked
     * up by prefix in prefixNameSpace. An Element without a name is transparent, so its children
     * are added to the current soap element, and a Text becomes a text node.
     */
    private void toSOAP(SOAPElement soap, Element root, SOAPFactory sf) throws SOAPException{
        for (Iterator it = root.children();  it.hasNext();){
            Node node = (Node) it.next();
            if (! node.isValid())  continue;
            if (node instanceof NamedNode){
                NamedNode e = (NamedNode)node;
                String key = e.getPrefix();
                String name = e.getName();
                // The literal string "null" is treated like a missing name, so such an element
                // does not appear in the SOAP output but its children still do.
                if (name != null && ! name.equals("null")){
                    // Requires fillMaps to have run first, because prefixNameSpace stays null
                    // until then.
                    String uri = (String) prefixNameSpace.getXy(key);
                    Name soapName = sf.createName(name, key, uri);
                    if (e instanceof Element){
                        SOAPElement element = soap.addChildElement(soapName);
                        toSOAP(element, (Element)e, sf);
                    }else{ // instanceof Attribute
                        soap.addAttribute(soapName, ((Attribute) node).getValue());
                    }
                }else{
                    if (e instanceof Element){
                        toSOAP(soap, (Element) e, sf);
                    }else{
                        // An unnamed non-Element aborts this level: after the message is printed,
                        // the remaining siblings in this call are not converted.
                        System.err.println("Internal error, unexpected situation!");
                        return;
                    }
                }
            }else if (node instanceof Text) {
                Text d = (Text) node;
                soap.addTextNode(d.getValue());
            }else{
                System.err.println("Internal error, unknown instance: " + node);
            }
        }
    }


    /**
     * Synchronized because fillMaps replaces and toSOAP reads the prefixNameSpace field; without
     * the lock, two concurrent calls on one instance could mix each other's namespaces.
     */
    synchronized void process(Connection connection) throws IOException {
        ConsoleRawService.cat.debug("Processing result page...");

        URI uri = connection.getURI();
        OutputMessage message = connection.getOutputMessage();

        // toSOAP walks the children of this root into the SOAP body, never the root itself.
        Element root = new Element();
        Set paramSet = uri.getParameterNames();

        // select
        for (Iterator it = paramSet.iterator(); it.hasNext();){
            String _id = (String)it.next();
            String shortId = _id.substring(Constants.PREF_LENGTH);
            char type = _id.charAt(0);
            String value = uri.getParameter(_id);

            switch (type){
                case 'e': {
                        Element e = root.setDescendant(shortId);

                        // A missing or empty value leaves the element without text, while a
                        // non-empty value adds a Text that is already marked valid.
                        if (value != null && value.length() != 0){
                            e.add(new Text(value).setValid(true));
                        }

                        it.remove();
                        break;
                    }
                case 'a': {
                        root.setDescendantAttribute(shortId, value);
                        it.remove();
                        break;
                    }
                // The value is parsed as a standalone XML document and its DOM is attached under
                // the element at shortId. Any parser or parse failure sends an error page and
                // returns, so nothing is sent to the service.
                case 'n': {
                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        // keep external entities of the submitted fragment from being resolved
                        try {
                            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        } catch (ParserConfigurationException e) {
                            // parser without these features; parse as before
                        }
                        DocumentBuilder db = null;
                        try {
                            db = dbf.newDocumentBuilder();
                        } catch (ParserConfigurationException e) {
                            e.printStackTrace();
                            ErrorPage.create(message, e);
                            return;
                        }
                        org.w3c.dom.Document domDoc = null;
                        try {
                            domDoc = db.parse(new InputSource(new StringReader(value)));
                        } catch (SAXException e) {
                            e.printStackTrace();
                            ErrorPage.create(message, e);
                            return;
                        } catch (IOException e) {
                           e.printStackTrace();
                            ErrorPage.create(message, e);
                            return;
                        }
                        Element e = root.setDescendant(shortId);
                        e.addDomNode(domDoc);
                        it.remove();
                        break;
                    }
                default: break;
            }
        }

        // the include/exclude lists
        for (Iterator it = paramSet.iterator(); it.hasNext();){
            String _id = (String) it.next();
            String shortId = _id.substring(Constants.PREF_LENGTH);
            char type = _id.charAt(0);
            String value = uri.getParameter(_id);

            switch (type) {
            case 'c':
                // A checkbox parameter includes its node only when its value is "on", and the
                // parameter's own name gives the path.
                if (value.equals("on")) {
                    Node node = root.getDescendant(shortId);
                    if (node != null){
                        node.setValid(true);
                    }
                }
                break;
            case 'h':
                // For 'h' the path comes from the value rather than the name, stripped of the same
                // Constants.PREF_LENGTH prefix.
                value = value.substring(Constants.PREF_LENGTH);
                Node node = root.getDescendant(value);
                if (node != null){
                    node.setValid(true);
                }
                break;
            default: break;

            }
        }

        // Must run before toSOAP, which looks up every prefix in prefixNameSpace.
        fillMaps(uri);
        // go on sending
        try {
            MessageFactory factory = MessageFactory.newInstance();
            // The cast requires the SAAJ MessageFactory in use to produce a WaspSOAPMessage, which
            // is what provides setSOAPAction.
            WaspSOAPMessage msg = (WaspSOAPMessage)factory.createMessage();
            SOAPPart soap = ((SOAPMessage)msg).getSOAPPart();
            SOAPEnvelope envelope = soap.getEnvelope();
            SOAPBody body = envelope.getBody();
            SOAPFactory sf = SOAPFactory.newInstance();

            toSOAP(body, root, sf);

            // send
            SOAPMethodInfo method = null;
            String serviceUrl = null;
            String serviceName = null;
            String portName = null;
            String operationName = null;
            WsdlHelper genWsdl = null;
            try {
               // Any failure reading these parameters, loading the WSDL or finding the method
               // yields an error page and no call.
               serviceUrl = ConsoleRawService.getParameterValue(uri, "p.serviceUrl");
               serviceName = ConsoleRawService.getParameterValue(uri, "p.serviceName");
               portName = ConsoleRawService.getParameterValue(uri, "p.portName");
               operationName = ConsoleRawService.getParameterValue(uri, "p.operationName");
               genWsdl = new WsdlHelper(serviceUrl, ConsoleRawService.getServicePath(uri));
               method = genWsdl.getMethodInfo(serviceName, portName, operationName);
            }catch (Exception e){
                ErrorPage.create(message, e);
                return;
            }
            msg.setSOAPAction(method.soapAction);

            ProviderConnectionFactory pcf = ProviderConnectionFactory.newInstance();
            WaspProviderConnection waspProviderConnection = (WaspProviderConnection)pcf.createConnection();
            // The try/finally closes the provider connection whether the page is written or an
            // exception escapes, including an IOException from writing the response.
            try {

            // start HTML page
            Document document = ConsoleRawService.getDocument(ConsoleRawService.getHeadElement(
                   "Result of the HTTP Ixretia Server Invocation Console"
                ));
            Element b;
            // The input message is rendered from the SOAP part's DOMSource before the call, so it
            // appears even when the call fails. The cast requires the part's content to be a
            // DOMSource.
            document.getRoot()
                .add(ConsoleRawService.setLogoStart(b = new Element("body"))
                .add(new Element("div").addAttribute("class", "title").add(new Text("Input message")))
                .add(new Text("Following message was sent to the service " +  serviceUrl))
                .add(document.getFormat().addHighlighRoot(new Element("pre"))
                    .add(new Text("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").setXmlDeclaration(true))
                    .addDomNode(((DOMSource)((SOAPMessage)msg).getSOAPPart().getContent()).getNode())));
            Exception ex = null;
            SOAPMessage result = null;
            // here is the invocation
            try {
                // Exceptions from the call are kept in ex instead of propagating, so the page is
                // still produced. A null result with no exception is reported as No result.
                result = waspProviderConnection.call(msg, serviceUrl);
            }catch(Exception e){
                ex = e;
            }
            if (result != null){
                b.add(new Element("div").addAttribute("class", "title").add(
                        new Text("Output message")))
                    .add(new Text("Following message has been received"))
                    .add(
                        document.getFormat().addHighlighRoot(new Element("pre"))
                            .add(new Text("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").setXmlDeclaration(true))
                            .addDomNode(((DOMSource)result.getSOAPPart().getContent()).getNode())
                        );
            }else{
                if (ex != null){
                    String exceptionName = ex.getClass().getName();
                    String exceptionMessage = ex.getMessage();
                    // Only the exception's class name and message are shown, not its stack trace.
                    b.add(new Element("div").addAttribute("class", "title").add(new Text("Exception")))
                        .add(new Text("Folowing exception has been thrown:"))
                        .add(
                            new Element("pre")
                                .add(
                                    new Text("Name   : " + exceptionName + "\nMessage: " + exceptionMessage)
                                )
                            );
                }else{
                     b.add(new Element("div").addAttribute("class", "title").add(new Text("No result")));
                }
            }

            // Navigation links go to the service list, to the operation list for serviceUrl (in
            // the same p.serviceUrl form as OperationsPage.listServices), and to the invocation
            // form URL that WsdlHelper gives for this operation.
            ConsoleRawService.setLogoEnd(
                b.add(new Element("table").addAttribute("cellspacing", "0").addAttribute("cellpadding", "0").addAttribute("class",
                    "navTable").add(

                    new Element("tbody").add(
                        new Element("tr").add(
                            new Element("td").addAttribute("class", "nav").add(new Text("Return to:")))
                            .add(new Element("td").addAttribute("class", "nav")

                                .add(
                                    new Element("a")
                                        .addAttribute("href", ConsoleRawService.getServicePath(uri))
                                        .add(new Text("Service List")))
                                .add(new Element("br"))
                                .add(
                                    new Element("a")
                                        .addAttribute("href",
                                            ConsoleRawService.getServicePath(uri) + "?" + "p.serviceUrl"
                                            + "=" + serviceUrl)
                                        .add(new Text("Operation List")))
                                .add(new Element("br"))
                                .add(
                                    new Element("a").addAttribute("href",
                                        genWsdl.getMethodUrl(serviceName, portName, operationName)).add(new Text("Operation Invocation")))
                            )
                    )
            )));

            message.setStatusCode(200);
            ((OutputStream) message).write(document.serialize().getBytes("UTF-8"));
            } finally {
                try {
                    // Close failures are only printed, so they never replace a page already
                    // written or an exception already propagating.
                    waspProviderConnection.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (SOAPException e) {
            // A SOAPException raised outside the call itself, such as from building the message,
            // reading its content or opening the provider connection, becomes an error page.
            ErrorPage.create(message, e);
            return;
        }

    }
}
