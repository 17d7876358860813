/*
 * Turns a WSDL document into UDDI version 1 registry structures. wsdl2Uddi checks the method and
 * base URI, fetches and parses the WSDL, then builds an optional tModel for the WSDL and a
 * BusinessEntity, and returns both in a WsdlInUddi. The BusinessEntity holds one BusinessService
 * for the service that owns the port whose address matches servicePortAddress. Methods 1 and 2
 * give it one binding template that points into the WSDL by fragment. Methods 3 and 4 add one
 * template per port-type trace, up to a limit, with overview URLs served by the discovery
 * service's "/wsdls" endpoint, and methods 2 and 4 also reference host tModels. The other static
 * helpers map a URL to an access point type, render binding flags as protocol text and build the
 * length-capped overview URLs.
 */
package com.ixretia.wasp.management.services.wsdiscovery.v1;

import com.garnetor.debug.Category;
import com.ixretia.wasp.management.services.wsdiscovery.WsdlHelper;

import java.net.MalformedURLException;

import javax.wsdl.Definition;

import org.garnetor.transport.client.Endpoint;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.v1.struct.AccessPoint;
import org.ixretia.uddi.client.v1.struct.BindingTemplate;
import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.BusinessService;
import org.ixretia.uddi.client.v1.struct.CategoryBag;
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DiscoveryURL;
import org.ixretia.uddi.client.v1.struct.DiscoveryURLs;
import org.ixretia.uddi.client.v1.struct.InstanceDetails;
import org.ixretia.uddi.client.v1.struct.KeyedReference;
import org.ixretia.uddi.client.v1.struct.OverviewDoc;
import org.ixretia.uddi.client.v1.struct.TModel;
import org.ixretia.uddi.client.v1.struct.TModelInstanceDetails;
import org.ixretia.uddi.client.v1.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v1.struct.URLType;
import org.ixretia.wasp.management.services.wsdiscovery.WellKnownTModels;
import org.ixretia.wasp.management.services.wsdiscovery.Ws2UddiCustomData;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;
import org.w3c.dom.Element;

/**
 * Nothing here is instantiated or kept between calls; the only shared state is the logger and the
 * fixed parameter delimiter, so the static methods can be called in any order.
 */
public class Wsdl2Uddi {

    /**
     * Used only to log the stack trace when the transformation inside wsdl2Uddi fails.
     */
    protected static Category cat = Category.getCategory(Wsdl2Uddi.class.getName());
    /**
     * Placed between query parameters when the overview URLs are joined by hand rather than built
     * by Endpoint.
     */
    private static String paramDelimiter = "&";

    // ============ WSDL 2 UDDI REGISTRY TRANSFORMATION ============

    /**
     * Fetches the WSDL document located at the specified URI and transforms it into UDDI API structures.
     * <p><b>Note: </b> The returned BusinessEntity can be null.</p>
     * @param wsdlBaseUri Uri of WSDL document to transform.
     * @param method Publishing method (1 to 4). Use this attribute
     *   to specify which uddi structures should be generated from WSDL document.
     * @param servicePortAddress Address of the service port to publish.
     * @return wsdl-uddi structure holding created businessEntity and tModels
     *   Never returns null, but can contain nulls.
     * @throws WsDiscoveryException If UDDI structures can not be created from specified
     *   wsdl document.
     */
    public static WsdlInUddi wsdl2Uddi(
            String wsdlBaseUri,
            int method,
            String servicePortAddress,
            String wsdlTModelKey,
            String waspServerTModelKey,
            String hisWaspServerTModelKey,
            String soapTModelKey,
            Ws2UddiCustomData ws2UddiCustomData,
            String wsDiscoveryServiceEndpoint,
            int bindingTemplateLimit)
            throws WsDiscoveryException
    {

        // Zero is rejected with its own message before the range check below, so a missing method
        // is reported apart from a wrong one.
        if (method == 0)
            throw new WsDiscoveryException("Publishing method not specified.");

        // Checked before any fetch, since the base URI is also the fetch location, the discovery
        // URL and the source parameter of every overview URL built later.
        if (wsdlBaseUri == null || wsdlBaseUri.length() == 0)
            throw new WsDiscoveryException("WSDL base URL not specified.");

        // Filled only after both skeletons succeed; any failure throws, so a caller never receives
        // a half-built result.
        WsdlInUddi result = new WsdlInUddi();

        // Only methods 1 to 4 pass; for example method 5 throws "Unknown transformation method 5."
        // before any network fetch happens.
        switch (method) {
            case 1:
            case 2:
            case 3:
            case 4:
                break;

            default:
                throw new WsDiscoveryException(
                        "Unknown transformation method " + method + ".");
        }

        // fetch WSDL from URL
        Definition definition = null;
        try {
            // Any failure of fetching or parsing, checked or unchecked, is reported as a
            // WsDiscoveryException naming the URI.
            definition = WsdlHelper.fetchWsdl(2, wsdlBaseUri);
        } catch (Exception e) {
            throw new WsDiscoveryException("Unable to fetch WSDL from " + wsdlBaseUri);
        }

        try {

            // Stays null when the caller passes an existing WSDL tModel key; the end of the method
            // turns that into an empty array.
            TModel[] tModels = null;
            // The overview URL of the WSDL tModel, as the binding templates give it: the WSDL
            // (methods 1, 2) or its interface part served by GetWsdls (methods 3, 4).
            String tModelOverviewURL = wsdlBaseUri;
            if (method == 3 || method == 4) {
                WsdlHelper.WsdlPortTrace trace = WsdlHelper.wsdlGetServicePort(definition, servicePortAddress, false, false);
                if (trace.isFilled()) tModelOverviewURL = genWhatPartOverviewUrl(wsDiscoveryServiceEndpoint, wsdlBaseUri, trace.portType.getQName().getLocalPart(), trace.portType.getQName().getNamespaceURI());
            }
            // A null key means no WSDL tModel exists yet, so one is generated, and its key, which
            // generateTModelSkeleton leaves empty, becomes the key that every binding template
            // references.
            if (wsdlTModelKey == null) {
                // generate TModel structure
                tModels = new TModel[1];
                // generate TModel skeleton structure
                tModels[0] = generateTModelSkeleton(definition, wsdlBaseUri, method, ws2UddiCustomData, wsDiscoveryServiceEndpoint, tModelOverviewURL);

                result.setTModels(tModels);
                wsdlTModelKey = tModels[0].getTModelKey();
            }

            // generate BusinessEntity structure
            BusinessEntity businessEntity = generateBusinessEntitySkeleton(
                    definition,
                    wsdlBaseUri,
                    method,
                    servicePortAddress,
                    wsdlTModelKey,
                    waspServerTModelKey,
                    hisWaspServerTModelKey,
                    soapTModelKey,
                    ws2UddiCustomData,
                    wsDiscoveryServiceEndpoint,
                    bindingTemplateLimit,
                    tModelOverviewURL
            );
            // May be null: the method 3 and 4 branch returns null when no port-type tree is found,
            // as the method documentation warns.
            result.setBusinessEntity(businessEntity);
        } catch (Exception e) {
            // Every failure in either skeleton, including a WsDiscoveryException thrown by them,
            // is logged with its stack trace and rethrown as a new WsDiscoveryException carrying
            // only the message.
            cat.error("Error: ", e);
            throw new WsDiscoveryException(e.getMessage());
        }

        // Ensures a non-null tModels array, which is empty when an existing WSDL tModel key was
        // passed in.
        if (result.tModels == null) {
            result.tModels = new TModel[0];
        }

        return result;
    }

    /**
     * Both branches build the entity, its description, discovery URL and single service in the
     * same way; they differ only in binding templates. Methods 1 and 2 create one template for the
     * port matching servicePortAddress. Methods 3 and 4 create one per trace from
     * wsdlGetPortTypeTree, capped by bindingTemplateLimit.
     */
    private static BusinessEntity generateBusinessEntitySkeleton(
            Definition definition,
            String wsdlBaseUri,
            int method,
            String servicePortAddress,
            String wsdlTModelKey,
            String waspServerTModelKey,
            String hisWaspServerTModelKey,
            String soapTModelKey,
            Ws2UddiCustomData ws2UddiCustomData,
            String wsDiscoveryServiceEndpoint,
            int bindingTemplateLimit,
            String tModelOverviewURL)
            throws WsDiscoveryException, InvalidParameterException, UDDIException
    {
        // Checked here as well as upstream, because every branch dereferences the definition at
        // once.
        if (definition == null) throw new WsDiscoveryException("Provided WSDL definition can't be null.");

        BusinessEntity businessEntity = new BusinessEntity();

        // Entity, service and every binding template get empty keys; in UDDI an empty key in a
        // save request asks the registry to assign a new one.
        String bindingKey = "";
        String businessKey = "";
        String serviceKey = "";

        // wsdl2Uddi has already range-checked the method; the default case covers direct callers.
        switch (method) {
            case 1:
            case 2:
                {
                    // get xmldoc reference to WSDL
                    String docRefToWsdl = (wsdlBaseUri != null && wsdlBaseUri.length() != 0)
                            ? wsdlBaseUri
                            : definition.getQName().toString();

                    businessEntity.setBusinessKey(businessKey);

                    // set business name
                    String name = definition.getQName().getLocalPart();
                    // A WSDL with no name still yields a non-empty business name, "Business
                    // entity".
                    name = ((name == null) || (name.length() == 0)) ? "Business entity" : name;
                    businessEntity.setName(name);

                    // set business description
                    String buff = null;
                    // Each description follows the same precedence: custom text from
                    // ws2UddiCustomData if set, then the WSDL documentation text, then a generated
                    // sentence naming the base URI, or the definition QName text when that URI is
                    // empty.
                    if (ws2UddiCustomData != null && ws2UddiCustomData.businessEntityDescription != null)
                        buff = ws2UddiCustomData.businessEntityDescription;
                    else {
                        Element docEl = definition.getDocumentationElement();
                        buff = WsdlHelper.wsdlDocumentationElement2String(docEl);
                        if (buff == null) {
                            buff = "This business entity was published by WS discovery service according to WSDL document located at "
                                    + docRefToWsdl + ".";
                        }
                    }

                    Description description = new Description(buff);
                    businessEntity.addDescription(description);

                    // set discovery url/urls
                    if (wsdlBaseUri != null && wsdlBaseUri.length() != 0) {
                        // Added only when a base URI exists, as the entity's single discovery URL.
                        DiscoveryURLs discoveryURLs = new DiscoveryURLs();
                        discoveryURLs.addDiscoveryURL(new DiscoveryURL("WSDL document base URI", wsdlBaseUri));
                        businessEntity.setDiscoveryURLArrayList(discoveryURLs.getDiscoveryURLArrayList());
                    }

                    // set service(s)
                    BusinessService businessService = new BusinessService();
                    businessService.setServiceKey(serviceKey);

                    // Finds the service, port, binding and endpoint for the port whose address
                    // matches servicePortAddress; an unfilled trace means no match and aborts the
                    // whole transformation.
                    WsdlHelper.WsdlPortTrace wsdlPortTrace = WsdlHelper.wsdlGetServicePort(
                            definition, servicePortAddress, false, false);
                    if (!wsdlPortTrace.isFilled())
                        throw new WsDiscoveryException(
                                "Provided service port address ("
                                        + wsdlBaseUri + ") not found.");

                    // set business service name
                    name = wsdlPortTrace.service.getQName().getLocalPart();
                    name = (name == null || name.length() == 0) ? "Business service" : name;
                    businessService.setName(name);

                    // set business service description
                    buff = null;
                    if (ws2UddiCustomData != null && ws2UddiCustomData.businessServiceDescription != null)
                        buff = ws2UddiCustomData.businessServiceDescription;
                    else {
                        Element docEl = wsdlPortTrace.service.getDocumentationElement();
                        buff = WsdlHelper.wsdlDocumentationElement2String(docEl);
                        if (buff == null) {
                            buff = "This business service was published by WS discovery service according to WSDL document located at "
                                    + docRefToWsdl + ".";
                        }
                    }

                    description = new Description(buff);
                    businessService.addDescription(description);

                    businessEntity.addBusinessService(businessService);

                    // binding templates ------------------------------- //

                    BindingTemplate bindingTemplate = null;
                    TModelInstanceDetails tModelInstanceDetails = null;
                    TModelInstanceInfo tModelInstanceInfo = null;
                    InstanceDetails instanceDetails = null;
                    OverviewDoc overviewDoc = null;

                    bindingTemplate = new BindingTemplate();
                    // The template's access point is the port's endpoint, typed by its scheme
                    // through determineUrlType, for example an "https:" address gives
                    // URLType.https.
                    bindingTemplate.setBindingKey(bindingKey);

                    // accessPoint
                    bindingTemplate.setAccessPoint(new AccessPoint(
                            determineUrlType(wsdlPortTrace.endpoint),
                            wsdlPortTrace.endpoint));

                    // binding description
                    buff = null;
                    if (ws2UddiCustomData != null && ws2UddiCustomData.bindingTemplateDescription != null)
                        buff = ws2UddiCustomData.bindingTemplateDescription;
                    else {
                        Element docEl = wsdlPortTrace.port.getDocumentationElement();
                        buff = WsdlHelper.wsdlDocumentationElement2String(docEl);
                        if (buff == null) {
                            buff = "This binding template was published by WS discovery service according to WSDL document located at "
                                    + docRefToWsdl + ".";
                        }
                    }

                    description = new Description(buff);
                    bindingTemplate.addDescription(description);

                    // tModel instance details
                    tModelInstanceDetails = new TModelInstanceDetails();

                    // wsdl reference
                    tModelInstanceInfo = new TModelInstanceInfo();
                    // The first instance info of each template references the WSDL tModel key,
                    // which is empty when the tModel was just generated.
                    tModelInstanceInfo.setTModelKey(wsdlTModelKey);
                    tModelInstanceInfo.addDescription(new Description("This tModelInstanceInfo structure holds the key of the TModel representing WSDL document which is instanciated by this binding template."));

                    // how part
                    instanceDetails = new InstanceDetails();
                    overviewDoc = new OverviewDoc();
                    overviewDoc.addDescription(new Description("Reference to the particular binding declared within WSDL document."));
                    overviewDoc.setOverviewURL(wsdlBaseUri + "#" + wsdlPortTrace.binding.getQName().toString());
                    instanceDetails.setOverviewDoc(overviewDoc);

                    tModelInstanceInfo.setInstanceDetails(instanceDetails);
                    tModelInstanceDetails.addTModelInstanceInfo(tModelInstanceInfo);
                    bindingTemplate.setTModelInstanceInfoArrayList(tModelInstanceDetails.getTModelInstanceInfoArrayList());

                    businessService.addBindingTemplate(bindingTemplate);
                    tModelOverviewURL = wsdlBaseUri;

                    // Method 2 adds the host server tModel reference, and adds the host's own
                    // tModel only when that key is given as well; method 1 adds neither.
                    if (method == 2 && waspServerTModelKey != null) {
                        tModelInstanceInfo = new TModelInstanceInfo();
                        tModelInstanceInfo.setTModelKey(waspServerTModelKey);
                        tModelInstanceInfo.addDescription(new Description("This web service is hosted by a Ixretia Server."));
                        tModelInstanceDetails.addTModelInstanceInfo(tModelInstanceInfo);

                        if (hisWaspServerTModelKey != null) {
                            tModelInstanceInfo = new TModelInstanceInfo();
                            tModelInstanceInfo.setTModelKey(hisWaspServerTModelKey);
                            tModelInstanceInfo.addDescription(new Description("This tModelInstanceInfo structure references tModel of web service host."));
                            tModelInstanceDetails.addTModelInstanceInfo(tModelInstanceInfo);
                        }
                    }
                }

                break;

            case 3:
            case 4:
                {
                    // get xmldoc reference to WSDL
                    String docRefToWsdl = (wsdlBaseUri != null && wsdlBaseUri.length() != 0)
                            ? wsdlBaseUri
                            : definition.getQName().toString();

                    businessEntity.setBusinessKey(businessKey);

                    // set business name
                    String name = definition.getQName().getLocalPart();
                    name = ((name == null) || (name.length() == 0)) ? "Business entity" : name;
                    businessEntity.setName(name);

                    // set business description
                    String buff = null;
                    if (ws2UddiCustomData != null && ws2UddiCustomData.businessEntityDescription != null)
                        buff = ws2UddiCustomData.businessEntityDescription;
                    else {
                        Element docEl = definition.getDocumentationElement();
                        buff = WsdlHelper.wsdlDocumentationElement2String(docEl);
                        if (buff == null) {
                            buff = "This business entity was published by WS discovery service according to WSDL document located at "
                                    + docRefToWsdl + ".";
                        }
                    }

                    Description description = new Description(buff);
                    businessEntity.addDescription(description);

                    // set discovery url/urls
                    if (wsdlBaseUri != null && wsdlBaseUri.length() != 0) {
                        DiscoveryURLs discoveryURLs = new DiscoveryURLs();
                        discoveryURLs.addDiscoveryURL(new DiscoveryURL("WSDL document base URI", wsdlBaseUri));
                        businessEntity.setDiscoveryURLArrayList(discoveryURLs.getDiscoveryURLArrayList());
                    }

                    // set service(s)
                    BusinessService businessService = new BusinessService();
                    businessService.setServiceKey(serviceKey);

                    WsdlHelper.WsdlPortTrace wsdlPortTrace = WsdlHelper.wsdlGetServicePort(
                            definition, servicePortAddress, false, false);
                    if (!wsdlPortTrace.isFilled())
                        throw new WsDiscoveryException(
                                "Provided service port address ("
                                        + wsdlBaseUri + ") not found.");

                    // set business service name
                    name = wsdlPortTrace.service.getQName().getLocalPart();
                    name = (name == null || name.length() == 0) ? "Business service" : name;
                    businessService.setName(name);

                    // set business service description
                    buff = null;
                    if (ws2UddiCustomData != null && ws2UddiCustomData.businessServiceDescription != null)
                        buff = ws2UddiCustomData.businessServiceDescription;
                    else {
                        Element docEl = wsdlPortTrace.service.getDocumentationElement();
                        buff = WsdlHelper.wsdlDocumentationElement2String(docEl);
                        if (buff == null) {
                            buff = "This business service was published by WS discovery service according to WSDL document located at "
                                    + docRefToWsdl + ".";
                        }
                    }

                    description = new Description(buff);
                    businessService.addDescription(description);

                    businessEntity.addBusinessService(businessService);

                    // binding templates ------------------------------- //

                    BindingTemplate bindingTemplate = null;
                    TModelInstanceDetails tModelInstanceDetails = null;
                    TModelInstanceInfo tModelInstanceInfo = null;
                    InstanceDetails instanceDetails = null;
                    OverviewDoc overviewDoc = null;

                    WsdlHelper.WsdlPortTrace[] wsdlPortTraces =
                            WsdlHelper.wsdlGetPortTypeTree(definition, servicePortAddress);
                    // A null tree ends the build with a null entity, which wsdl2Uddi passes on
                    // unchanged; the service and descriptions already built are dropped.
                    if (wsdlPortTraces == null) return null;

                    // Capped by both the trace count and bindingTemplateLimit: with 5 traces and a
                    // limit of 3, only the first 3 become templates, and a limit of 0 or less
                    // leaves the service without templates.
                    for (int i = 0; i < wsdlPortTraces.length && i < bindingTemplateLimit; i++) {
                        bindingTemplate = new BindingTemplate();
                        bindingTemplate.setBindingKey(bindingKey);

                        // accessPoint
                        bindingTemplate.setAccessPoint(new AccessPoint(
                                determineUrlType(wsdlPortTraces[i].endpoint),
                                wsdlPortTraces[i].endpoint));

                        // binding description
                        buff = null;
                        if (ws2UddiCustomData != null && ws2UddiCustomData.bindingTemplateDescription != null)
                            buff = ws2UddiCustomData.bindingTemplateDescription;
                        else {
                            Element docEl = wsdlPortTraces[i].port.getDocumentationElement();
                            buff = WsdlHelper.wsdlDocumentationElement2String(docEl);
                            if (buff == null) {
                                buff = "This binding template was published by WS discovery service according to WSDL document located at "
                                        + docRefToWsdl + ".";
                            }
                        }

                        description = new Description(buff);
                        bindingTemplate.addDescription(description);

                        // tModel instance details
                        tModelInstanceDetails = new TModelInstanceDetails();

                        // wsdl reference
                        tModelInstanceInfo = new TModelInstanceInfo();
                        tModelInstanceInfo.setTModelKey(wsdlTModelKey);
                        tModelInstanceInfo.addDescription(new Description("This tModelInstanceInfo references the TModel which represents WSDL document containing port type of web service which is instanciated by this binding template."));

                        // how part
                        instanceDetails = new InstanceDetails();
                        overviewDoc = new OverviewDoc();
                        overviewDoc.addDescription(new Description("Reference to the particular binding declared within WSDL document."));
                        // Here the how part is a discovery-service URL naming the binding and its
                        // port instead of a WSDL fragment, kept within 255 characters by
                        // genHowPartOverviewUrl.
                        overviewDoc.setOverviewURL(genHowPartOverviewUrl(wsDiscoveryServiceEndpoint, wsdlBaseUri, wsdlPortTraces[i].binding.getQName().getLocalPart(), wsdlPortTraces[i].binding.getQName().getNamespaceURI(), wsdlPortTraces[i].port.getName()));
                        // The instance parms set next use format 2, for example flags 5 give
                        // protocol="SOAP"; protocol.soap.use="literal";
                        // protocol.soap.style="document";.
                        instanceDetails.setOverviewDoc(overviewDoc);

                        // instance parms (key-value pair format)
                        instanceDetails.setInstanceParms(bindDetail2String(wsdlPortTraces[i].bindDetail, 2));

                        tModelInstanceInfo.setInstanceDetails(instanceDetails);
                        tModelInstanceDetails.addTModelInstanceInfo(tModelInstanceInfo);
                        bindingTemplate.setTModelInstanceInfoArrayList(tModelInstanceDetails.getTModelInstanceInfoArrayList());

                        // protocol references (1 = SOAP, 8 = HTTP)
                        if ((wsdlPortTraces[i].bindDetail & 1) != 0) {
                            // The SOAP and HTTP bits are tested independently, so a port flagged
                            // with both references both protocol tModels; the SOAP key comes from
                            // the caller, while HTTP uses the well-known key table.
                            tModelInstanceInfo = new TModelInstanceInfo();
                            tModelInstanceInfo.setTModelKey(soapTModelKey);
                            tModelInstanceInfo.addDescription(new Description("This tModelInstanceInfo structure holds the key of the well known tModel for SOAP because the web service is bound to this protocol."));
                            tModelInstanceDetails.addTModelInstanceInfo(tModelInstanceInfo);
                        }

                        if ((wsdlPortTraces[i].bindDetail & 8) != 0) {
                            tModelInstanceInfo = new TModelInstanceInfo();
                            tModelInstanceInfo.setTModelKey(WellKnownTModels.uuids[WellKnownTModels.UDDI_ORG_HTTP]);
                            tModelInstanceInfo.addDescription(new Description("This tModelInstanceInfo structure holds the key of the well known tModel for HTTP because the web service is bound to this protocol."));
                            tModelInstanceDetails.addTModelInstanceInfo(tModelInstanceInfo);
                        }

                        // what part

                        tModelOverviewURL = genWhatPartOverviewUrl(wsDiscoveryServiceEndpoint, wsdlBaseUri, wsdlPortTraces[i].portType.getQName().getLocalPart(), wsdlPortTraces[i].portType.getQName().getNamespaceURI());

                        businessService.addBindingTemplate(bindingTemplate);

                        // Within this branch only method 4 adds the host references, with the same
                        // rules as method 2.
                        if (method != 3 && waspServerTModelKey != null) {
                            tModelInstanceInfo = new TModelInstanceInfo();
                            tModelInstanceInfo.setTModelKey(waspServerTModelKey);
                            tModelInstanceInfo.addDescription(new Description("This web service is hosted by a Ixretia Server."));
                            tModelInstanceDetails.addTModelInstanceInfo(tModelInstanceInfo);

                            if (hisWaspServerTModelKey != null) {
                                tModelInstanceInfo = new TModelInstanceInfo();
                                tModelInstanceInfo.setTModelKey(hisWaspServerTModelKey);
                                tModelInstanceInfo.addDescription(new Description("This tModelInstanceInfo structure references tModel of web service host."));
                                tModelInstanceDetails.addTModelInstanceInfo(tModelInstanceInfo);
                            }
                        }
                    }
                }

                break;

            default:
                throw new WsDiscoveryException(
                        "Unknown transformation method " + method + ".");
        }

        return businessEntity;
    }

    /**
     * Generates uddi TModel representing WSDL.
     * @throws UDDIException
     * @throws InvalidParameterException
     */
    private static TModel generateTModelSkeleton(
            Definition definition,
            String wsdlBaseUri,
            int method,
            Ws2UddiCustomData ws2UddiCustomData,
            String wsDiscoveryServiceEndpoint,
            String tModelOverviewURL
    ) throws InvalidParameterException, UDDIException
    {
        TModel tModel = new TModel();

        String buff = null;
        Element docEl;
        OverviewDoc overviewDoc;
        CategoryBag categoryBag;

        // Both branches name the tModel after the target namespace, leave its key empty and tag it
        // with the wsdlSpec type and a WsDiscoveryVersion keyword. A method outside 1 to 4 runs no
        // branch and returns a bare TModel, though wsdl2Uddi rejects such methods first.
        switch (method) {
            case 1:
            case 2:
                tModel.setName(definition.getTargetNamespace());
                // wsdl2Uddi copies this empty key into the binding templates as the WSDL tModel
                // key.
                tModel.setTModelKey("");

                // Only methods 1 and 2 honour a custom tModel description.
                if (ws2UddiCustomData != null && ws2UddiCustomData.tModelDescription != null)
                    buff = ws2UddiCustomData.tModelDescription;
                else {
                    docEl = definition.getDocumentationElement();
                    buff = WsdlHelper.wsdlDocumentationElement2String(docEl);
                    if (buff == null) buff = "This tModel represents WSDL description file for '"
                            + definition.getQName().toString() + "' web service.";
                }

                tModel.addDescription(new Description(buff));

                overviewDoc = new OverviewDoc();
                overviewDoc.addDescription(new Description("Location of source WSDL document."));
                // Computed by wsdl2Uddi; for methods 1 and 2 it is the WSDL base URI.
                overviewDoc.setOverviewURL(tModelOverviewURL);
                tModel.setOverviewDoc(overviewDoc);

                categoryBag = new CategoryBag();
                // The uddi-org:types value wsdlSpec marks this tModel as describing a WSDL
                // document.
                categoryBag.addKeyedReference(new KeyedReference(WellKnownTModels.uuids[WellKnownTModels.UDDI_ORG_TYPES], "uddi-org:types", "wsdlSpec"));
                tModel.setCategoryBag(categoryBag);

                // The same bag instance is set again after the keyword is added, so the tModel
                // ends with both keyed references.
                categoryBag.addKeyedReference(new KeyedReference(WellKnownTModels.uuids[WellKnownTModels.UDDI_ORG_GENERAL_KEYWORDS], "WsDiscoveryVersion", "5.5"));
                tModel.setCategoryBag(categoryBag);

                break;

            case 3:
            case 4:

                tModel.setName(definition.getTargetNamespace());
                tModel.setTModelKey("");

                // Any custom tModel description is ignored here; the text comes from the WSDL
                // documentation or the generated sentence.
                docEl = definition.getDocumentationElement();
                buff = WsdlHelper.wsdlDocumentationElement2String(docEl);
                if (buff == null)
                    buff = "This tModel represents WSDL description file for '" +
                            definition.getQName().toString() + "' web service.";

                tModel.addDescription(new Description(buff));

                overviewDoc = new OverviewDoc();
                overviewDoc.addDescription(new Description("Location of WSDL source document representing port type."));
                // For these methods this is the what-part URL of the requested port's port type,
                // or the base URI when no port matched.
                overviewDoc.setOverviewURL(tModelOverviewURL);
                tModel.setOverviewDoc(overviewDoc);

                categoryBag = new CategoryBag();
                categoryBag.addKeyedReference(new KeyedReference(WellKnownTModels.uuids[WellKnownTModels.UDDI_ORG_TYPES], "uddi-org:types", "wsdlSpec"));
                tModel.setCategoryBag(categoryBag);

                categoryBag.addKeyedReference(new KeyedReference(WellKnownTModels.uuids[WellKnownTModels.UDDI_ORG_GENERAL_KEYWORDS], "WsDiscoveryVersion", "5.5"));
                tModel.setCategoryBag(categoryBag);

                break;
        }

        return tModel;
    }

    /**
     * Determines url type (scheme part) according to provided url.
     * @return URL type to use in the access point.
     */
    public static URLType determineUrlType(String url) {
        String str = url.toLowerCase();

        if (str.startsWith("https:")) return URLType.https;
        else if (str.startsWith("http:")) return URLType.http;
        else if (str.startsWith("ftp:")) return URLType.ftp;
        else if (str.startsWith("mailto:") || str.startsWith("smtp:")) return URLType.mailto;
        else return URLType.other;
    }

    /**
     * Converts wsdl bind details to a protocol description string.
     * Example: "protocol="HTTP"; protocol.http.verb="GET";"
     *
     * @param bindDetail Binding detail flags to describe
     *   (1 = SOAP, 2 = rpc/encoded, 4 = document/literal, 8 = HTTP, 0x10 = GET, 0x20 = POST)
     * @param format 1 for an XML protocol element, otherwise key-value pairs
     * @return Description of binding, empty if it is neither SOAP nor HTTP
     */
    public static String bindDetail2String(int bindDetail, int format) {
        StringBuffer result = new StringBuffer();

        if (format == 1) {
            result.append("<protocol ");

            // SOAP is tested first, so with both the SOAP and HTTP bits set only SOAP is
            // described, and rpc/encoded is chosen over document/literal when both are set.
            if ((bindDetail & 1) != 0) {
                if ((bindDetail & 2) != 0) {
                    result.append("style=\"rpc\" use=\"encoded\" encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">SOAP");
                } else if ((bindDetail & 4) != 0) {
                    result.append("style=\"document\" use=\"literal\">SOAP");
                }
            } else if ((bindDetail & 8) != 0) {
                // GET is chosen over POST when both verb bits are set; flags with neither the SOAP
                // nor the HTTP bit return an empty string.
                if ((bindDetail & 0x10) != 0) result.append("verb=\"GET\">HTTP");
                else if ((bindDetail & 0x20) != 0) result.append("verb=\"POST\">HTTP");
            } else
                return "";

            result.append("</protocol>");
        } else {
            // Any other format value, such as the 2 used in this class, gives key-value pairs; for
            // example flags 0x18 (HTTP, GET) give protocol="HTTP"; protocol.http.verb="GET";.
            result.append("protocol=");

            if ((bindDetail & 1) != 0) {
                if ((bindDetail & 2) != 0) {
                    result.append("\"SOAP\"; protocol.soap.use=\"encoded\"; protocol.soap.encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\";");
                } else if ((bindDetail & 4) != 0) {
                    result.append("\"SOAP\"; protocol.soap.use=\"literal\"; protocol.soap.style=\"document\";");
                }
            } else if ((bindDetail & 8) != 0) {
                if ((bindDetail & 0x10) != 0)
                    result.append("\"HTTP\"; protocol.http.verb=\"GET\";");
                else if ((bindDetail & 0x20) != 0)
                    result.append("\"HTTP\"; protocol.http.verb=\"POST\";");
            } else
                return "";
        }

        return result.toString();
    }

    /**
     * This is predefined url to overview document of binding template.
     * It gives address to the "how" part of web service in the document.
     * Length of "how part" overview string should be further restricted
     * to 255 characters.
     * @return Never returns null.
     */
    private static String genHowPartOverviewUrl(String wsDiscoveryServiceEndpoint, String wsdlBaseUri, String howPartLocalPart, String howPartNamespaceUri, String wherePartName) {
        String result = null;

        // If the endpoint string is malformed, Endpoint throws, the result stays null and the
        // hand-built form below is used.
        try {
            // The discovery service endpoint plus "/wsdls" is the base; the source URI, binding
            // name, binding namespace and port name are added as named query parameters.
            Endpoint discoEndpoint = new Endpoint(wsDiscoveryServiceEndpoint + "/wsdls");
            discoEndpoint.setParameter("sourceUri", wsdlBaseUri);
            discoEndpoint.setParameter("howPartName", howPartLocalPart);
            discoEndpoint.setParameter("howPartNs", howPartNamespaceUri);
            discoEndpoint.setParameter("wherePartName", wherePartName);

            result = discoEndpoint.toString();
        } catch (MalformedURLException e) {
            /* empty catch */
        }

        result = (result == null || result.length() > 255) ? wsDiscoveryServiceEndpoint + "/wsdls" + "?" + "sourceUri=" + wsdlBaseUri + paramDelimiter + "howPartName=" + howPartLocalPart + paramDelimiter + "howPartNs=" + howPartNamespaceUri + paramDelimiter + "wherePartName=" + wherePartName : result;
        // If the hand-built form is also over 255 characters, the plain base URI is returned, and
        // its own length is not checked.
        result = result.length() > 255 ? wsdlBaseUri : result;

        return result;
    }

    /**
     * This is predefined url to overview document of portType tModel.
     * It gives address to the "what" part of web service in the document.
     * Length of the "what part" overview string should be further restricted
     * to 255 characters.
     */
    private static String genWhatPartOverviewUrl(String wsDiscoveryServiceEndpoint, String wsdlBaseUri, String whatPartLocalPart, String whatPartNamespaceUri) {
        String result = null;

        // Same three-step approach as genHowPartOverviewUrl, but it names the port type (the what
        // part) and carries no port name.
        try {
            // If the endpoint string is malformed, the result stays null and the hand-built form
            // below is used.
            Endpoint discoEndpoint = new Endpoint(wsDiscoveryServiceEndpoint + "/wsdls");
            discoEndpoint.setParameter("sourceUri", wsdlBaseUri);
            discoEndpoint.setParameter("whatPartName", whatPartLocalPart);
            discoEndpoint.setParameter("whatPartNs", whatPartNamespaceUri);

            result = discoEndpoint.toString();
        } catch (MalformedURLException e) {
            /* empty catch */
        }

        result = (result == null || result.length() > 255) ? wsDiscoveryServiceEndpoint + "/wsdls" + "?" + "sourceUri=" + wsdlBaseUri + paramDelimiter + "whatPartName=" + whatPartLocalPart + paramDelimiter + "whatPartNs=" + whatPartNamespaceUri : result;
        // Last resort is the base URI itself, returned whatever its length.
        result = result.length() > 255 ? wsdlBaseUri : result;

        return result;
    }

}
