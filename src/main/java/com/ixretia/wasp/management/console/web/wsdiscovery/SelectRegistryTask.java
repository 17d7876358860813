/*
 * Builds the console page where the user picks a configured UDDI registry and enters a WSDL URL,
 * then on the get-info action passes both to the publishing-info task. processPage reads the
 * registry names from the console's WS discovery configuration and keeps the WSDL URL in
 * localSession and the last chosen registry in session. After the form is initialized it checks
 * the action, resolves the chosen registry's inquiry URL through UddiLogin.getUddiUrls, stores a
 * registry object holding that URL in the HTTP session, and calls the next task with the WSDL URL.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery;

import com.ixretia.wasp.management.console.web.config.ConsoleConfiguration;
import com.ixretia.wasp.management.console.web.config.WsDiscoveryConfiguration;
import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;

import java.util.HashMap;
import java.util.Map;

public class SelectRegistryTask extends SecureDomainConsoleTask {

    /**
     * Task ID.
     */
    public static final String ID = "wsdiscovery.SelectRegistryTask";
    public static final String ACTION_GET_INFO = "ACTION_GET_INFO";
    /**
     * HTTP session key for the registry object that carries the chosen inquiry URL on to the next
     * task.
     */
    public static final String UDDI_REGISTRY_SPECIFICATION_FIND = "UDDI_REGISTRY_SPECIFICATION_FIND";
    public static final String AUTH_TOKEN = "AUTH_TOKEN";

    /**
     * Session key for the registry last chosen on this page, so the selector preselects it on
     * later visits; it is a different key from the one UddiLogin uses.
     */
    private String SELECTED_UDDI_REGISTRY_FIND = "SELECTED_UDDI_REGISTRY_FIND";

    public void processPage() throws WebException {

        final Group mainGroup = container.getMainGroup();

        final String action = request.getParameter("action");

        final WsDiscoveryConfiguration c = ((ConsoleConfiguration) context
                .getWebConfigurator().getConfiguration())
                .getWsDiscoveryConfiguration();
        if (c == null) {
            throw new WebException(
                    "wsDiscoveryConfiguration not found in console configuration.");

        }

        // A WSDL_URL parameter overrides and is saved in localSession, while a request without it
        // reuses the saved value; on a first visit with no parameter it stays null.
        String wsdlUrl = request.getParameter("WSDL_URL");
        if (wsdlUrl == null) {
            wsdlUrl = (String) localSession.getValue("WSDL_URL");
        } else {
            localSession.putValue("WSDL_URL", wsdlUrl);
        }

        WsDiscoveryConfiguration.UddiRegistryConfig[] wsDiscoveryConfigs = c
                .getUddiRegistryConfig();

        // Each option uses the registry name as both label and value; registries "A" and "B" give
        // options A and B, and the submitted name is looked up again by getUddiUrls.
        String[] labels = new String[wsDiscoveryConfigs.length];
        String[] values = new String[wsDiscoveryConfigs.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = wsDiscoveryConfigs[i].getName();
            labels[i] = wsDiscoveryConfigs[i].getName();
        }

        Group uddiAcount = new Group(context);
        uddiAcount.setName("uddiAcount");
        uddiAcount.setCaption("UDDI Registry");
        mainGroup.addWebBean(uddiAcount);

        SelectOne registry = new SelectOne(context);
        registry.setName("uddiRegistry");
        registry.setCaption("UDDI Registry");
        registry.setLabels(labels);
        registry.setValues(values);
        // Preselects the remembered registry, or else the first configured one; when no registries
        // are configured, no default is set.
        if (session.getValue(SELECTED_UDDI_REGISTRY_FIND) != null) {
            registry.setDefaultValue(session.getValue(SELECTED_UDDI_REGISTRY_FIND).toString());
        } else {
            if (registry.getValues().length > 0) {
                registry.setDefaultValue(values[0]);
            }
        }
        uddiAcount.addWebBean(registry);

        Input inputWsdlUrl = new Input(context);
        inputWsdlUrl.setName("inputWsdlUrl");
        inputWsdlUrl.setCaption("WSDL Url");
        inputWsdlUrl.setValue(wsdlUrl);
        inputWsdlUrl.setRequired(true);
        uddiAcount.addWebBean(inputWsdlUrl);

        Control getPublishingInfo = new Control(context);
        getPublishingInfo.setName("getPublishingInfo");
        getPublishingInfo.setLabel("Get Publishing Info");
        getPublishingInfo.setActionName(ACTION_GET_INFO);
        // The required check on the URL input is attached to this control, so it runs when this
        // button is pressed.
        getPublishingInfo.addJavaScriptChecker(inputWsdlUrl, "required");
        uddiAcount.addWebBean(getPublishingInfo);

        Control editRegistries = new Control(context);
        editRegistries.setName("editRegistries");
        editRegistries.setLabel("Edit UDDI Registries");
        editRegistries.setTargetTaskId("wsdiscovery.ManageUDDIRegistriesTask");
        uddiAcount.addWebBean(editRegistries);

        // back button returning to the previous task
        Control back = new Control(context);
        back.setName("back");
        back.setLabel("GL_Back");
        back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        mainGroup.addWebBean(back);

        // The form is initialized once every bean has been added and before the action is
        // examined, so the page renders even when no action was sent.
        form.initialize(context, null);

        // ACTION_GET_INFO EVENT
        if (ACTION_GET_INFO.equals(action) && registry.getValues().length > 0) {
            // Element 0 is the inquiry URL; this lookup is outside the try, so a WebException for
            // an unknown name leaves processPage instead of becoming an error bean.
            String inqiuryURL = UddiLogin
                    .getUddiUrls(request.getParameter(registry.getId()),
                            context)[0];

            try {

                org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry registrySpecification = new org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry();
                registrySpecification.setInquiryUrl(inqiuryURL);

                this.httpSession.putValue(UDDI_REGISTRY_SPECIFICATION_FIND,
                        registrySpecification);

                session.putValue(SELECTED_UDDI_REGISTRY_FIND, request
                        .getParameter(registry.getId()));

                // The WSDL URL is taken from the input bean's submitted field, not from the
                // WSDL_URL parameter.
                Map params = new HashMap();
                params.put("WSDL_URL", request.getParameter(inputWsdlUrl
                        .getId()));

                context.getTaskDispatcher().callNewTask(
                        "wsdiscovery.PublishingInfoTask", context, context.getPage(), params);

            } catch (Exception e) {

                // A failure is shown on this same page, and the form is initialized again so the
                // added error bean is included.
                ErrorBean errorBean = new ErrorBean(context);
                errorBean.setException(e);
                container.getMainGroup().addWebBean(errorBean);
                form.initialize(context, null);
                return;
            }
        }

    }

}
