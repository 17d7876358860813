/*
 * Renders the two HTML listing pages of the invocation console and writes them to an
 * OutputMessage. listServices builds a table of endpoints from the Registry, and each row links
 * back to the console with a p.serviceUrl parameter. listOperations builds a table of the
 * operations a WsdlHelper reports for one service URL, and links the document/literal ones to
 * their invocation form. Both methods build the page through ConsoleRawService helpers and append
 * rows in a loop. Each then closes the logo frame with setLogoEnd and sends status 200 with the
 * serialized page as UTF-8 bytes.
 */
package com.ixretia.web.invocation;

import com.ixretia.wasp.management.console.web.util.wsdl.WsdlHelper;
import com.ixretia.web.invocation.dom.Document;
import com.ixretia.web.invocation.dom.Element;
import com.ixretia.web.invocation.dom.Text;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.URI;
import org.garnetor.wasp.wsdl.SOAPMethodInfo;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceEndpoint;

public class OperationsPage {
    /**
     * Emits one table row per entry of genWsdl.getMethodUrls(), in that collection's iteration
     * order. Each entry is a String[] indexed by WsdlHelper's SERVICE_NAME, PORT_NAME, METHOD_NAME
     * and SERVICE_URL constants, and the SERVICE_URL entry becomes the link target of the
     * operation cell.
     */
    static void listOperations(OutputMessage message, String serviceUrl, WsdlHelper genWsdl) throws IOException {
        Document document = ConsoleRawService.getDocument(ConsoleRawService.getHeadElement(
                "Operations at HTTP Ixretia Server Invocation Console"
            ));
        // table and body are captured during the chained build so that rows, and later the WSDL
        // paragraph, can be appended after the header row exists.
        Element table, body;
        document.getRoot()
            .add(body = ConsoleRawService.setLogoStart(new Element("body"))
                .add(new Element("div").addAttribute("class", "title").add(new Text("Service URL:"))).add(new Text(serviceUrl)).add(new Element("br"))
                .add(
                    new Element("div").addAttribute("class", "title").add(new Text("Operations:")))
                .add(table = new Element("table").addAttribute("cellspacing", "0").addAttribute("cellpadding", "0").addAttribute("class",
                    "listTable").add(
                    new Element("tr").addAttribute("class", "groupListHeader")

                        .add(new Element("th").addAttribute("class", "listHeadCell2").add(new Text("Service")))
                        .add(new Element("th").addAttribute("class", "listHeadCell2").add(new Text("Port")))
                        .add(new Element("th").addAttribute("class", "listHeadCell2").add(new Text("Operation")))
                        .add(new Element("th").addAttribute("class", "listHeadCell2").add(new Text("Style")))
                        .add(new Element("th").addAttribute("class", "listHeadCell2").add(new Text("Encoding")))))
                );



        int count = 0;
        for (Iterator it = genWsdl.getMethodUrls().iterator(); it.hasNext();){
            String[] methodID = (String[])it.next();
            String serviceName = methodID[WsdlHelper.SERVICE_NAME];
            String portName = methodID[WsdlHelper.PORT_NAME];
            String operationName = methodID[WsdlHelper.METHOD_NAME];
            // The method info drives both the link decision and the Style and Encoding columns
            // rendered by ConsoleRawService.
            SOAPMethodInfo method = genWsdl.getMethodInfo(serviceName, portName, operationName);
            // Row style alternates on a running count: count 0 gives listEven, 1 gives listOdd and
            // 2 gives listEven again, so the first data row is always styled even.
            String evenOrOdd = (count++ & 1) == 0? "listEven": "listOdd";
            // only document/literal operations get a link to the invocation form
            boolean docLit = !method.rpcOperation && method.requestMessageEncodingURI == null;

            table.add(
                new Element("tr").addAttribute("class", evenOrOdd)
                    .add(new Element("td").addAttribute("class", "listCell").add(new Text(serviceName)))
                    .add(new Element("td").addAttribute("class", "listCell").add(new Text(portName)))
                    .add(new Element("td").addAttribute("class", "listCell").add(docLit?
                        new Element("a").addAttribute("href", methodID[WsdlHelper.SERVICE_URL]).add(new Text(operationName)):
                        new Text(operationName)
                        ))
                    .add(new Element("td").addAttribute("class", "listCell").add(new Text(ConsoleRawService.getMethodStyleText(method))))
                    .add(new Element("td").addAttribute("class", "listCell").add(new Text(ConsoleRawService.getMethodEncodingText(method))))
            );

        }

        // The WSDL link is the service URL with /wsdl appended, e.g. a serviceUrl ending in /calc
        // links to .../calc/wsdl. setLogoEnd then closes the frame that setLogoStart opened on the
        // same body.
        ConsoleRawService.setLogoEnd(
                body.add(new Element("p")
                        .add(new Text("The service description in WSDL format can be seen "))
                        .add(new Element("a").addAttribute("href", serviceUrl + "/wsdl").add(new Text("here"))))
        );

        // The cast requires the OutputMessage implementation to also be an OutputStream; otherwise
        // a ClassCastException ends the request before any page bytes are written.
        message.setStatusCode(200);
        ((OutputStream) message).write(document.serialize().getBytes("UTF-8"));
    }

    static void listServices(OutputMessage message, URI uri) throws IOException {
        Document document = ConsoleRawService.getDocument(ConsoleRawService.getHeadElement(
                "Services at HTTP Ixretia Server Invocation Console"
            ));
        Element table, body;
        // serviceUrl is the server host taken from the request URI, and each endpoint path is
        // appended to it to form that endpoint's URL.
        String serviceUrl = ConsoleRawService.getServiceHost(uri);
        document.getRoot()
            .add(ConsoleRawService.setLogoStart(body = new Element("body"))
                .add(new Element("div").addAttribute("class", "title").add(new Text("Ixretia Server URL:"))).add(new Text(serviceUrl)).add(new Element("br"))
                .add(
                    new Element("div").addAttribute("class", "title").add(new Text("Services:")))
                .add(table = new Element("table").addAttribute("cellspacing", "0").addAttribute("cellpadding", "0").addAttribute("class",
                    "listTable").add(
                    new Element("tr").addAttribute("class", "groupListHeader")

                        .add(new Element("th").addAttribute("class", "listHeadCell2").add(new Text("Namespace")))
                        .add(new Element("th").addAttribute("class", "listHeadCell2").add(new Text("Name")))
                        .add(new Element("th").addAttribute("class", "listHeadCell2").add(new Text("Path")))))
                                        );


        // Endpoints without a WSDL service name are skipped. count advances only for rows actually
        // added, so the striping stays alternating even when entries are skipped.
        ServiceEndpoint[] endpoints = Registry.getServiceEndpoints();
        int count = 0;
        for (int i = 0; i < endpoints.length; i++){
            ServiceEndpoint entry = endpoints[i];
            QName name = entry.getWSDLServiceName();
            if (name != null){
                String namespace = null;
                String localPart = null;
                namespace = name.getNamespaceURI();
                localPart = name.getLocalPart();

                String path = entry.getPath();
                String evenOrOdd = (count++ & 1) == 0? "listEven": "listOdd";

                table.add(
                        new Element("tr").addAttribute("class", evenOrOdd)
                            .add(new Element("td").addAttribute("class", "listCell").add(new Text(namespace)))
                            .add(new Element("td").addAttribute("class", "listCell").add(new Text(localPart)))
                            .add(new Element("td").addAttribute("class", "listCell").add(
                                new Element("a")
                                    .addAttribute("href",
                                        ConsoleRawService.getServicePath(uri) + "?" + "p.serviceUrl" + "=" + serviceUrl + path)
                                    .add(new Text(path)))
                                )

                );

            }
        }
        // No paragraph follows the table on this page, so the logo frame is closed directly on
        // body.
        ConsoleRawService.setLogoEnd(body);
        message.setStatusCode(200);
        ((OutputStream) message).write(document.serialize().getBytes("UTF-8"));
    }
}
