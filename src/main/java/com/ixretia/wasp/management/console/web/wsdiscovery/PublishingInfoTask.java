/*
 * Shows what a UDDI registry holds for a given WSDL document. It takes the WSDL URL from the
 * request or the local session under PublishTask's key and the registry from its own session key,
 * and sends the user to registry selection when either is missing. Then it asks the WSDL-to-UDDI
 * API for service information, using the auth token only if one is in the session. Each
 * wsdl:service found is rendered with its QName, its structure and its ports. Failures are
 * appended as an error, and the back button and form initialization still run afterwards.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery;

import com.ixretia.uddi.wsdl2uddi.v2.Wsdl2uddiApiImplClient;
import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.wsdiscovery.webbean.UddiStructureBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import javax.xml.namespace.QName;

import org.ixretia.uddi.client.v2.Inquire;
import org.ixretia.uddi.client.v2.Publish;
import org.ixretia.uddi.client.v2.UDDIInquiryStub;
import org.ixretia.uddi.client.v2.UDDIPublishStub;
import org.ixretia.uddi.client.v2.struct.AuthToken;
import org.ixretia.uddi.client.wsdl2uddi.v2.Wsdl2uddiApi;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Get_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfo;
import org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry;

public class PublishingInfoTask extends SecureDomainConsoleTask {

    public static final String ID  = "wsdiscovery.PublishingInfoTask";

    /**
     * Process page generation
     */
    public void processPage()
        throws WebException {

        Group mainGroup = container.getMainGroup();

        //wsdl url from session or from parameter
        String wsdlUrl = request.getParameter(PublishTask.WSDL_URL);
        if (wsdlUrl == null) {
            wsdlUrl = (String) localSession.getValue(PublishTask.WSDL_URL);                        
        } else {
            localSession.putValue(PublishTask.WSDL_URL, wsdlUrl);
        }

        //take registry from session
        UddiRegistry registrySpecification = (UddiRegistry) httpSession.getValue("UDDI_REGISTRY_SPECIFICATION_FIND");

        // Both the registry and the WSDL URL are needed, so missing either hands control to the
        // registry selection task.
        if ( registrySpecification == null || wsdlUrl == null) {
            context.getTaskDispatcher().callNewTask("wsdiscovery.SelectRegistryTask", this.context, this.context.getPage(), null);
            return;
        }

        //take auth token
        AuthToken authToken = (AuthToken) httpSession.getValue("AUTH_TOKEN");

        //Uddi Info
        Group registryGroup = new Group(this.context);
        registryGroup.setName("registryGroup");
        registryGroup.setCaption("UDDI Registry");
        mainGroup.addWebBean(registryGroup);

        //inquiry url
        WebBeanValue inquiryURL = new WebBeanValue(this.context);
        inquiryURL.setName("inquiryURL");
        inquiryURL.setCaption("Inquiry Url");
        inquiryURL.setValue(registrySpecification.getInquiryUrl());
        registryGroup.addWebBean(inquiryURL);

        //wsdl url
        WebBeanValue wsdlLocationBean = new WebBeanValue(this.context);
        wsdlLocationBean.setName("inputWsdlUrl");
        wsdlLocationBean.setCaption("WSDL Url");
        wsdlLocationBean.setValue(wsdlUrl);
        registryGroup.addWebBean(wsdlLocationBean);

        //try to get publishing info
        try {

            //new WSDL2UDDI API
            Inquire inquireStub = UDDIInquiryStub.getInstance(registrySpecification.getInquiryUrl());
            // Both stubs are created because the client is built from an inquiry stub and a
            // publishing stub together.
            Publish publishingStub = UDDIPublishStub.getInstance(registrySpecification.getPublishingUrl());
            Wsdl2uddiApi publishingServiceStub = Wsdl2uddiApiImplClient.getInstance(inquireStub, publishingStub);

            //wsdl
            Wsdl wsdl = new Wsdl(wsdlUrl);

            //Get publishing info (in order if we have authToken we use it)
            Get_wsdlServiceInfo getWsdlInfo;
            // With a token, authInfo is passed along with the WSDL; without one, only the WSDL is
            // sent.
            if (authToken == null) {
                getWsdlInfo = new Get_wsdlServiceInfo(wsdl);
            } else {
                getWsdlInfo = new Get_wsdlServiceInfo(wsdl, authToken.getAuthInfo());
            }

            // Results are shown only when the response, its list and at least one entry are
            // present; every other case falls through to the "no publishing output" message.
            if (publishingServiceStub.get_wsdlServiceInfo(getWsdlInfo)!=null
                    && publishingServiceStub.get_wsdlServiceInfo(getWsdlInfo).getWsdlServiceInfoArrayList()!=null
                    && publishingServiceStub.get_wsdlServiceInfo(getWsdlInfo).getWsdlServiceInfoArrayList().toArray().length >= 1) {
                WsdlServiceInfo[] serviceInfos = publishingServiceStub.get_wsdlServiceInfo(getWsdlInfo).getWsdlServiceInfoArrayList().toArray();

                //display output
                Group outputDescGroup = new Group(this.context);
                outputDescGroup.setName("outputDescGroup");
                outputDescGroup.setCaption("Publishing output");
                mainGroup.addWebBean(outputDescGroup);

                if (serviceInfos == null) {
                    throw new WebException("PublishingDescription is NULL!");
                } else {

                    // Each service gets its own group holding a QName value, a structure bean for
                    // the service and one structure bean per port.
                    for (int i = 0; i < serviceInfos.length; i++) {

                        //this is bean for wsdl:service
                        Group group = new Group(this.context);
                        group.setName("businessService");
                        group.setCaption("wsdl:service");
                        outputDescGroup.addWebBean(group);

                        //put qname
                        QName qname = new QName(serviceInfos[i].getNamespace(), serviceInfos[i].getName());
                        WebBeanValue qnameVal = new WebBeanValue(this.context);
                        qnameVal.setName("qname");
                        qnameVal.setCaption("QName");
                        qnameVal.setValue(qname != null ? qname.toString() : null);
                        group.addWebBean(qnameVal);

                        //add group for serviceDescription
                        UddiStructureBean structureBean = new UddiStructureBean(this.context);
                        structureBean.setUddiObject(serviceInfos[i]);
                        group.addWebBean(structureBean);

                        //add ports
                        PortInfo[] ports = serviceInfos[i].getPortInfoArrayList().toArray();
                        for (int j = 0; j < ports.length; j++) {
                            //add bean for the port
                            UddiStructureBean uddiStructureBean = new UddiStructureBean(this.context);
                            uddiStructureBean.setUddiObject(ports[j]);
                            group.addWebBean(uddiStructureBean);
                        }

                    }

                }
            }
            else {
                // Shown when the registry returns nothing usable for this WSDL.
                Group outputDescGroup = new Group(this.context);
                outputDescGroup.setName("outputDescGroup");
                outputDescGroup.setCaption("Registry return no publishing output for this WSDL.");
                mainGroup.addWebBean(outputDescGroup);
            }


        } catch (Exception e) {
            //An error has occurred. Let's display it.
            ErrorBean errorBean = new ErrorBean(this.context);
            // Unlike PublishTask, this handler does not return, so the back button and form
            // initialization below still run after the error.
            errorBean.setException(e);
            errorBean.setDisableBackButton(true);
            ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
        }

        //Back buttom
        Control back = new Control(this.context);
        back.setName("back");
        back.setLabel("GL_Back");
        // Returns one level up the session stack, to the page that opened this task.
        back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        mainGroup.addWebBean(back);

        //initialize page
        ((WebBeanImpl) form).initialize(this.context, null);
        
    }

}
