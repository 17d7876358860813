/*
 * Builds the console page that publishes a WSDL document into a UDDI version 2 registry under a
 * business owned by the logged-in publisher. It takes the WSDL URL from the request or the local
 * session, and it needs a registry specification and an auth token in the HTTP session. With these
 * it lists the publisher's registered businesses through the publishing stub and renders a form
 * for choosing one or creating a new one. When the request's action equals ACTION_PUBLISH, it
 * saves a new business if asked, calls the WSDL-to-UDDI publish operation and replaces the form
 * with the stored structure. Each failure adds an ErrorBean, initializes the form and returns.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery;

import com.garnetor.debug.Category;
import com.ixretia.uddi.wsdl2uddi.v2.Wsdl2uddiApiImplClient;
import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.wsdiscovery.webbean.UddiStructureBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.StaticLink;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import javax.xml.soap.SOAPException;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.v2.Inquire;
import org.ixretia.uddi.client.v2.Publish;
import org.ixretia.uddi.client.v2.UDDIInquiryStub;
import org.ixretia.uddi.client.v2.UDDIPublishStub;
import org.ixretia.uddi.client.v2.struct.AuthToken;
import org.ixretia.uddi.client.v2.struct.BusinessDetail;
import org.ixretia.uddi.client.v2.struct.BusinessEntity;
import org.ixretia.uddi.client.v2.struct.BusinessInfo;
import org.ixretia.uddi.client.v2.struct.Get_registeredInfo;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.RegisteredInfo;
import org.ixretia.uddi.client.v2.struct.Save_business;
import org.ixretia.uddi.client.wsdl2uddi.v2.Wsdl2uddiApi;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Publish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlMapping;
import org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry;

public class PublishTask extends SecureDomainConsoleTask {


    public static final String ID  = "wsdiscovery.PublishTask";

    /**
     * Used both as the request parameter name and as the local session key for the WSDL URL;
     * PublishingInfoTask reads the same key.
     */
    public static final String WSDL_URL = "WSDL_URL";

    /**
     * Set as the publish button's action name and compared with the "action" request parameter to
     * decide whether this request performs the publish.
     */
    public static final String ACTION_PUBLISH = "ACTION_PUBLISH";

    /**
     * Sentinel option value placed after all business keys in the select list; submitting it makes
     * the publish step save a new business first.
     */
    private String CREATE_NEW_BUSINESS = "CREATE_NEW_BUSINESS";

    /**
     * Logger used only for debug traces of new business creation.
     */
    private static Category cat = Category.getCategory(PublishTask.class.getName());

    /**
     * Process page generation
     */
    public void processPage()
        throws WebException {

        Group mainGroup = container.getMainGroup();

        //action = parameter or taskAction
        String action = request.getParameter("action");

        //wsdl url from session or from parameter
        String wsdlUrl = request.getParameter(WSDL_URL);
        // A parameter value overrides and is stored in the session, so later requests without the
        // parameter reuse it; if neither source has one, wsdlUrl stays null and the input starts
        // empty.
        if (wsdlUrl == null) {
            wsdlUrl = (String) localSession.getValue(WSDL_URL);                        
        } else {
            localSession.putValue(WSDL_URL, wsdlUrl);
        }

        //get actual registry from session
        UddiRegistry registrySpecification = (UddiRegistry) httpSession.getValue("UDDI_REGISTRY_SPECIFICATION");

        //no UDDI Registry
        if (registrySpecification == null) {
            // Without a chosen registry, control passes to the login task and nothing of this page
            // is built.
            context.getTaskDispatcher().callNewTask("wsdiscovery.UddiLogin", this.context, this.context.getPage(), null);
            return;
        }

        //publish stub
        Publish publishingStub = null;
        try {
            // The stub targets the registry's publishing URL; a SOAPException here ends the page
            // with only the error shown.
            publishingStub = UDDIPublishStub.getInstance(registrySpecification.getPublishingUrl());
        } catch (SOAPException e) {
            ErrorBean errorBean = new ErrorBean(this.context);
            errorBean.setErrorMessage("Unable to get publishing API stub. " + e.toString());
            errorBean.setException(e);
            ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl) form).initialize(this.context, null);
            return;
        }

        // Stays null until the lookup below, which guarantees at least an empty array so the
        // option loop can run.
        BusinessInfo businessInfos[] = null;

        //get authentication token
        AuthToken authToken = (AuthToken) httpSession.getValue("AUTH_TOKEN");
        // Every later registry call needs this token's authInfo, so a missing token ends the page
        // with an error.
        if (authToken == null) {
            ErrorBean errorBean = new ErrorBean(this.context);
            errorBean.setErrorMessage("Unable to get authentication token to " + registrySpecification.getPublishingUrl());
            ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl) form).initialize(this.context, null);
            return;
        }

        //get published business in registry
        try {
            // The "2.0" generic marks a UDDI version 2 request, and the authInfo limits the result
            // to businesses owned by this publisher.
            Get_registeredInfo getRequest = new Get_registeredInfo(authToken.getAuthInfo(), "2.0");
            RegisteredInfo registeredInfo = publishingStub.get_registeredInfo(getRequest);
            if (registeredInfo != null && registeredInfo.getBusinessInfoArrayList() != null) {
                businessInfos = registeredInfo.getBusinessInfoArrayList().toArray();
            }
            // A null result or null list becomes an empty array, so a publisher with no businesses
            // sees only the "<create new>" option.
            if (businessInfos == null) {
                businessInfos = new BusinessInfo[] {};
            }
        } catch (InvalidParameterException e) {
            // Handler for a rejected request parameter; it matches the UDDIException handler below
            // except for the caught type.
            ErrorBean errorBean = new ErrorBean(this.context);
            errorBean.setErrorMessage("Unable to get published businesses. " + e.toString());
            errorBean.setException(e);
            ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl) form).initialize(this.context, null);
            return;

        } catch (UDDIException e) {
            ErrorBean errorBean = new ErrorBean(this.context);
            errorBean.setErrorMessage("Unable to get published businesses. " + e.toString());
            errorBean.setException(e);
            ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl) form).initialize(this.context, null);
            return;
        }

        //link to the version 3 web interface
        if (registrySpecification.getVersion() > 2) {
            // Shown only for registries whose version is above 2, for example 3, as a link to the
            // registry's own web interface.
            StaticLink v3UrlBean = new StaticLink(this.context);
            v3UrlBean.setCaption("Publishing by Version 3 API");
            v3UrlBean.setName("v3UrlBean");
            v3UrlBean.setValue(registrySpecification.getWebInterfaceUrl());
            v3UrlBean.setHint("Publishing by UDDI Registry version 3 web interface.");
            mainGroup.addWebBean(v3UrlBean);
        }

        //Uddi Info
        Group uddiAcount = new Group(this.context);
        uddiAcount.setName("UDDIpublish");
        uddiAcount.setCaption("Publishing to UDDI");
        mainGroup.addWebBean(uddiAcount);

        //inquiry URL
        WebBeanValue inquiryURL = new WebBeanValue(this.context);
        inquiryURL.setName("inquiryURL");
        inquiryURL.setCaption("UDDI Inquiry Url");
        inquiryURL.setValue(registrySpecification.getInquiryUrl());
        uddiAcount.addWebBean(inquiryURL);

        //publish URL
        WebBeanValue publishURL = new WebBeanValue(this.context);
        publishURL.setName("publishURL");
        publishURL.setCaption("Publishing Url");
        publishURL.setValue(registrySpecification.getPublishingUrl());
        uddiAcount.addWebBean(publishURL);

        //wsdl url
        Input inputWsdlUrl = new Input(this.context);
        inputWsdlUrl.setName("inputWsdlUrl");
        inputWsdlUrl.setCaption("WSDL Url");
        inputWsdlUrl.setValue(wsdlUrl);
        // Marks the field as required; the publish button below also adds a client-side "required"
        // check on it.
        inputWsdlUrl.setRequired(true);
        uddiAcount.addWebBean(inputWsdlUrl);

        // select (or create new) business name
        SelectOne selectBusiness = null;
        selectBusiness = new SelectOne(this.context);
        selectBusiness.setName("selectBusiness");
        selectBusiness.setCaption("Select business");
        // Both arrays are one longer than the business list because the last slot is reserved for
        // the create-new option. With two businesses, indices 0 and 1 hold their keys and index 2
        // holds CREATE_NEW_BUSINESS.
        String labels[] = new String[businessInfos.length + 1];
        String values[] = new String[businessInfos.length + 1];
        for (int i = 0; i < businessInfos.length; i++) {
            BusinessInfo businessInfo = businessInfos[i];
            // The label shows the business's first name followed by its key in parentheses, while
            // the submitted value is the key alone.
            labels[i] = businessInfo.getNameArrayList().get(0).getValue() + "(" + businessInfo.getBusinessKey() + ")";
            values[i] = businessInfo.getBusinessKey();
        }
        labels[businessInfos.length] = "<create new>";
        values[businessInfos.length] = CREATE_NEW_BUSINESS;
        selectBusiness.setLabels(labels);
        selectBusiness.setValues(values);
        uddiAcount.addWebBean(selectBusiness);

        // input new business name
        Input inputBusinessName = null;
        // Its submitted value is read only when the create-new option is selected.
        inputBusinessName = new Input(this.context);
        inputBusinessName.setName("inputBusinessName");
        inputBusinessName.setCaption("Business name");
        uddiAcount.addWebBean(inputBusinessName);

        //publish
        Control publishButton = new Control(this.context);
        publishButton.setName("publishButton");
        publishButton.setLabel("Publish");
        //add required
        publishButton.addJavaScriptChecker(inputWsdlUrl, "required");
        publishButton.setActionName(ACTION_PUBLISH);
        uddiAcount.addWebBean(publishButton);

        //publish into another registry
        Control changeRegistry = new Control(this.context);
        changeRegistry.setName("changeUddi");
        changeRegistry.setLabel("Change UDDI registry");
        // Sends the user back to the login task to pick a different registry.
        changeRegistry.setTargetTaskId("wsdiscovery.UddiLogin");
        uddiAcount.addWebBean(changeRegistry);

        //Back buttom
        Control back = new Control(this.context);
        back.setName("back");
        back.setLabel("GL_Back");
        // Targets one level above the current session stack depth, which returns to the page that
        // opened this task.
        back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        mainGroup.addWebBean(back);

        ((WebBeanImpl) form).initialize(this.context, null);

        // Runs after the form is built because the submitted values are looked up by the ids of
        // the beans created above.
        if (ACTION_PUBLISH.equals(action)) {

            // Holds either an existing business key or the CREATE_NEW_BUSINESS sentinel.
            String businessKey = request.getParameter(selectBusiness.getId());

            try {

                BusinessDetail businessDetail = null;
                //create new business
                if (CREATE_NEW_BUSINESS.equals(businessKey)) {

                    String businessName = request.getParameter(inputBusinessName.getId());
                    // A missing name throws a WebException, which the generic handler below turns
                    // into an error on the page.
                    if (businessName != null) {
                        //publish busines and get its key
                        BusinessEntity businessEntity = new BusinessEntity();
                        // An empty business key in save_business tells a UDDI version 2 registry
                        // to assign a new key.
                        businessEntity.setBusinessKey("");
                        businessEntity.addName(new Name(businessName));
                        cat.debug("Publishing new BusinessEntity: " + businessName);
                        
                        Save_business saveBusiness = new Save_business();
                        saveBusiness.addBusinessEntity(businessEntity);
                        saveBusiness.setAuthInfo(authToken.getAuthInfo());
                        saveBusiness.setGeneric("2.0");
                        businessDetail = publishingStub.save_business(saveBusiness);

                        cat.debug("Business published: \n" + businessDetail.toXML());
                        // The key of the first saved entity replaces the sentinel, so the WSDL
                        // mapping below points at the new business.
                        businessKey = businessDetail.getBusinessEntityArrayList().get(0).getBusinessKey();
                    } else {
                        throw new WebException("Business name can not be NULL!");
                    }

                }

                //new WSDL2UDDI API
                Inquire inquireStub = UDDIInquiryStub.getInstance(registrySpecification.getInquiryUrl());
                // The WSDL-to-UDDI client is given both the inquiry and the publishing stubs.
                Wsdl2uddiApi publishingServiceStub = Wsdl2uddiApiImplClient.getInstance(inquireStub, publishingStub);

                //wsdl url
                WsdlMapping wsdlMapping = new WsdlMapping();
                // Ties the published WSDL content to the chosen or newly created business.
                wsdlMapping.setBusinessKey(businessKey);                
                // The URL comes from the submitted form field, not from the session value used to
                // prefill it.
                Wsdl wsdl = new Wsdl(request.getParameter(inputWsdlUrl.getId()));

                WsdlDetail wsdlDetail = new WsdlDetail(wsdl, wsdlMapping);

                //Publish it
                Publish_wsdl publishWsdl = new Publish_wsdl(wsdlDetail, authToken.getAuthInfo());
                // The returned detail replaces the request object and is what gets displayed.
                wsdlDetail = publishingServiceStub.publish_wsdl(publishWsdl);

                //delete publishing stuff
                mainGroup.removeWebBean(uddiAcount);
                mainGroup.removeWebBean(back);

                //display published structure
                if (wsdlDetail != null) {
                    UddiStructureBean uddiStructureBean = new UddiStructureBean(this.context);
                    uddiStructureBean.setUddiObject(wsdlDetail);
                    mainGroup.addWebBean(uddiStructureBean);
                }

                //back button
                mainGroup.addWebBean(back);
                ((WebBeanImpl) form).initialize(this.context, null);

            } catch (Exception e) {
                //An error has occurred. Let's display it.
                ErrorBean errorBean = new ErrorBean(this.context);
                // Catches every failure in the publish step, including the WebException for a null
                // name, and disables the error bean's own back button.
                errorBean.setException(e);
                errorBean.setDisableBackButton(true);
                ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
                ((WebBeanImpl) form).initialize(this.context, null);
                return;
            }

        }
    }
}
