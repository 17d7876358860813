/*
 * Maps a WSDL document onto a UDDI version 2 registry and back: publish_wsdl saves a tModel per
 * port type and per binding, then a businessService per service with one bindingTemplate per port;
 * unpublish_wsdl deletes what matches the document among the caller's businesses;
 * get_wsdlServiceInfo reports where its services are published. Each entry point first parses the
 * WSDL at its location with read. Entries are found again only through their category bags, built
 * by categoryBag and matched by findTModels and find, so the keyed references written on publish
 * are what later lookups and deletions rely on. Port types are saved before bindings, and bindings
 * before services, because each step needs the keys the one before returned.
 */
package com.ixretia.uddi.wsdl2uddi.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.v2.Inquire;
import org.ixretia.uddi.client.v2.Publish;
import org.ixretia.uddi.client.v2.struct.AccessPoint;
import org.ixretia.uddi.client.v2.struct.BindingTemplate;
import org.ixretia.uddi.client.v2.struct.BusinessEntity;
import org.ixretia.uddi.client.v2.struct.BusinessInfo;
import org.ixretia.uddi.client.v2.struct.BusinessService;
import org.ixretia.uddi.client.v2.struct.CategoryBag;
import org.ixretia.uddi.client.v2.struct.Delete_service;
import org.ixretia.uddi.client.v2.struct.Delete_tModel;
import org.ixretia.uddi.client.v2.struct.Find_business;
import org.ixretia.uddi.client.v2.struct.Find_tModel;
import org.ixretia.uddi.client.v2.struct.Get_businessDetail;
import org.ixretia.uddi.client.v2.struct.Get_registeredInfo;
import org.ixretia.uddi.client.v2.struct.InstanceDetails;
import org.ixretia.uddi.client.v2.struct.KeyedReference;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.OverviewDoc;
import org.ixretia.uddi.client.v2.struct.Save_service;
import org.ixretia.uddi.client.v2.struct.Save_tModel;
import org.ixretia.uddi.client.v2.struct.TModel;
import org.ixretia.uddi.client.v2.struct.TModelInfo;
import org.ixretia.uddi.client.v2.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v2.struct.TModelList;
import org.ixretia.uddi.client.wsdl2uddi.v2.Wsdl2uddiApi;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Binding;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.BindingArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Get_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Port;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfoArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortType;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortTypeArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Publish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ServiceArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Unpublish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfoArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfos;

/**
 * The WSDL-to-UDDI client for UDDI version 2 registries, after the mapping of the OASIS technical
 * note on WSDL in UDDI version 2: a wsdl:portType and a wsdl:binding become tModels (overview URL
 * the WSDL's location, categorized by the target namespace and the WSDL type; a binding also by
 * its port type's tModel and as a wsdlSpec), a wsdl:service becomes a businessService of the
 * mapping's business (categorized by namespace, type and local name) with a bindingTemplate per
 * port (access point the port's SOAP address, compliant with the binding's and the port type's
 * tModels, the port's name as the binding's instance parameter). What is found again is updated,
 * not published twice. All calls go through the registry's inquiry and publish APIs.
 */
public class Wsdl2uddiApiImplClient implements Wsdl2uddiApi {

    /**
     * tModel keys of the keyed references that categorize each published entry; find and
     * findTModels compare against them, so a change here stops earlier publications from being
     * found again.
     */
    public static final String XML_NAMESPACE = "uuid:d01987d1-ab2e-3013-9be2-2a66eb99d824";

    public static final String WSDL_TYPES = "uuid:6e090afa-33e5-36eb-81b7-1ca18373f457";

    public static final String PORT_TYPE_REFERENCE = "uuid:082b0851-25d8-303c-b332-f24a6d53e38e";

    public static final String XML_LOCAL_NAME = "uuid:2ec65201-9109-3919-9bec-c9dbefcf8fb2";

    public static final String UDDI_TYPES = "uuid:c1acf26d-9672-4404-9d70-39b756e62ab4";

    /**
     * The generic attribute sent with every inquiry and publish request of this class.
     */
    private static final String GENERIC = "2.0";

    private Inquire inquiry;

    private Publish publish;

    /**
     * Private, so getInstance is the only way to build a client.
     */
    private Wsdl2uddiApiImplClient(Inquire inquiry, Publish publish) {
        this.inquiry = inquiry;
        this.publish = publish;
    }

    /**
     * Each call makes a new client on the given APIs; nothing is cached between calls.
     */
    public static Wsdl2uddiApi getInstance(Inquire inquiry, Publish publish) {
        return new Wsdl2uddiApiImplClient(inquiry, publish);
    }

    /**
     * Parses the document found at the WSDL's location with a JWSDL reader; a parse failure
     * becomes a UDDIException, so no registry call is made for a WSDL that can not be read.
     */
    private static Definition read(Wsdl wsdl) throws UDDIException {
        try {
            WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
            // With verbose off, the reader does not print progress while it reads.
            reader.setFeature("javax.wsdl.verbose", false);
            return reader.readWSDL(wsdl.getWsdlLocation());
        } catch (WSDLException e) {
            throw new UDDIException(e);
        }
    }

    //=========================================== publish

    public WsdlDetail publish_wsdl(Publish_wsdl body) throws InvalidParameterException, UDDIException {
        WsdlDetail detail = body.getWsdlDetail();
        // The location becomes the overview URL of every tModel saved below.
        String location = detail.getWsdl().getWsdlLocation();
        Definition definition = read(detail.getWsdl());
        // A missing mapping is replaced by an empty one, which has no business key and so fails
        // the next check.
        WsdlMapping mapping = detail.getWsdlMapping() == null ? new WsdlMapping() : detail.getWsdlMapping();
        // Services need a business to belong to, so nothing at all is saved unless this check
        // passes.
        if (mapping.getBusinessKey() == null) throw new UDDIException("No business to publish the WSDL in");

        // Maps a port type's QName to its tModel key, looked up when a binding names its port
        // type.
        Map portTypeKeys = new HashMap();
        PortTypeArrayList portTypes = new PortTypeArrayList();
        for (Iterator it = definition.getPortTypes().values().iterator(); it.hasNext();) {
            QName name = ((javax.wsdl.PortType) it.next()).getQName();
            TModel tModel = saveTModel(name, "portType", location, null, body.getAuthInfo());
            PortType portType = new PortType();
            portType.setName(name.getLocalPart());
            portType.setNamespace(name.getNamespaceURI());
            portType.setTModelKey(tModel.getTModelKey());
            portType.setTModel(tModel);
            portTypes.add(portType);
            portTypeKeys.put(name, tModel.getTModelKey());
        }
        Map bindingKeys = new HashMap();
        BindingArrayList bindings = new BindingArrayList();
        for (Iterator it = definition.getBindings().values().iterator(); it.hasNext();) {
            javax.wsdl.Binding wsdlBinding = (javax.wsdl.Binding) it.next();
            QName name = wsdlBinding.getQName();
            // A binding with no port type, or with one not among this document's port types, gets
            // a null portTypeKey and so no port type reference.
            String portTypeKey = wsdlBinding.getPortType() == null ? null
                : (String) portTypeKeys.get(wsdlBinding.getPortType().getQName());
            TModel tModel = saveTModel(name, "binding", location, portTypeKey, body.getAuthInfo());
            Binding binding = new Binding();
            binding.setName(name.getLocalPart());
            binding.setNamespace(name.getNamespaceURI());
            binding.setTModelKey(tModel.getTModelKey());
            binding.setTModel(tModel);
            bindings.add(binding);
            // Each binding keeps its binding tModel key and its port type tModel key, the latter
            // possibly null, for the ports that use it.
            bindingKeys.put(name, new String[] {tModel.getTModelKey(), portTypeKey});
        }
        // Only the services of the mapping's business are searched for an earlier publication of
        // each service.
        List existing = services(mapping.getBusinessKey());
        ServiceArrayList services = new ServiceArrayList();
        for (Iterator it = definition.getServices().values().iterator(); it.hasNext();) {
            javax.wsdl.Service wsdlService = (javax.wsdl.Service) it.next();
            QName name = wsdlService.getQName();
            BusinessService businessService = new BusinessService();
            BusinessService old = find(existing, name);
            // An empty key makes save_service create a new service; the key of an earlier
            // publication makes it replace that service.
            businessService.setServiceKey(old == null ? "" : old.getServiceKey());
            businessService.setBusinessKey(mapping.getBusinessKey());
            businessService.addName(new Name(name.getLocalPart()));
            // The service's bag carries the namespace and the type service; with the local name
            // added next, it holds the three references find needs to recognise it later.
            businessService.setCategoryBag(categoryBag(name, "service", null, false));
            businessService.getCategoryBag().addKeyedReference(new KeyedReference(XML_LOCAL_NAME, "uddi-org:xml:localName", name.getLocalPart()));
            // Port names in the order their templates are added, to be paired back by index with
            // the saved templates.
            List portNames = new ArrayList();
            for (Iterator ports = wsdlService.getPorts().values().iterator(); ports.hasNext();) {
                javax.wsdl.Port port = (javax.wsdl.Port) ports.next();
                String[] keys = port.getBinding() == null ? null : (String[]) bindingKeys.get(port.getBinding().getQName());
                BindingTemplate template = new BindingTemplate();
                // The binding key is empty, so the registry assigns the template a key when the
                // service is saved.
                template.setBindingKey("");
                String address = address(port);
                // The URL type follows the address: https when the address starts with it, else
                // http, which is also used when the port has no SOAP address and the address is
                // null.
                template.setAccessPoint(new AccessPoint(address, address != null && address.startsWith("https") ? "https" : "http"));
                if (keys != null) {
                    TModelInstanceInfo bindingInfo = new TModelInstanceInfo();
                    bindingInfo.setTModelKey(keys[0]);
                    InstanceDetails instanceDetails = new InstanceDetails();
                    // The port's name goes into the instance parameters of the binding's tModel,
                    // which is where get_wsdlServiceInfo reads it back.
                    instanceDetails.setInstanceParms(port.getName());
                    bindingInfo.setInstanceDetails(instanceDetails);
                    template.addTModelInstanceInfo(bindingInfo);
                    // The port type's tModel is referenced only when the binding's port type was
                    // saved above.
                    if (keys[1] != null) {
                        TModelInstanceInfo portTypeInfo = new TModelInstanceInfo();
                        portTypeInfo.setTModelKey(keys[1]);
                        template.addTModelInstanceInfo(portTypeInfo);
                    }
                }
                businessService.addBindingTemplate(template);
                portNames.add(port.getName());
            }
            Save_service save = new Save_service();
            save.setGeneric(GENERIC);
            save.setAuthInfo(body.getAuthInfo());
            save.addBusinessService(businessService);
            // The saved copy carries the service key and the binding keys the registry assigned.
            BusinessService saved = publish.save_service(save).getBusinessServiceArrayList().get(0);
            Service service = new Service();
            service.setName(name.getLocalPart());
            service.setNamespace(name.getNamespaceURI());
            service.setServiceKey(saved.getServiceKey());
            service.setBusinessService(saved);
            PortArrayList ports = new PortArrayList();
            BindingTemplate[] templates = saved.getBindingTemplateArrayList() == null ? new BindingTemplate[0]
                : saved.getBindingTemplateArrayList().toArray();
            // Templates are paired with portNames by position: template i is taken as port i.
            for (int i = 0; i < templates.length; i++) {
                Port port = new Port();
                port.setName((String) portNames.get(i));
                port.setBindingTemplate(templates[i]);
                ports.add(port);
            }
            service.setPortArrayList(ports);
            services.add(service);
        }
        mapping.setServiceArrayList(services);
        mapping.setBindingArrayList(bindings);
        mapping.setPortTypeArrayList(portTypes);
        // The returned detail reuses the request's mapping object, now filled with the three
        // lists.
        return new WsdlDetail(detail.getWsdl(), mapping);
    }

    /**
     * Returns the location of the port's first SOAP address element, or null when the port has
     * none.
     */
    private static String address(javax.wsdl.Port port) {
        for (Iterator it = port.getExtensibilityElements().iterator(); it.hasNext();) {
            ExtensibilityElement element = (ExtensibilityElement) it.next();
            if (element instanceof SOAPAddress) return ((SOAPAddress) element).getLocationURI();
        }
        return null;
    }

    /**
     * Builds the bag every entry carries: namespace and WSDL type always, a port type reference
     * only when portTypeKey is given, and the wsdlSpec type only when asked. For example, a
     * binding with a known port type gets four references and a port type gets two.
     */
    private static CategoryBag categoryBag(QName name, String type, String portTypeKey, boolean wsdlSpec) {
        CategoryBag bag = new CategoryBag();
        bag.addKeyedReference(new KeyedReference(XML_NAMESPACE, "uddi-org:xml:namespace", name.getNamespaceURI()));
        bag.addKeyedReference(new KeyedReference(WSDL_TYPES, "uddi-org:wsdl:types", type));
        if (portTypeKey != null) bag.addKeyedReference(new KeyedReference(PORT_TYPE_REFERENCE, "uddi-org:wsdl:portTypeReference", portTypeKey));
        if (wsdlSpec) bag.addKeyedReference(new KeyedReference(UDDI_TYPES, "uddi-org:types", "wsdlSpec"));
        return bag;
    }

    /**
     * The keys of the tModels of the WSDL part: named by its local name and categorized by its
     * namespace and WSDL type.
     */
    private List findTModels(QName name, String type) throws InvalidParameterException, UDDIException {
        Find_tModel find = new Find_tModel();
        find.setGeneric(GENERIC);
        // A UDDI version 2 name search matches by prefix, so the results are filtered below to the
        // exact local name: searching Quote also returns QuoteService, which is dropped.
        find.setName(name.getLocalPart());
        // The registry matches a tModel only if it carries every reference in this bag, so
        // namespace and type both have to agree.
        find.setCategoryBag(categoryBag(name, type, null, false));
        TModelList list = inquiry.find_tModel(find);
        List keys = new ArrayList();
        // A reply without a list counts as no match and gives an empty key list.
        TModelInfo[] infos = list.getTModelInfoArrayList() == null ? new TModelInfo[0] : list.getTModelInfoArrayList().toArray();
        for (int i = 0; i < infos.length; i++) {
            if (infos[i].getName() != null && name.getLocalPart().equals(infos[i].getName().getValue())) {
                keys.add(infos[i].getTModelKey());
            }
        }
        return keys;
    }

    /**
     * Updates the tModel published earlier for this name and type, taking the first one found, or
     * else creates one with an empty key; returns the registry's saved copy, which carries the
     * key.
     */
    private TModel saveTModel(QName name, String type, String location, String portTypeKey, String authInfo)
        throws InvalidParameterException, UDDIException {
        List found = findTModels(name, type);
        TModel tModel = new TModel();
        tModel.setTModelKey(found.isEmpty() ? "" : (String) found.get(0));
        tModel.setName(new Name(name.getLocalPart()));
        OverviewDoc overviewDoc = new OverviewDoc();
        overviewDoc.setOverviewURL(location);
        tModel.setOverviewDoc(overviewDoc);
        // Only bindings are also categorized as wsdlSpec.
        tModel.setCategoryBag(categoryBag(name, type, portTypeKey, type.equals("binding")));
        Save_tModel save = new Save_tModel();
        save.setGeneric(GENERIC);
        save.setAuthInfo(authInfo);
        save.addTModel(tModel);
        return publish.save_tModel(save).getTModelArrayList().get(0);
    }

    /**
     * The services of the businesses, in full.
     */
    private List services(String businessKey) throws InvalidParameterException, UDDIException {
        // Wraps the single business key in a list for the overload below.
        UDDIList keys = new UDDIList();
        keys.add(businessKey);
        return services(keys);
    }

    /**
     * Fetches full details for all the businesses in one get_businessDetail call and flattens
     * their services into one list; an empty key list returns an empty list without calling the
     * registry, and a business with no services adds nothing.
     */
    private List services(UDDIList businessKeys) throws InvalidParameterException, UDDIException {
        List services = new ArrayList();
        if (businessKeys.isEmpty()) return services;
        Get_businessDetail get = new Get_businessDetail();
        get.setGeneric(GENERIC);
        get.setBusinessKeyArrayList(businessKeys);
        BusinessEntity[] businesses = inquiry.get_businessDetail(get).getBusinessEntityArrayList().toArray();
        for (int i = 0; i < businesses.length; i++) {
            if (businesses[i].getBusinessServiceArrayList() == null) continue;
            BusinessService[] list = businesses[i].getBusinessServiceArrayList().toArray();
            for (int j = 0; j < list.length; j++) services.add(list[j]);
        }
        return services;
    }

    /**
     * The first service that the wsdl:service of the name is published as.
     */
    private static BusinessService find(List services, QName name) {
        for (Iterator it = services.iterator(); it.hasNext();) {
            BusinessService service = (BusinessService) it.next();
            // A service without category references can never match, so it is passed over.
            if (service.getCategoryBag() == null || service.getCategoryBag().getKeyedReferenceArrayList() == null) continue;
            KeyedReference[] references = service.getCategoryBag().getKeyedReferenceArrayList().toArray();
            // Counts the references that agree with the name; with namespace, local name and type
            // service each present once, matches reaches 3.
            int matches = 0;
            for (int i = 0; i < references.length; i++) {
                if (XML_NAMESPACE.equals(references[i].getTModelKey()) && name.getNamespaceURI().equals(references[i].getKeyValue())
                    || XML_LOCAL_NAME.equals(references[i].getTModelKey()) && name.getLocalPart().equals(references[i].getKeyValue())
                    || WSDL_TYPES.equals(references[i].getTModelKey()) && "service".equals(references[i].getKeyValue())) {
                    matches++;
                }
            }
            // Returns the first service in list order that matches; the ones after it are not
            // examined.
            if (matches == 3) return service;
        }
        return null;
    }

    //=========================================== unpublish

    public WsdlDetail unpublish_wsdl(Unpublish_wsdl body) throws InvalidParameterException, UDDIException {
        Wsdl wsdl = body.getWsdlDetail().getWsdl();
        Definition definition = read(wsdl);
        // The search covers every business registered to the caller named by authInfo, not one
        // given business.
        Get_registeredInfo get = new Get_registeredInfo(body.getAuthInfo(), GENERIC);
        UDDIList businessKeys = new UDDIList();
        // A reply without a business list leaves businesses empty, so services() makes no call and
        // nothing matches.
        BusinessInfo[] businesses = publish.get_registeredInfo(get).getBusinessInfoArrayList() == null ? new BusinessInfo[0]
            : publish.get_registeredInfo(get).getBusinessInfoArrayList().toArray();
        for (int i = 0; i < businesses.length; i++) businessKeys.add(businesses[i].getBusinessKey());
        List published = services(businessKeys);

        WsdlMapping mapping = new WsdlMapping();
        ServiceArrayList services = new ServiceArrayList();
        UDDIList serviceKeys = new UDDIList();
        for (Iterator it = definition.getServices().values().iterator(); it.hasNext();) {
            QName name = ((javax.wsdl.Service) it.next()).getQName();
            // Repeats find and removes each hit from published, so every service published under
            // this name is collected, not only the first; removing the hit is what ends the loop.
            for (BusinessService found; (found = find(published, name)) != null;) {
                published.remove(found);
                Service service = new Service();
                service.setName(name.getLocalPart());
                service.setNamespace(name.getNamespaceURI());
                service.setServiceKey(found.getServiceKey());
                service.setBusinessService(found);
                services.add(service);
                serviceKeys.add(found.getServiceKey());
                // The mapping reports the business of the first service found; later hits may
                // belong to other businesses.
                if (mapping.getBusinessKey() == null) mapping.setBusinessKey(found.getBusinessKey());
            }
        }
        // All matched services go in one delete call, and none is sent when nothing matched.
        if (!serviceKeys.isEmpty()) {
            Delete_service delete = new Delete_service();
            delete.setGeneric(GENERIC);
            delete.setAuthInfo(body.getAuthInfo());
            delete.setServiceKeyArrayList(serviceKeys);
            publish.delete_service(delete);
        }

        UDDIList tModelKeys = new UDDIList();
        BindingArrayList bindings = new BindingArrayList();
        for (Iterator it = definition.getBindings().values().iterator(); it.hasNext();) {
            QName name = ((javax.wsdl.Binding) it.next()).getQName();
            // Every tModel that findTModels returns for the binding is listed and deleted, so
            // repeated publications of it are all removed.
            List keys = findTModels(name, "binding");
            for (int i = 0; i < keys.size(); i++) {
                Binding binding = new Binding();
                binding.setName(name.getLocalPart());
                binding.setNamespace(name.getNamespaceURI());
                binding.setTModelKey((String) keys.get(i));
                bindings.add(binding);
                tModelKeys.add(keys.get(i));
            }
        }
        PortTypeArrayList portTypes = new PortTypeArrayList();
        for (Iterator it = definition.getPortTypes().values().iterator(); it.hasNext();) {
            QName name = ((javax.wsdl.PortType) it.next()).getQName();
            // Port types are handled the same way, and their keys join the binding keys for a
            // single delete call.
            List keys = findTModels(name, "portType");
            for (int i = 0; i < keys.size(); i++) {
                PortType portType = new PortType();
                portType.setName(name.getLocalPart());
                portType.setNamespace(name.getNamespaceURI());
                portType.setTModelKey((String) keys.get(i));
                portTypes.add(portType);
                tModelKeys.add(keys.get(i));
            }
        }
        // As with services, the delete call is skipped when no tModel was found.
        if (!tModelKeys.isEmpty()) {
            Delete_tModel delete = new Delete_tModel();
            delete.setGeneric(GENERIC);
            delete.setAuthInfo(body.getAuthInfo());
            delete.setTModelKeyArrayList(tModelKeys);
            publish.delete_tModel(delete);
        }
        mapping.setServiceArrayList(services);
        mapping.setBindingArrayList(bindings);
        mapping.setPortTypeArrayList(portTypes);
        // Returns the request's WSDL with a new mapping that lists what was deleted.
        return new WsdlDetail(wsdl, mapping);
    }

    //=========================================== publishing info

    public WsdlServiceInfos get_wsdlServiceInfo(Get_wsdlServiceInfo body) throws InvalidParameterException, UDDIException {
        Definition definition = read(body.getWsdl());
        WsdlServiceInfoArrayList infos = new WsdlServiceInfoArrayList();
        for (Iterator it = definition.getServices().values().iterator(); it.hasNext();) {
            javax.wsdl.Service wsdlService = (javax.wsdl.Service) it.next();
            QName name = wsdlService.getQName();
            // Businesses are gathered separately for each service, so one service's search never
            // includes businesses found only through another service's bindings.
            UDDIList businessKeys = new UDDIList();
            for (Iterator ports = wsdlService.getPorts().values().iterator(); ports.hasNext();) {
                javax.wsdl.Port port = (javax.wsdl.Port) ports.next();
                // A port without a binding has no tModel to search by, so it adds no business.
                if (port.getBinding() == null) continue;
                List keys = findTModels(port.getBinding().getQName(), "binding");
                for (int i = 0; i < keys.size(); i++) {
                    Find_business find = new Find_business();
                    find.setGeneric(GENERIC);
                    UDDIList bag = new UDDIList();
                    bag.add(keys.get(i));
                    // Asks for the businesses with a binding template that references this binding
                    // tModel.
                    find.setTModelKeyArrayList(bag);
                    BusinessInfo[] found = inquiry.find_business(find).getBusinessInfoArrayList() == null ? new BusinessInfo[0]
                        : inquiry.find_business(find).getBusinessInfoArrayList().toArray();
                    for (int j = 0; j < found.length; j++) {
                        // Each business key is added once, even when several bindings lead to the
                        // same business.
                        if (!businessKeys.contains(found[j].getBusinessKey())) businessKeys.add(found[j].getBusinessKey());
                    }
                }
            }
            // Full details of the gathered businesses; with none gathered, the list is empty and
            // no info is added for this service.
            List published = services(businessKeys);
            // As in unpublish_wsdl, every published copy of the service is reported, each removed
            // from the list once found.
            for (BusinessService found; (found = find(published, name)) != null;) {
                published.remove(found);
                WsdlServiceInfo info = new WsdlServiceInfo();
                info.setName(name.getLocalPart());
                info.setNamespace(name.getNamespaceURI());
                info.setBusinessKey(found.getBusinessKey());
                info.setServiceKey(found.getServiceKey());
                PortInfoArrayList portInfos = new PortInfoArrayList();
                BindingTemplate[] templates = found.getBindingTemplateArrayList() == null ? new BindingTemplate[0]
                    : found.getBindingTemplateArrayList().toArray();
                for (int i = 0; i < templates.length; i++) {
                    PortInfo portInfo = new PortInfo();
                    portInfo.setBindingKey(templates[i].getBindingKey());
                    // A template without an access point reports a null address.
                    portInfo.setAccessPoint(templates[i].getAccessPoint() == null ? null : templates[i].getAccessPoint().getValue());
                    TModelInstanceInfo[] instances = templates[i].getTModelInstanceInfoArrayList() == null ? new TModelInstanceInfo[0]
                        : templates[i].getTModelInstanceInfoArrayList().toArray();
                    for (int j = 0; j < instances.length; j++) {
                        // The port name is read from the instance parameters; when several
                        // instances carry details, the last one read is kept.
                        if (instances[j].getInstanceDetails() != null) portInfo.setName(instances[j].getInstanceDetails().getInstanceParms());
                    }
                    portInfos.add(portInfo);
                }
                info.setPortInfoArrayList(portInfos);
                infos.add(info);
            }
        }
        // The result lists one info per published copy, over all the document's services.
        WsdlServiceInfos result = new WsdlServiceInfos();
        result.setWsdlServiceInfoArrayList(infos);
        return result;
    }
}
