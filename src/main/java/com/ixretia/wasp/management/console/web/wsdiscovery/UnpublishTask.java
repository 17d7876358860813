/*
 * Shows a form for removing a WSDL document's registration from a UDDI registry, and when the
 * unpublish action is submitted it runs the removal and shows the result. The WSDL URL comes from
 * the request or from the task-local session, and any value given in the request is saved back to
 * that session. The registry description and the auth token are read from the HTTP session.
 * Without a registry the task hands off to the UDDI login task, and without a token it shows only
 * an error. The full form is initialized before the action is handled; success replaces the form
 * with the returned detail, and failure adds an error beneath the form.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery;

import com.ixretia.uddi.wsdl2uddi.v2.Wsdl2uddiApiImplClient;
import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.wsdiscovery.webbean.UddiStructureBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.StaticLink;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.uddi.client.v2.Inquire;
import org.ixretia.uddi.client.v2.Publish;
import org.ixretia.uddi.client.v2.UDDIInquiryStub;
import org.ixretia.uddi.client.v2.UDDIPublishStub;
import org.ixretia.uddi.client.v2.struct.AuthToken;
import org.ixretia.uddi.client.wsdl2uddi.v2.Wsdl2uddiApi;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Unpublish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail;
import org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry;

/**
 * Task for unpublishing WSDL from UDDI.
 *
 * @see org.ixretia.uddi.client.wsdl2uddi.v2.Wsdl2uddiApi#unpublish_wsdl
 */
public class UnpublishTask extends SecureDomainConsoleTask {
    /**
     * Id of UnpublishTask. Used for calling task or forwarding page to this task.
     */
    public static final String ID = "wsdiscovery.UnpublishTask";

    /**
     * Name of WebBean control invoking unpublishing of WSDL.
     */
    private String ACTION_UNPUBLISH = "ACTION_UNPUBLISH";

    /**
     * Process of this task.
     *
     * @throws WebException unhandeled exception in process of this task.
     */
    public void processPage() throws WebException {
        Group group = container.getMainGroup();
        // Only a value equal to ACTION_UNPUBLISH triggers the removal below; any other value, or
        // none, just renders the form.
        String action = request.getParameter("action");
        String inputWsdlUrl = request.getParameter("WSDL_URL");

        // A URL in the request wins and is remembered, so later requests that lack the parameter
        // still prefill the same URL; on a first visit with no parameter the value stays null.
        if (inputWsdlUrl == null) {
            inputWsdlUrl = (String) localSession.getValue("WSDL_URL");
        } else {
            localSession.putValue("WSDL_URL", inputWsdlUrl);
        }

        //get publish registry from session
        UddiRegistry reg = (UddiRegistry) httpSession.getValue("UDDI_REGISTRY_SPECIFICATION");
        // login to UDDI registry if specification is not in session
        if (reg == null) {
            // The new task gets the current page, and returning here stops the rest of this page
            // from being built.
            context.getTaskDispatcher().callNewTask("wsdiscovery.UddiLogin", context, context.getPage(), null);
            return;
        }

        //get authentification information from session to UDDI
        AuthToken authToken = (AuthToken) httpSession.getValue("AUTH_TOKEN");
        // A missing token adds an error bean and ends the task without building the page below.
        if (authToken == null) {
            ErrorBean error = new ErrorBean(context);
            error.setErrorMessage("Unable to get authentication token to " + reg.getPublishingUrl());
            container.getMainGroup().addWebBean(error);
            // The form is initialized with only the error bean, so the page shows the message and
            // no unpublish controls.
            form.initialize(context, null);
            return;
        }

        // if we use UDDI version 3, add web interface link
        if (reg.getVersion() > 2) {
            StaticLink link = new StaticLink(context);
            link.setCaption("Unpublishing by Version 3 API");
            link.setName("v3UrlBean");
            link.setValue(reg.getWebInterfaceUrl());
            link.setHint("Unpublishing by UDDI Registry version 3 web interface.");
            group.addWebBean(link);
        }

        // create unpublish group
        Group unPublishGroup = new Group(context);
        unPublishGroup.setName("unPublishGroup");
        unPublishGroup.setCaption("Unpublish service");
        group.addWebBean(unPublishGroup);

        // inquiry URL
        WebBeanValue inquiryURL = new WebBeanValue(context);
        inquiryURL.setName("inquiryURL");
        inquiryURL.setCaption("Inquiry Url");
        inquiryURL.setValue(reg.getInquiryUrl());
        unPublishGroup.addWebBean(inquiryURL);

        // publishing URL
        WebBeanValue publishURL = new WebBeanValue(context);
        publishURL.setName("publishURL");
        publishURL.setCaption("Publishing Url");
        publishURL.setValue(reg.getPublishingUrl());
        unPublishGroup.addWebBean(publishURL);

        // input with WSDL url
        Input inputWsdlUrlBean = new Input(context);
        inputWsdlUrlBean.setName("inputWsdlUrl");
        inputWsdlUrlBean.setCaption("WSDL Url");
        // The value may be null, which gives an empty field marked as required.
        inputWsdlUrlBean.setValue(inputWsdlUrl);
        inputWsdlUrlBean.setRequired(true);
        unPublishGroup.addWebBean(inputWsdlUrlBean);

        // Unpublish button
        Control unPublishButton = new Control(context);
        unPublishButton.setName("unPublishButton");
        unPublishButton.setLabel("Unpublish");
        // Two client-side checks run before submitting: a confirmation prompt and a non-empty WSDL
        // URL.
        unPublishButton.addJavaScriptChecker(null, "confirmAction", "Unpublish service?");
        unPublishButton.addJavaScriptChecker(inputWsdlUrlBean, "required");
        // This action name is what the action parameter is compared with further down.
        unPublishButton.setActionName(ACTION_UNPUBLISH);
        unPublishGroup.addWebBean(unPublishButton);

        // change UDDI registry control
        Control changeUddi = new Control(context);
        changeUddi.setName("changeUddi");
        changeUddi.setLabel("Change UDDI registry");
        changeUddi.setTargetTaskId("wsdiscovery.UddiLogin");
        unPublishGroup.addWebBean(changeUddi);

        // return button
        Control back = new Control(context);
        back.setName("back");
        back.setLabel("GL_Back");
        // Going back means returning one level up the session stack from the current depth.
        back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        group.addWebBean(back);

        // Initializing here lets a request without the unpublish action end with the ready input
        // page; the action branch changes the beans and initializes again.
        form.initialize(context, null);

        if (ACTION_UNPUBLISH.equals(action)) {
            try {
                // The submitted field is read under the input bean's id and overrides the URL
                // chosen above, then is saved for later requests.
                if (request.getParameter(inputWsdlUrlBean.getId()) != null) {
                    inputWsdlUrl = request.getParameter(inputWsdlUrlBean.getId());
                    localSession.putValue("WSDL_URL", inputWsdlUrl);
                }

                WsdlDetail unpublishedDetail;
                // The URL is wrapped in Wsdl, then WsdlDetail, then Unpublish_wsdl together with
                // the session's auth info, which is the request shape unpublish_wsdl takes.
                Wsdl wsdl = new Wsdl(inputWsdlUrl);

                // create object for unpublishing
                WsdlDetail wsdlDetail = new WsdlDetail(wsdl);
                Unpublish_wsdl unpublish_wsdl = new Unpublish_wsdl(wsdlDetail, authToken.getAuthInfo());

                // Create WSDL2UDDI client instance
                Inquire inquiry = UDDIInquiryStub.getInstance(reg.getInquiryUrl());
                Publish publish = UDDIPublishStub.getInstance(reg.getPublishingUrl());
                Wsdl2uddiApi wsdl2uddiApi = Wsdl2uddiApiImplClient.getInstance(inquiry, publish);

                // unpublish service and make result structure
                unpublishedDetail = wsdl2uddiApi.unpublish_wsdl(unpublish_wsdl);

                // The form and the back button are removed only after a successful call, and the
                // result group takes their place.
                group.removeWebBean(back);
                group.removeWebBean(unPublishGroup);

                // make group for unpublished service structure
                Group unPublishedGroup = new Group(context);
                unPublishedGroup.setName("unPublishedGroup");
                unPublishedGroup.setCaption("Unpublished service");
                group.addWebBean(unPublishedGroup);

                // A null result leaves the "Unpublished service" group empty instead of failing.
                if (unpublishedDetail != null) {
                    UddiStructureBean bean = new UddiStructureBean(context);
                    bean.setUddiObject(unpublishedDetail);
                    unPublishedGroup.addWebBean(bean);
                }
                // The page structure changed after the first initialization, so the form is
                // initialized again.
                form.initialize(context, null);

            } catch (Exception e) {
                // The error bean is added next to the unchanged form, its own back button is
                // turned off, and the form is initialized again.
                ErrorBean error = new ErrorBean(context, e);
                group.addWebBean(error);
                error.setDisableBackButton(true);
                form.initialize(context, null);
                return;
            }
        }
    }
}
