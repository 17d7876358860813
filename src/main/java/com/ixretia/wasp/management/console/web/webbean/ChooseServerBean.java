/*
 * Builds the server panel: the current server name, the current domain with the logged-in user, a
 * login or logout control on secure servers, a refresh control, a change-server control and
 * context help. All values come from the DomainManager instance for the context. When the request
 * "action" equals ACTION_REFRESH_PAGE, the current server's cache is cleared before anything is
 * read. The child list is rebuilt from scratch on every initialization and handed to the
 * superclass at the end.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.task.LogoutTask;
import com.ixretia.wasp.management.console.web.task.servers.ChooseServer;
import com.ixretia.wasp.management.console.web.task.servers.DomainLogin;
import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

public class ChooseServerBean extends WebBeanImpl {

    /** refresh page command */
    public final static String ACTION_REFRESH_PAGE = "ACTION_REFRESH_PAGE";

    /**
     * Constructor
     *
     * @param context
     */
    public ChooseServerBean(Context context) {
        super(context);
    }

    /** String definitions for actions */
    private static String LOGIN = "LOGIN";

    /**
     * Method initialize bean tree for ChooseServer page, see {@link ChooseServer}
     * @param context
     * @param obj Object to bind
     * @throws InitializationException
     */
    protected void initializeBean(Context context, Object obj) throws InitializationException {
        DomainManager publisherManager = DomainManager.getInstance(context);

        String parameter = context.getParams().getParameter("action");
        // Handled before any value is read, so the name and domain shown below come after the
        // clear. The refresh control further down posts exactly this action.
        if (ACTION_REFRESH_PAGE.equals(parameter)) {
            publisherManager.getCurrentServer().clearCache(context);
        }

        //clear old list
        super.childList.clear();

        Group server = new Group(context);
        server.setName("chooseServerGroup");
        addWebBean(server);
        
        WebBeanValue wbValue = new WebBeanValue(context);
        wbValue.setValue(publisherManager.getCurrentServer().getServerName());
        wbValue.setName("serverName");
        wbValue.setCaption("SAD_Server");
        server.addWebBean(wbValue);
        
        wbValue = new WebBeanValue(context);
        // For a logged domain the text gets the user appended, as in "domainName (logged as
        // user)"; otherwise it is the bare domain name.
        String domTxt=publisherManager.getCurrentDomain().getName();
        if(publisherManager.getCurrentDomain().isLogged()){
        	domTxt=domTxt+" (logged as "+publisherManager.getCurrentDomain().getUsername()+")";
        }
        wbValue.setValue(domTxt);
        wbValue.setCaption("SAD_Domain");
        wbValue.setName("domainName");
        server.addWebBean(wbValue);
        
        // Only secure servers get a login or logout control; on other servers neither appears.
        if (publisherManager.getCurrentServer().isSecure()) {
	        if (!publisherManager.getCurrentDomain().isLogged()) {
	            Control control = new Control(context);
	            control.setName("login");
	            control.setLabel("login_L");
	            control.setHint("login_H");
	            control.setActionName(LOGIN);
	            // Login carries the LOGIN action and opens the DomainLogin task.
	            control.setTargetTaskId(DomainLogin.ID);
	            control.setTargetDepth(0);
	            server.addWebBean(control);
	        } else {
	            Control control = new Control(context);
	            control.setName("logout");
	            control.setLabel("logout_L");
	            control.setHint("logout_H");
	            // Logout has no action name and only targets LogoutTask.
	            control.setTargetTaskId(LogoutTask.ID);
	            server.addWebBean(control);
	        }
        }
        {
	        // The braces scope the refresh variable. This control is added in every case, unlike
	        // login, logout and change server.
	        Control refresh  = new Control(context);  
	        refresh.setLabel("Refresh Page");
	        refresh.setName("refreshControl");
	        refresh.setActionName(ACTION_REFRESH_PAGE);
	        server.addWebBean(refresh);
        }

        // With two or more servers the change control appears; with exactly one it is left out.
        if (publisherManager.getServers().length > 1) {
            Control control = new Control(context);
            control.setName("changeServer");
            control.setLabel("Change Server");
            control.setTargetTaskId(ChooseServer.ID);
            server.addWebBean(control);
        }

        // context help
        ContextHelpBean panel = ContextHelpBean.getContextHelpBean(context);
        panel.setName("contextHelpBean");
        panel.setCaption("Context Help");
        server.addWebBean(panel);

        // Runs after all children are added, so the superclass initializes the finished group.
        super.initializeBean(context, obj);
    }
}
