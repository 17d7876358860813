/*
 * Logs the console user into a configured UDDI registry and keeps the resulting credentials for
 * later tasks. processPage builds a selector of registry names from the WS discovery
 * configuration, plus username and password fields. On the login action it resolves the registry's
 * URLs and version with getUddiUrls, requests an auth token from the publishing endpoint and
 * confirms it with a registered-info query. When both calls succeed, it stores the registry object
 * and token in the HTTP session and the selection in session, then returns through the dispatcher;
 * a failure instead adds an error bean to the page. SelectRegistryTask also calls the static
 * getUddiUrls.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery;

import com.ixretia.wasp.management.console.web.config.ConsoleConfiguration;
import com.ixretia.wasp.management.console.web.config.WsDiscoveryConfiguration;
import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.web.Context;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.Secret;
import com.ixretia.web.webbean.SelectOne;

import org.ixretia.uddi.client.v2.UDDIPublishStub;
import org.ixretia.uddi.client.v2.struct.AuthToken;
import org.ixretia.uddi.client.v2.struct.Get_authToken;
import org.ixretia.uddi.client.v2.struct.Get_registeredInfo;

public class UddiLogin extends SecureDomainConsoleTask {

    /**
     * Task ID.
     */
    public static final String ID = "wsdiscovery.UddiLogin";
    public static final String ACTION_UDDI_LOGIN = "ACTION_UDDI_LOGIN";
    /**
     * HTTP session key for the registry object built from the chosen registry's URLs and version.
     */
    public static final String UDDI_REGISTRY_SPECIFICATION = "UDDI_REGISTRY_SPECIFICATION";
    /**
     * HTTP session key for the token from the publishing endpoint, written only after the token
     * has passed the registered-info query.
     */
    public static final String AUTH_TOKEN = "AUTH_TOKEN";

    /**
     * Session key for the registry last logged into, used to preselect it; it is separate from
     * SelectRegistryTask's key.
     */
    private String SELECTED_UDDI_REGISTRY = "SELECTED_UDDI_REGISTRY";

    public void processPage() throws WebException {

        final Group mainGroup = container.getMainGroup();

        final String action = request.getParameter("action");

        final WsDiscoveryConfiguration c = ((ConsoleConfiguration) context
                .getWebConfigurator().getConfiguration())
                .getWsDiscoveryConfiguration();
        // Without this configuration there is nothing to list or log in to, so rendering stops
        // with a WebException.
        if (c == null) {
            throw new WebException(
                    "wsDiscoveryConfiguration not found in console configuration.");

        }

        WsDiscoveryConfiguration.UddiRegistryConfig[] wsDiscoveryConfigs = c
                .getUddiRegistryConfig();

        // The name serves as both label and value, so the submitted value can be matched by
        // getUddiUrls against getName.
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
        // Preselects the remembered registry, or else the first one; when the list is empty, no
        // default is set.
        if (session.getValue(SELECTED_UDDI_REGISTRY) != null) {
            registry.setDefaultValue(session.getValue(SELECTED_UDDI_REGISTRY).toString());
        } else {
            if (registry.getValues().length > 0) {
                registry.setDefaultValue(values[0]);
            }
        }
        uddiAcount.addWebBean(registry);

        Input userName = new Input(context);
        userName.setName("userName");
        userName.setCaption("username");
        userName.setRequired(true);
        uddiAcount.addWebBean(userName);

        Secret password = new Secret(context);
        password.setName("password");
        password.setCaption("password");
        password.setRequired(true);
        uddiAcount.addWebBean(password);

        Control loginButton = new Control(context);
        loginButton.setName("loginButton");
        loginButton.setLabel("Login to UDDI Registry");
        loginButton.setActionName(ACTION_UDDI_LOGIN);
        uddiAcount.addWebBean(loginButton);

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

        // The form is initialized after all beans are added and before the action is examined.
        form.initialize(context, null);

        // ACTION_UDDI_LOGIN EVENT
        if (ACTION_UDDI_LOGIN.equals(action) && registry.getValues().length > 0) {

            // The array holds the inquiry URL, publishing URL, web interface URL and version as
            // text; for example, "2" becomes int 2 below. These lookups sit outside the try, so an
            // unknown name or a non-numeric version leaves processPage as an exception rather than
            // an error bean.
            String inqiuryURL = getUddiUrls(
                    request.getParameter(registry.getId()), context)[0];
            String publishURL = getUddiUrls(
                    request.getParameter(registry.getId()), context)[1];
            String webURL = getUddiUrls(
                    request.getParameter(registry.getId()), context)[2];
            int version = new Integer(getUddiUrls(
                    request.getParameter(registry.getId()), context)[3])
                    .intValue();

            AuthToken authToken;

            try {

                // The constructor takes version, web, inquiry and publishing URL, which is a
                // different order from the array returned by getUddiUrls.
                org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry registrySpecification = new org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry(
                        version, webURL, inqiuryURL, publishURL);

                // Both UDDI calls below go through this stub for the publishing URL and pass API
                // version string "2.0".
                org.ixretia.uddi.client.v2.Publish uddiApiPublishing = UDDIPublishStub
                        .getInstance(registrySpecification.getPublishingUrl());

                // The username and password come from the submitted fields of the input and secret
                // beans.
                authToken = uddiApiPublishing
                        .get_authToken(new Get_authToken(
                                "2.0", request.getParameter(userName.getId()),
                                request.getParameter(password.getId())));

                // The token's auth info is sent back in this query, so a rejected token makes the
                // call throw and the login is treated as failed.
                Get_registeredInfo getRegisteredInfo = new Get_registeredInfo(
                        authToken.getAuthInfo(), "2.0");

                // verifies the login by querying the registered info
                uddiApiPublishing.get_registeredInfo(getRegisteredInfo)
                        .getBusinessInfoArrayList();

                // These writes come only after both calls have succeeded, so a failed login leaves
                // any earlier registry and token in the HTTP session unchanged.
                httpSession.putValue(UDDI_REGISTRY_SPECIFICATION, registrySpecification);
                httpSession.putValue(AUTH_TOKEN, authToken);

                session.putValue(SELECTED_UDDI_REGISTRY, request
                        .getParameter(registry.getId()));

                // Control leaves this task through the dispatcher with depth argument 1 and no
                // parameters.
                context.getTaskDispatcher().returnFromTask(
                        1, context, context.getPage(), null);

            } catch (Exception e) {

                // The message appends the exception's string form, the error bean's back button is
                // disabled, and the form is reinitialized so the bean appears on the page.
                ErrorBean errorBean = new ErrorBean(context);

                if (e != null) {
                    errorBean.setErrorMessage("Login failed: " + e);
                    errorBean.setException(e);
                } else {
                    errorBean.setErrorMessage("Login failed");
                }

                errorBean.setDisableBackButton(true);
                container.getMainGroup().addWebBean(errorBean);
                form.initialize(context, null);
                return;
            }

        }

    }

    /**
     * Returns the inquiry, publishing and web interface URLs and the version
     * of the named registry.
     */
    public static String[] getUddiUrls(String registryName, Context context)
            throws WebException {

        WsDiscoveryConfiguration.UddiRegistryConfig wsDiscoveryConfig;
        ConsoleConfiguration c = null;

        c = (ConsoleConfiguration) context.getWebConfigurator()
                .getConfiguration();

        WsDiscoveryConfiguration.UddiRegistryConfig[] wsDiscoveryConfigs = c
                .getWsDiscoveryConfiguration().getUddiRegistryConfig();

        // The scan is linear and the first exact name match wins, so when names are duplicated,
        // later entries are never returned.
        for (int i = 0; i < wsDiscoveryConfigs.length; i++) {
            wsDiscoveryConfig = wsDiscoveryConfigs[i];

            if (registryName.equals(wsDiscoveryConfig.getName())) {

                return new String[] {
                        wsDiscoveryConfig.getInquiryUrl(),
                        wsDiscoveryConfig.getPublishingUrl(),
                        wsDiscoveryConfig.getWebInterfaceUrl(),
                        String.valueOf(wsDiscoveryConfig.getVersion()) };
            }

        }

        // This is reached when no name matches, including when the configuration lists no
        // registries.
        throw new WebException("Unable to find registry " + registryName);
    }

}
