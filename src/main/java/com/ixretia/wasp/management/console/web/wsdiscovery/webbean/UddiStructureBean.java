/*
 * Builds a tree of display beans for one UDDI record held in the uddiObject field. When the bean
 * is initialized, initializeBean picks a builder by the record's runtime type. Each builder adds a
 * Group holding key, name and description values, and some recurse downward: a business entity
 * nests its business services, and each service nests its binding templates. A WSDL detail either
 * reuses the business-entity builder or lays out its mapped services, bindings and port types as
 * sibling groups. The field must be set before initialization, because the tree is built only
 * then; a null record yields a single 'empty' value instead.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.StaticLink;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanValue;

import javax.xml.namespace.QName;

import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.NameArrayList;

/**
 * Display UDDI Data with context dependent structure
 *    
 */
public class UddiStructureBean extends com.ixretia.web.webbean.WebBeanImpl {
    /**
     * The record to render. The setter only stores it, and the child beans are built from it in
     * initializeBean, so it has to be assigned before that runs.
     */
    private org.ixretia.uddi.client.base.UDDIObject uddiObject;

    /**
     * The context passed to the base bean is reused through super.context for every child group
     * and value bean the builders below create.
     */
    public UddiStructureBean(Context context) {
        super(context);
    }

    /**
    * Getter of UddiObject.
    */
    public org.ixretia.uddi.client.base.UDDIObject getUddiObject() {
        return uddiObject;
    }

    /**
    * Setter for UddiObject.
    */
    public void setUddiObject(org.ixretia.uddi.client.base.UDDIObject uddiObject) {
        this.uddiObject = uddiObject;
    }

    /**
     * Builds all children before delegating to the base implementation, so the base initialization
     * runs over the finished tree.
     */
    protected void initializeBean(Context context, Object helperObject) throws InitializationException {
        if (uddiObject != null) {
            // Each cast selects the matching private overload at compile time, and the first
            // instanceof test that matches wins. Any other UDDIObject falls through to the generic
            // overload at the end, because its static type there is still UDDIObject.
            if (uddiObject instanceof org.ixretia.uddi.client.v2.struct.TModel) {
                initialize((org.ixretia.uddi.client.v2.struct.TModel)uddiObject, this);
            } else if (uddiObject instanceof org.ixretia.uddi.client.v2.struct.BindingTemplate) {
                initialize((org.ixretia.uddi.client.v2.struct.BindingTemplate)uddiObject, this);
            } else if (uddiObject instanceof org.ixretia.uddi.client.v2.struct.BusinessService) {
                initialize((org.ixretia.uddi.client.v2.struct.BusinessService)uddiObject, this);
            } else if (uddiObject instanceof org.ixretia.uddi.client.v2.struct.BusinessEntity) {
                initialize((org.ixretia.uddi.client.v2.struct.BusinessEntity)uddiObject, this);
            } else if (uddiObject instanceof org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail) {
                initialize((org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail)uddiObject, this);
            } else {
                initialize(uddiObject, this);
            }
        } else {
            // An unset record adds a single value bean, captioned and named 'empty', directly to
            // this bean with no enclosing group.
            WebBeanValue emptyBean = new WebBeanValue(context);
            emptyBean.setCaption(("empty"));
            emptyBean.setName(("empty"));
            emptyBean.setValue(("record is empty."));
            this.addWebBean(emptyBean);
        }

        super.initializeBean(context, helperObject);
    }

    /**
     * Requires getWsdlMapping to return a non-null mapping, because it is dereferenced at once.
     * When the mapping carries a full business entity, the entity builder does all the work, and
     * the mapping's service, binding and port-type lists are not shown. Otherwise the entity group
     * holds only the business key. The services, bindings and port types each get their own group,
     * added beside it under parentGroup rather than inside it.
     */
    private void initialize(org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail wsdlDetail, WebBean parentGroup) {
        org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlMapping wsdlMapping = wsdlDetail.getWsdlMapping();
        if (wsdlMapping.getBusinessEntity() != null) {
            // Passes this rather than parentGroup; both refer to the same bean when called from
            // initializeBean.
            initialize(wsdlMapping.getBusinessEntity(), this);
        } else {
            // business entity group
            Group businessEntityInfoGroup = new Group(super.context);
            businessEntityInfoGroup.setName("businessEntityInfoGroup");
            businessEntityInfoGroup.setCaption(("Business Entity"));
            parentGroup.addWebBean(businessEntityInfoGroup);

            // uuid representation
            WebBeanValue uuidBean = new WebBeanValue(super.context);
            uuidBean.setCaption(("Business Key"));
            uuidBean.setName("businessKey");
            uuidBean.setValue((wsdlMapping.getBusinessKey() != null) ? wsdlMapping.getBusinessKey() : null);
            businessEntityInfoGroup.addWebBean(uuidBean);

            // display info about accessing service 
            if (wsdlMapping.getServiceArrayList() != null) {
                org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service[] services = wsdlMapping.getServiceArrayList().toArray();

                // create group
                Group businessServiceInfoGroup = new Group(super.context);
                businessServiceInfoGroup.setName("businessServiceInfoGroup");
                businessServiceInfoGroup.setCaption(("BusinessServiceInfo"));
                parentGroup.addWebBean(businessServiceInfoGroup);

                // The loop index is appended to each bean name so the entries stay distinct within
                // the group. For example, the first service gets serviceName0 and serviceKey0, and
                // the second gets serviceName1 and serviceKey1.
                for (int i = 0; i < services.length; i++) {
                    // service name 
                    WebBeanValue serviceNameBean = new WebBeanValue(super.context);
                    serviceNameBean.setCaption(("Service name"));
                    serviceNameBean.setName(("serviceName" + i));

                    // service name with namespace
                    QName qname = new QName(services[i].getNamespace(), services[i].getName());
                    serviceNameBean.setValue((qname != null) ? qname.toString() : null);
                    businessServiceInfoGroup.addWebBean(serviceNameBean);

                    // uuid representation
                    WebBeanValue serviceUuidBean = new WebBeanValue(super.context);
                    serviceUuidBean.setCaption(("Service Key"));
                    serviceUuidBean.setName(("serviceKey" + i));
                    serviceUuidBean.setValue((services[i].getServiceKey() != null) ? services[i].getServiceKey() : null);
                    businessServiceInfoGroup.addWebBean(serviceUuidBean);
                }
            }
            // display all Binding Template, 
            if (wsdlMapping.getBindingArrayList() != null) {
                org.ixretia.uddi.client.wsdl2uddi.v2.struct.Binding[] bindings = wsdlMapping.getBindingArrayList().toArray();

                // create group
                Group bindingTemplateInfosGroup = new Group(super.context);
                bindingTemplateInfosGroup.setName("bindingTemplateInfosGroup");
                bindingTemplateInfosGroup.setCaption(("Binding Template"));
                parentGroup.addWebBean(bindingTemplateInfosGroup);

                for (int i = 0; i < bindings.length; i++) {
                    // binging QName
                    WebBeanValue bindingNameBean = new WebBeanValue(super.context);
                    bindingNameBean.setCaption(("Binding name"));
                    bindingNameBean.setName(("bindingName" + i));
                    // Same QName formatting as for services, producing bindingName0, bindingName1
                    // and so on.
                    QName qname = new QName(bindings[i].getNamespace(), bindings[i].getName());
                    bindingNameBean.setValue((qname != null) ? qname.toString() : null);
                    bindingTemplateInfosGroup.addWebBean(bindingNameBean);

                    // binding TModelKey 
                    WebBeanValue bindingUuidBean = new WebBeanValue(super.context);
                    // Captioned and named bindingKey, the value shown is the binding's tModel key;
                    // the index suffix keeps the names distinct, as in bindingKey0 and
                    // bindingKey1.
                    bindingUuidBean.setCaption(("bindingKey"));
                    bindingUuidBean.setName(("bindingKey" + i));
                    bindingUuidBean.setValue((bindings[i].getTModelKey() != null) ? bindings[i].getTModelKey() : null);
                    bindingTemplateInfosGroup.addWebBean(bindingUuidBean);
                }
            }

            // display all Port Type
            if (wsdlMapping.getPortTypeArrayList() != null) {
                org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortType[] portTypes = wsdlMapping.getPortTypeArrayList().toArray();

                // create group
                Group portTypesGroup = new Group(super.context);
                portTypesGroup.setName("portTypesGroup");
                portTypesGroup.setCaption(("Port Type"));
                parentGroup.addWebBean(portTypesGroup);

                for (int i = 0; i < portTypes.length; i++) {
                    // PortType QName
                    WebBeanValue portTypeNameBean = new WebBeanValue(super.context);
                    portTypeNameBean.setCaption(("PortType name"));
                    portTypeNameBean.setName(("portTypeName" + i));
                    // Same naming and QName scheme again, giving portTypeName0 and portTypeKey0
                    // for the first port type, with the tModel key as the shown key.
                    QName qname = new QName(portTypes[i].getNamespace(), portTypes[i].getName());
                    portTypeNameBean.setValue((qname != null) ? qname.toString() : null);
                    portTypesGroup.addWebBean(portTypeNameBean);

                    // PortType TModelKey 
                    WebBeanValue portTypeUuidBean = new WebBeanValue(super.context);
                    portTypeUuidBean.setCaption(("PortType Key"));
                    portTypeUuidBean.setName(("portTypeKey" + i));
                    portTypeUuidBean.setValue((portTypes[i].getTModelKey() != null) ? portTypes[i].getTModelKey() : null);
                    portTypesGroup.addWebBean(portTypeUuidBean);
                }
            }
        }
    }

    /**
     * Craete group with info about UDDI object
     * @param parentGroup Group which is part of parent 
     */
    private void initialize(org.ixretia.uddi.client.base.UDDIObject uddiObject, WebBean parentGroup) {
        // Shows only the fully qualified runtime class name of an unrecognized record, plus a uuid
        // entry whose value is always null, since no key is read from a plain UDDIObject.
        Group uddiStructure = new Group(super.context);
        uddiStructure.setName("uddiObjectGroup");
        uddiStructure.setCaption(("UDDI Object"));
        parentGroup.addWebBean(uddiStructure);

        // name 
        WebBeanValue nameBean = new WebBeanValue(super.context);
        nameBean.setCaption(("name"));
        nameBean.setName(("name"));
        nameBean.setValue(uddiObject.getClass().getName());
        uddiStructure.addWebBean(nameBean);

        // uuid representation
        WebBeanValue uuidBean = new WebBeanValue(super.context);
        uuidBean.setCaption(("uuid"));
        uuidBean.setName(("uuid"));
        uuidBean.setValue(null);
        uddiStructure.addWebBean(uuidBean);

    }

    /**
     * Craete group with info about business entity
     * @param parentGroup Group which is part of parent 
     */
    private void initialize(org.ixretia.uddi.client.v2.struct.BusinessEntity businessEntity, WebBean parentGroup) {
        // Adds the entity group to parentGroup and fills it with the business key, then names and
        // descriptions. It then nests one service group per business service inside it, and each
        // of those nests its binding templates.
        Group businessEntityInfoGroup = new Group(super.context);
        businessEntityInfoGroup.setName("businessEntityInfoGroup");
        businessEntityInfoGroup.setCaption(("Business Entity"));
        parentGroup.addWebBean(businessEntityInfoGroup);

        // uuid representation
        WebBeanValue uuidBean = new WebBeanValue(super.context);
        uuidBean.setCaption(("businessKey"));
        uuidBean.setName(("businessKey"));
        uuidBean.setValue((businessEntity.getBusinessKey() != null) ? businessEntity.getBusinessKey() : null);
        businessEntityInfoGroup.addWebBean(uuidBean);

        // name and description 
        addNameDescBeans(businessEntityInfoGroup, businessEntity);

        // A null service list is mapped to null and skipped, so an entity without services shows
        // only its key, names and descriptions.
        org.ixretia.uddi.client.v2.struct.BusinessService[] businessServices = (businessEntity.getBusinessServiceArrayList() != null) ? businessEntity.getBusinessServiceArrayList().toArray() : null;
        if (businessServices != null) {
            for (int i = 0; i < businessServices.length; i++) {
                initialize(businessServices[i], businessEntityInfoGroup);
            }
        }
    }

    /**
     * Craete name(s) and description(s) bean(s)
     * @param rootGroup  parent group which holds the created beans
     * @param uddiObject UDDI object which has description(s) and/or name(s)
     */
    private void addNameDescBeans(Group rootGroup, UDDIObject uddiObject) {
        // Both lists start null and stay null for types not matched below, such as a WsdlDetail or
        // an unrecognized record, in which case nothing is added.
        DescriptionArrayList descriptions = null;
        NameArrayList names = null;

        // extract names/descriptions from the "concrete" UDDI Object 
        if (uddiObject instanceof org.ixretia.uddi.client.v2.struct.BusinessEntity) {
            descriptions = ((org.ixretia.uddi.client.v2.struct.BusinessEntity)uddiObject).getDescriptionArrayList();
            names = ((org.ixretia.uddi.client.v2.struct.BusinessEntity)uddiObject).getNameArrayList();
        }

        if (uddiObject instanceof org.ixretia.uddi.client.v2.struct.TModel) {
            descriptions = ((org.ixretia.uddi.client.v2.struct.TModel)uddiObject).getDescriptionArrayList();
            // A tModel exposes a single name, so it is wrapped in a one-element list to share the
            // list handling below.
            names = new NameArrayList(((org.ixretia.uddi.client.v2.struct.TModel)uddiObject).getName());
        }

        if (uddiObject instanceof org.ixretia.uddi.client.v2.struct.BindingTemplate) {
            descriptions = ((org.ixretia.uddi.client.v2.struct.BindingTemplate)uddiObject).getDescriptionArrayList();
        }

        if (uddiObject instanceof org.ixretia.uddi.client.v2.struct.BusinessService) {
            descriptions = ((org.ixretia.uddi.client.v2.struct.BusinessService)uddiObject).getDescriptionArrayList();
            names = ((org.ixretia.uddi.client.v2.struct.BusinessService)uddiObject).getNameArrayList();
        }

        // Null or empty lists add nothing, and all names are added before any description. Every
        // name bean is named 'name' with no index, so an object with two names adds two beans
        // sharing that name to rootGroup.
        if (names != null && names.size() > 0) {
            // create a name Bean(s) 
            Name[] namesArray = names.toArray();
            for (int i = 0; i < namesArray.length; i++) {
                Name name = namesArray[i];
                WebBeanValue descBean = new WebBeanValue(super.context);
                descBean.setCaption(("name"));
                descBean.setName(("name"));
                descBean.setValue((name.getValue()));
                rootGroup.addWebBean(descBean);
            }
        }

        // Descriptions follow the same pattern: each one adds a bean named 'descBean' whose value
        // is the description text.
        if (descriptions != null && descriptions.size() > 0) {
            // create a Description Bean(s) 
            Description[] desc = descriptions.toArray();
            for (int i = 0; i < desc.length; i++) {
                Description description = desc[i];
                // create a Description bean
                WebBeanValue descBean = new WebBeanValue(super.context);
                descBean.setCaption(("description"));
                descBean.setName(("descBean"));
                descBean.setValue((description.getValue()));
                rootGroup.addWebBean(descBean);
            }
        }
    }

    /**
     * Craete group with info about business service
     *
     * @param parentGroup Group which is part of parent
     */
    private void initialize(org.ixretia.uddi.client.v2.struct.BusinessService businessService, WebBean parentGroup) {
        // create group 
        Group businessServiceInfoGroup = new Group(super.context);
        // The service group is added to whatever parent is passed in, which is the entity group
        // when reached from the business-entity builder.
        businessServiceInfoGroup.setName("businessServiceInfoGroup");
        businessServiceInfoGroup.setCaption(("BusinessServiceInfo"));
        parentGroup.addWebBean(businessServiceInfoGroup);

        // uuid representation
        WebBeanValue serviceUuidBean = new WebBeanValue(super.context);
        serviceUuidBean.setCaption(("businessKey"));
        serviceUuidBean.setName(("businessKey"));
        // getBusinessKey is read here, so under UDDI's data model this shows the key of the
        // business entity that owns the service, under the caption businessKey.
        serviceUuidBean.setValue((businessService.getBusinessKey() != null) ? businessService.getBusinessKey() : null);
        businessServiceInfoGroup.addWebBean(serviceUuidBean);

        // name and description
        addNameDescBeans(businessServiceInfoGroup, businessService);

        // display all Binding Template
        org.ixretia.uddi.client.v2.struct.BindingTemplate[] bindingTemplates = businessService.getBindingTemplateArrayList().toArray();
        for (int i = 0; i < bindingTemplates.length; i++) {
            initialize(bindingTemplates[i], businessServiceInfoGroup);
        }
    }

    /**
     * Craete group with info about binding template
     *
     * @param parentGroup Group which is part of parent
     */
    private void initialize(org.ixretia.uddi.client.v2.struct.BindingTemplate bindingTemplate, WebBean parentGroup) {
        // create group 
        Group bindingTemplateInfosGroup = new Group(super.context);
        // Values are added in a fixed order: the binding key, then any descriptions, then the
        // access point link.
        bindingTemplateInfosGroup.setName("bindingTemplateInfosGroup");
        bindingTemplateInfosGroup.setCaption(("Binding Template"));
        parentGroup.addWebBean(bindingTemplateInfosGroup);

        // uuid representation 
        WebBeanValue bindingUuidBean = new WebBeanValue(super.context);
        bindingUuidBean.setCaption(("bindingKey"));
        bindingUuidBean.setName(("bindingKey"));
        bindingUuidBean.setValue((bindingTemplate.getBindingKey() != null) ? bindingTemplate.getBindingKey() : null);
        bindingTemplateInfosGroup.addWebBean(bindingUuidBean);

        // name and description
        addNameDescBeans(bindingTemplateInfosGroup, bindingTemplate);

        // create Access point bean (StaticLink), the access point may be missing
        StaticLink accessDescriptorBean = new StaticLink(super.context);
        accessDescriptorBean.setCaption(("Access Point"));
        accessDescriptorBean.setName((bindingTemplate.getAccessPoint() != null) ? bindingTemplate.getAccessPoint().getValue() : null);
        accessDescriptorBean.setValue((bindingTemplate.getAccessPoint() != null) ? bindingTemplate.getAccessPoint().getValue() : null);
        bindingTemplateInfosGroup.addWebBean(accessDescriptorBean);
    }

    /**
     * Craete group with info about tModel
     *
     * @param parentGroup Group which is part of parent
     */
    private void initialize(org.ixretia.uddi.client.v2.struct.TModel tModel, WebBean parentGroup) {
        // create group for TModel infos        
        Group tModelInfosGroup = new Group(super.context);
        // Adds the tModel key, then its one name and any descriptions through addNameDescBeans.
        // Unlike the entity and service builders, nothing is nested below the tModel group.
        tModelInfosGroup.setName("tModelInfosGroup");
        tModelInfosGroup.setCaption(("TModel"));
        parentGroup.addWebBean(tModelInfosGroup);

        // uuid representation
        WebBeanValue tModelUuidBean = new WebBeanValue(super.context);
        tModelUuidBean.setCaption(("tModelKey"));
        tModelUuidBean.setName(("tModelKey"));
        tModelUuidBean.setValue((tModel.getTModelKey() != null) ? tModel.getTModelKey() : null);
        tModelInfosGroup.addWebBean(tModelUuidBean);

        // name and description
        addNameDescBeans(tModelInfosGroup, tModel);
    }
}
