/*
 * Builds a read-only view of the WsdlDetail returned by WSDL publishing. initializeBean takes the
 * detail from outputDescription when it is set and otherwise from its data argument; with neither
 * it only logs and delegates. From the detail's WSDL mapping it creates a "Publishing output"
 * group holding one group per service, binding and port type. Each group holds a QName value plus
 * UddiStructureBean children for the mapped UDDI objects: the business service and one binding
 * template per port, or a tModel. The debug category's class is resolved once through a static
 * field and loadClass.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery.webbean;

import com.garnetor.debug.Category;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import javax.xml.namespace.QName;

import org.ixretia.uddi.client.v2.struct.BindingTemplate;
import org.ixretia.uddi.client.v2.struct.TModel;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Binding;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Port;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortType;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlMapping;

/**
 * Bean holding the <code>WsdlDetail</code> output of WSDL publishing
 * and making structure of WebBeans showing the result structure.
 */
public class PublishingOutDescBean extends WebBeanImpl {
    /**
     * Debug category.
     */
    Category cat = Category.getCategory((publishingOutDescBeanClass == null ? (publishingOutDescBeanClass = loadClass("com.ixretia.wasp.management.console.web.wsdiscovery.webbean.PublishingOutDescBean")) : publishingOutDescBeanClass).getName());

    /**
     * Output description. Holds root UDDI objects.
     */
    WsdlDetail outputDescription;

    /**
     * WSDL mapping of the output description, used to get name and namespace for WebBean caption.
     */
    WsdlMapping wsdl;

    /**
     * outputDescription stays null until setOutputDescription is called, and initializeBean then
     * falls back to its data argument.
     */
    public PublishingOutDescBean(Context context) {
        super(context);
    }

    /**
     * Operation output description.
     *
     * @return Output description.
     */
    public WsdlDetail getOutputDescription() {
        return outputDescription;
    }

    /**
     * Set operations output description to the bean.
     *
     * @param outputDescription Output description.
     */
    public void setOutputDescription(WsdlDetail outputDescription) {
        this.outputDescription = outputDescription;
    }

    /**
     * Intialize structure views for every UDDI object (identified with WSDL QNames).
     *
     * @param context Task context.
     * @param data    initialization data, replaced by the output description when it is set.
     * @throws InitializationException initialization of any sub structure view fails.
     */
    protected void initializeBean(Context context, Object data) throws InitializationException {

        // A set description takes precedence, so any data passed in alongside it is ignored.
        if (outputDescription != null) {
            data = outputDescription;
        }
        // With no detail from either source, no groups are built and the superclass gets null.
        if (data == null) {
            cat.debug("Publishing output is NULL");
            super.initializeBean(context, data);
            return;
        }

        // The XML dump happens only for a description given through the setter, not for one passed
        // as data.
        if (cat.isDebugEnabled() && outputDescription != null) {
            cat.debug("Publishing output:");
            cat.debug(outputDescription.toXML());
        }
        // The data must be a WsdlDetail or the cast fails. The wsdl field is overwritten on every
        // initialization.
        wsdl = ((WsdlDetail) data).getWsdlMapping();

        // These locals are reused by all three loops, each iteration assigning fresh beans.
        Group group = null;
        UddiStructureBean bean = null;
        WebBeanValue qnameBean = null;

        // main group
        Group outputDescGroup = new Group(context);
        outputDescGroup.setName("outputDescGroup");
        outputDescGroup.setCaption("Publishing output");
        addWebBean(outputDescGroup);

        // iterate over services
        Service[] services = wsdl.getServiceArrayList().toArray();
        if (services != null) {
            Port[] ports;
            for (int i = 0; i < services.length; i++) {
                // make new group
                group = new Group(context);
                group.setName("businessService");
                group.setCaption("wsdl:service");
                outputDescGroup.addWebBean(group);
                // QName.toString gives the "{namespace}localPart" form, so namespace "urn:a" and
                // name "S" show as "{urn:a}S".
                QName qname = new QName(services[i].getNamespace(), services[i].getName());
                qnameBean = new WebBeanValue(context);
                qnameBean.setName("qname");
                qnameBean.setCaption("QName");
                qnameBean.setValue(qname != null ? qname.toString() : null);
                group.addWebBean(qnameBean);
                bean = new UddiStructureBean(context);
                // The business service comes first in the group, followed by the binding template
                // of each port.
                bean.setUddiObject(services[i].getBusinessService());
                group.addWebBean(bean);
                // iterate over ports
                ports = services[i].getPortArrayList().toArray();
                // Each port adds one UddiStructureBean for its binding template to the same
                // service group, so a service with three ports gets four structure beans.
                for (int j = 0; j < ports.length; j++) {
                    BindingTemplate bindingTemplate = ports[j].getBindingTemplate();
                    bean = new UddiStructureBean(context);
                    bean.setUddiObject(bindingTemplate);
                    group.addWebBean(bean);
                }
            }
        }

        // iterate over bindings
        Binding[] bindings = wsdl.getBindingArrayList().toArray();
        if (bindings != null) {
            for (int i = 0; i < bindings.length; i++) {
                // make new group
                group = new Group(context);
                group.setName("binding");
                group.setCaption("wsdl:binding");
                outputDescGroup.addWebBean(group);
                QName qname = new QName(bindings[i].getNamespace(), bindings[i].getName());
                TModel tModel = bindings[i].getTModel();
                qnameBean = new WebBeanValue(context);
                qnameBean.setName("qname");
                qnameBean.setCaption("QName");
                qnameBean.setValue(qname != null ? qname.toString() : null);
                group.addWebBean(qnameBean);
                bean = new UddiStructureBean(context);
                bean.setUddiObject(tModel);
                group.addWebBean(bean);
            }
        }

        // iterate over portTypes
        PortType[] portTypes = wsdl.getPortTypeArrayList().toArray();
        if (portTypes != null) {
            for (int i = 0; i < portTypes.length; i++) {
                // make new group
                group = new Group(context);
                group.setName("binding");
                group.setCaption("wsdl:portType");
                outputDescGroup.addWebBean(group);
                QName qname = new QName(portTypes[i].getNamespace(), portTypes[i].getName());
                TModel tModel = portTypes[i].getTModel();
                qnameBean = new WebBeanValue(context);
                qnameBean.setName("qname");
                qnameBean.setCaption("QName");
                qnameBean.setValue(qname != null ? qname.toString() : null);
                group.addWebBean(qnameBean);
                bean = new UddiStructureBean(context);
                bean.setUddiObject(tModel);
                group.addWebBean(bean);
            }
        }

        // The superclass receives the detail actually used, whether it came from the setter or
        // from data.
        super.initializeBean(context, data);
    }

    /**
     * Filled on first use by the debug category initializer, so later instances reuse the class
     * object.
     */
    static Class publishingOutDescBeanClass;

    /**
     * Load class helper method.
     *
     * @param className class name.
     * @return loaded class.
     */
    static Class loadClass(String className) {
        // The checked ClassNotFoundException is turned into a NoClassDefFoundError, which lets
        // this method be called from a field initializer without declaring a checked exception.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
