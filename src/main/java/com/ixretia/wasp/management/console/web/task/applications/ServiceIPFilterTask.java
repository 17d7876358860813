/*
 * Shows and edits the IP filter rules of one service endpoint. The endpoint comes from the request
 * or, failing that, from the local session, and is kept in the session so later posts on this page
 * still have it. Each request first applies a pending rule removal, then lists the current rules
 * and the default action, builds the add-rule form, and last, if the add action was posted, adds
 * the rule and redirects back to this task so the list is rebuilt. Every filter change and query
 * goes through ServiceAdministration.ipFilterInterceptorControl with a numeric operation code.
 */
package com.ixretia.wasp.management.console.web.task.applications;

import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.webbean.IpFilterRulesBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.IpFilterInfo;
import org.ixretia.wasp.admin.IpFilterRule;
import org.ixretia.wasp.admin.ServiceEndpoint;
import org.ixretia.wasp.mgmt.AdminService;
import org.ixretia.wasp.mgmt.ServiceAdministration;

public class ServiceIPFilterTask extends ApplicationsTask {

    public static String ID = "applications.ServiceIPFilterTask";

    /**
     * Key under which the endpoint is passed as a request object and kept in the local session.
     */
    public static final String SERVICE_ENDPOINT_OBJECT = "SERVICE_ENDPOINT_OBJECT";

    private static final String ACTION_ADD_RULE = "ACTION_ADD_RULE";

    public void processPage() throws WebException {

        super.processPage();

        ServiceEndpoint endpoint = (ServiceEndpoint) request.getParameterAsObject(SERVICE_ENDPOINT_OBJECT);

        // An endpoint in the request replaces the stored one; with neither present the page cannot
        // run and a WebException is thrown.
        if (endpoint == null) {
            endpoint = (ServiceEndpoint) localSession.getValue(SERVICE_ENDPOINT_OBJECT);
        } else {
            localSession.putValue(SERVICE_ENDPOINT_OBJECT, endpoint);
        }

        if (endpoint == null) {
            throw new WebException("Illegal page call, endpoint is NULL");
        }

        Group main = container.getMainGroup();
        String action = request.getParameter("action");

        AdminService adminService = (AdminService) dm.getCurrentServer().getApi(AdminService.class);

        IpFilterRule[] ipFilterRules = null;
        IpFilterInfo ipFilterInfo = null;
        try {
            // Removal runs only when both the action and the rule object are present, and it runs
            // before the listing below, so the shown rules already exclude the removed one.
            if ("ACTION_REMOVE_RULE".equals(action) && request.getParameterAsObject("IP_RULE_OBJECT") != null) {
                IpFilterRule[] rule = new IpFilterRule[1];
                rule[0] = (IpFilterRule) request.getParameterAsObject("IP_RULE_OBJECT");
                // 131072: remove the given rule
                ((ServiceAdministration) adminService).ipFilterInterceptorControl(endpoint, 131072, false, rule);

            }
            // 32: list the current rules
            ipFilterInfo = ((ServiceAdministration) adminService).ipFilterInterceptorControl(endpoint,
                    32, false, null);

            if (ipFilterInfo != null) {
                ipFilterRules = ipFilterInfo.ipFilterRules;
            } else {
                // With no filter info for the endpoint, the dispatcher is asked to return from
                // this task.
                context.getTaskDispatcher().returnFromTask(1, context, context.getPage(), null);
            }
        } catch (AdminServiceException e) {
            ErrorBean errorBean;
            errorBean = new ErrorBean(context);
            errorBean.setException(e);
            ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl) form).initialize(context, null);
        }

        if (ipFilterInfo != null) {
            WebBeanValue defaultAllowedVal = new WebBeanValue(context);
            defaultAllowedVal.setName("defaultAllowed");
            defaultAllowedVal.setCaption("Default Action");
            // The filter's allowedByDefault flag is shown as the text allowed or denied.
            if (ipFilterInfo.allowedByDefault) {
                defaultAllowedVal.setValue("allowed");
            } else {
                defaultAllowedVal.setValue("denied");
            }
            ((WebBeanImpl) main).addWebBean(defaultAllowedVal);
        }

        // The rules table is added only when there is at least one rule.
        if (ipFilterRules != null && ipFilterRules.length > 0) {
            IpFilterRulesBean ipFilterRulesBean = new IpFilterRulesBean(context);
            ipFilterRulesBean.setIpFilterRules(ipFilterRules);
            ipFilterRulesBean.setEditable(true);
            main.addWebBean(ipFilterRulesBean);
        }


        Group addRuleGroup = new Group(context);
        addRuleGroup.setName("addRuleGroup");
        addRuleGroup.setCaption("Add IP filter rule");
        container.getMainGroup().addWebBean(addRuleGroup);

        Input addressInput = new Input(context);
        addressInput.setName("addressInput");
        addressInput.setCaption("Address");
        ((WebBeanValue) addressInput).setRequired(true);
        addRuleGroup.addWebBean(addressInput);

        Input netmaskInput = new Input(context);
        netmaskInput.setName("netmaskInput");
        netmaskInput.setCaption("Netmask");
        ((WebBeanValue) netmaskInput).setRequired(true);
        addRuleGroup.addWebBean(netmaskInput);

        // The action choice submits "true" or "false", labelled allowed and denied, and defaults
        // to "true".
        SelectOne allowInput = new SelectOne(context);
        allowInput.setName("allowInput");
        allowInput.setCaption("Action");
        allowInput.setDefaultValue("true");
        allowInput.setValues(new String[]{"true", "false"});
        allowInput.setLabels(new String[]{"allowed", "denied"});
        addRuleGroup.addWebBean(allowInput);


        Control back = new Control(context);
        back.setLabel("GL_Back");
        // Back targets one level below the current session stack depth, the page that opened this
        // one.
        back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        main.addWebBean(back);

        Control addRuleControl = new Control(context);
        addRuleControl.setActionName(ACTION_ADD_RULE);
        addRuleControl.setName("addRuleControl");
        addRuleControl.setLabel("Add IP filter rule");

        main.addWebBean(addRuleControl);

        // Address and netmask are both checked in the browser as IP numbers before the add action
        // is posted.
        addRuleControl.addJavaScriptChecker(addressInput, "IP_Number");
        addRuleControl.addJavaScriptChecker(netmaskInput, "IP_Number");


        ((WebBeanImpl) form).initialize(context, ipFilterRules);

        try {
            // Adding is handled after the form is built because the submitted values are read
            // under the ids of the input beans created above; only the exact string "true" gives
            // an allowing rule, and any other or missing value gives a denying one.
            if (ACTION_ADD_RULE.equals(action)) {
                String addr = request.getParameter(addressInput.getId());
                String netmask = request.getParameter(netmaskInput.getId());
                boolean allow = false;
                if ("true".equals(request.getParameter(allowInput.getId()))) {
                    allow = true;
                }

                IpFilterRule ipFilterRule = new IpFilterRule(addr, netmask, allow);
                // 65536: add the given rule
                ((ServiceAdministration) adminService).ipFilterInterceptorControl(endpoint, 65536, false, new IpFilterRule[]{ipFilterRule});
                context.getParams().getParameterMap().remove("action");    // avoid storing the action parameter
                // Redirecting to this same task reloads the page, which lists the rules again with
                // the new one.
                context.getTaskDispatcher().redirectToTask(ID, context, context.getPage());
            }
        } catch (Exception e) {
            // A failure while adding shows an error bean without its back button and initializes
            // the form with no data.
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            errorBean.setDisableBackButton(true);
            ((WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);
            ((WebBeanImpl) form).initialize(context, null);
        }
    }

}
