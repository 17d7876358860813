/*
 * Shows a login form for the domain that `DomainManager` currently selects and logs the user in
 * with the submitted name and password. On the first request it diverts. It saves the caller's
 * local session, request parameters, parse flag and `backTaskId` into a new local session, and
 * swaps that session onto the session stack. After a successful login with a stored `backTaskId`,
 * those saved values are restored and control is redirected to that task. Without one, the task
 * simply returns. Any failure during login is shown as an error on the same form.
 */
package com.ixretia.wasp.management.console.web.task.servers;

import com.ixretia.wasp.management.console.web.util.Container;
import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.web.Context;
import com.ixretia.web.LocalSession;
import com.ixretia.web.LocalSessionImpl;
import com.ixretia.web.Session;
import com.ixretia.web.SessionStack;
import com.ixretia.web.Task;
import com.ixretia.web.TaskDispatcher;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Form;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.Page;
import com.ixretia.web.webbean.Secret;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Map;

/**
 * Task giving the ability to log into the current domain selected by DomainManager.
 */
public class DomainLogin implements Task {
    

    /**
     * Action ID for JavaScript action of the login button.
     */
    private static String PERFORM_LOGIN = "loginDomain";

    /**
     * Unique ID of this task.
     */
    public static String ID = "servers.DomainLogin";

    /**
     * Processes the login to the current domain.
     *
     * @param context The task context.
     * @param page    The page which contains to show to the browser.
     *
     * @throws WebException If something goes wrong.
     */
    public void process(Context context, Page page) throws WebException {
        // in case of diverting
        if (context.getLocalSession().getValue("actionLocalSession") == null) {
            // Runs only while the current local session lacks `actionLocalSession`. Once the login
            // session built here is on the stack, later requests of this task skip the block.
            LocalSession loginLocalSession = new LocalSessionImpl();
            loginLocalSession.putValue("actionLocalSession", context.getLocalSession());
            // The caller's request parameters are kept so the task reached after login sees the
            // request that was interrupted.
            Map params = context.getParams().getParameterMap();
            loginLocalSession.putValue("actionParameters", params);
            loginLocalSession.putValue("actionParse", new Boolean(context.isParseAllowed()));
            String backTaskId = (String) ((Session) context.getLocalSession()).getValue("backTaskId");
            if (backTaskId != null) {
                loginLocalSession.putValue("backTaskId", backTaskId);
            }
            String taskName = TaskDispatcher.getCurrentTask(context);
            if (taskName != null) {
                loginLocalSession.putValue("taskName", taskName);
            }
            SessionStack stack = context.getSessionStack();
            // The caller's session entry is replaced by the login session, not stacked under it;
            // it is put back after a successful login.
            stack.removeSesion();
            stack.addSession(loginLocalSession);
        }
        Session localSession = context.getLocalSession();
        DomainManager dm = DomainManager.getInstance(context);
        Form form = new Form(context);
        // Names the form after the class, so the name is the string form of the `DomainLogin`
        // class.
        form.setName(getClass().toString());
        page.addWebBean(form);
        Container container = new Container(form);
        // Empties the left group so the login page shows no side content.
        container.getMainLeftGroup().getChildList().clear();

        Group main = container.getMainGroup();
        Group loginGroup = new Group(context);
        loginGroup.setName("loginGroup");
        main.addWebBean(loginGroup);
        WebBeanValue domain = new WebBeanValue(context);
        domain.setName("domain");
        domain.setValue(dm.getCurrentDomain().getName());
        domain.setCaption("SAD_CurrentDomain");
        loginGroup.addWebBean(domain);

        Input userName = new Input(context);
        userName.setCaption("SAD_UserName");
        userName.setName("userName");
        userName.setRequired(true);
        loginGroup.addWebBean(userName);
        Secret userPassword = new Secret(context);
        userPassword.setCaption("SAD_Password");
        userPassword.setName("userPassword");
        userPassword.setRequired(true);
        loginGroup.addWebBean(userPassword);
        Control login = new Control(context);
        login.setLabel("SAD_Login");
        login.setActionName(PERFORM_LOGIN);

        // secure console URL for https
        String secureUrl = dm.getLocalServer().getSecureUrl() + "/admin/console";
        // The login action targets the local server's secure console URL only when that server
        // reports https; otherwise the default target is kept.
        if (dm.getLocalServer().isHttps()) {
            login.setTargetURL(secureUrl);
        }
        // The client-side check covers only the user name; the password is checked on the server
        // when `strUserPassword` is null.
        login.addJavaScriptChecker(userName, "required");

        loginGroup.addWebBean(login);
        form.initialize(context, null);

        // Now when the components were initialized we can get the id of
        // webbeans and create js action for onenter activation
        String loginJS = Control.createActionScript(login.getActionId(), login.getParameters(),
                login.getTargetTaskId(), login.getTargetDepth(), login.getTargetURL(), login.getContext());
        // Pressing enter in either field fires the same action as the Login button.
        userName.addEvent("onenter", loginJS);
        userPassword.addEvent("onenter", loginJS);

        domain.setValue(dm.getCurrentDomain().getName());
        // Values are read under the beans' generated ids, which exist only after
        // `form.initialize`.
        String strUserName = context.getParams().getParameter(userName.getId());
        String strUserPassword = context.getParams().getParameter(userPassword.getId());

        String action = context.getParams().getParameter("action");

        // A login is attempted only when the login action was sent and both fields arrived;
        // otherwise the empty form is shown.
        if (PERFORM_LOGIN.equals(action) && strUserName != null && strUserPassword != null) {
            // Keeps the typed name in the field so it is still filled in if the login fails.
            userName.setValue(strUserName);
            try {
                // The password is passed to the domain as UTF-8 bytes.
                dm.getCurrentDomain().login(strUserName, strUserPassword.getBytes("UTF-8"));
                String backTaskId = (String) localSession.getValue("backTaskId");
                if (backTaskId != null) {
                    // Removed so the saved redirect is used once.
                    localSession.removeValue("backTaskId");
                    LocalSession loginLocalSession = context.getLocalSession();
                    Map parameters = (Map) loginLocalSession.getValue("actionParameters");
                    // These values come from the session built in the diversion block, where the
                    // stack swap made it the current local session.
                    context.getParams().putParameters(parameters);
                    Boolean parseAllowed = (Boolean) loginLocalSession.getValue("actionParse");
                    context.setParseAllowed(parseAllowed);
                    LocalSession oldLocalSession = (LocalSession) loginLocalSession.getValue("actionLocalSession");
                    SessionStack stack = context.getSessionStack();
                    // Puts the caller's original local session back in place of the login session
                    // before redirecting.
                    stack.removeSesion();
                    stack.addSession(oldLocalSession);
                    context.getTaskDispatcher().redirectToTask(backTaskId, context, context.getPage());
                } else {
                    context.getTaskDispatcher().returnFromTask(1000, context, context.getPage(),
                            null);
                }
            } catch (Exception ue) {
                ErrorBean error = new ErrorBean(context);
                error.setErrorMessage(ue.getMessage());
                error.setDisableBackButton(true);
                main.addWebBean(error);
                form.initialize(context, null);
            }
        }
    }
}
