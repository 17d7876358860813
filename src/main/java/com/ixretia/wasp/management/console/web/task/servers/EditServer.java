/*
 * Builds and handles the page that shows and edits one server of a security domain, or adds a new
 * server to a chosen domain. Server and domain names come from the request, fall back to the local
 * session, and the domain falls back further to dm's current domain. An existing server is looked
 * up in its domain. NEW_SERVER_NAME or the ADD_SERVER session flag instead builds a blank Server
 * and lets EditServerBean offer a domain choice. The form is bound to the server before a save is
 * parsed into it, a new server is added to the selected domain and the page redirects to itself,
 * and any failure during the save is shown in an ErrorBean.
 */
package com.ixretia.wasp.management.console.web.task.servers;

import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.wasp.management.console.web.webbean.EditServerBean;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.webbean.ServerInfoBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.WebBeanValue;

import java.security.AllPermission;

/**
 * Edit server attributes.
 */
public class EditServer extends SecureDomainConsoleTask {

    /** ID of this task. */
    public static String ID = "servers.EditServer";

    /** Action name for saving changes to the server. */
    public static String ACTION_SAVE = "ACTION_SAVE_SERVER";

    /** Name of a new servers. */
    public static String NEW_SERVER_NAME = "new_server";

    /** Session key marking that a new server is being added. */
    public static String ADD_SERVER = "ADD_SERVER";

    public void processPage() throws WebException {

        Group main = container.getMainGroup();
        container.getLeftGroup();

        // Get parameters
        String action = request.getParameter("action");

        String serverName = request.getParameter("serverName");
        if (serverName != null) {
            localSession.putValue("serverName", serverName);
        } else {
            serverName = (String) localSession.getValue("serverName");
        }

        String domainName = request.getParameter("domainName");
        if (domainName != null) {
            localSession.putValue("domainName", domainName);
        } else {
            domainName = (String) localSession.getValue("domainName");
        }

        // With no domain name in the request or session, such as on a first direct visit, the
        // current domain of dm is used.
        if (domainName == null) {
            domainName = dm.getCurrentDomain().getName();
        }

        // Get server to edit, or create a new server if requested
        Server server = null;

        EditServerBean editServer = new EditServerBean(context);

        // Once ADD_SERVER is set, later requests keep building a blank server even with a real
        // serverName, until a save removes the flag.
        if (!serverName.equals(NEW_SERVER_NAME)
                && localSession.getValue(ADD_SERVER) == null) {
            server = dm.getDomain(domainName).getServer(serverName);
        } else {
            // The blank server is rebuilt on each request in add mode; only the session flag
            // carries add mode between requests.
            server = new Server("", null, "http://", "https://", false);
            localSession.putValue(ADD_SERVER, ADD_SERVER);
            // Only a server being added gets a domain selector; an existing server stays in the
            // domain it was found in.
            editServer.setSelectDomain(true);
        }

        boolean addServer = false;

        // The info panel is shown only for an existing server; in add mode only the edit group is
        // built.
        if (localSession.getValue(ADD_SERVER) == null) {
            ServerInfoBean serverInfo = new ServerInfoBean(context, server);
            main.addWebBean(serverInfo);
        } else {
            addServer = true;
        }

        Group editGroup = new Group(context);
        editGroup.setName("editGroup");
        editGroup.setCaption("GL_Detail");
        main.addWebBean(editGroup);

        // The domain resolved above is preselected, and create() runs before the checkers below
        // look up the bean's serverName and url children.
        editServer.setDefaultDomain(domainName);
        editServer.setParseAble(true);
        editServer.create();
        editGroup.addWebBean(editServer);

        // Controls
        Control save = new Control(context);
        save.setActionName(ACTION_SAVE);
        // Browser-side checks that server name and URL are filled in before saving.
        save.addJavaScriptChecker(
            (WebBeanValue) editServer.getChildByName("serverName"), "required");
        save.addJavaScriptChecker(
            (WebBeanValue) editServer.getChildByName("url"), "required");
        save.setName("save");

        if (!addServer) {
            save.setLabel("GL_ApplyChanges");
        } else {
            save.setLabel("SAD_AddServer");
        }
        save.setCaption("GL_ApplyChanges");

        // User can edit servers only if she is an administrator on local
        // server.
        if (!dm.getLocalServer().implies(new AllPermission())) {
            save.setDisabled(true);
        }

        editGroup.addWebBean(save);

        Control back = new Control(context);
        back.setName("back");
        back.setLabel("GL_Cancel");
        back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        editGroup.addWebBean(back);

        // Control for flushing server preferences (store it on the disk).
        Control flushServers = new Control(context);
        flushServers.setName("flushConfig");
        flushServers.setLabel("SAD_SaveSettings");
        flushServers.setTargetTaskId(FlushServerSettings.ID);
        flushServers.setActionName(FlushServerSettings.ACTION_FLUSH_SERVERS);

        if (dm.getLocalServer().implies(new AllPermission()))
            main.addWebBean(flushServers);

        // Binding the form to the server before the save branch lets form.parse write the
        // submitted values into this object.
        form.initialize(context, server);

        if (ACTION_SAVE.equals(action)) {

            // Any exception in the save, including the permission check, is caught below and shown
            // on the page instead of propagating.
            try {

                if (!dm.getLocalServer().implies(new AllPermission())) {
                    throw new SecurityException("Only administrator on local "
                        + "server can save this settings.");
                }

                form.parse(context);
                form.initialize(context, server);

                // In add mode the target domain comes from the selector, not from the request or
                // session.
                if (localSession.getValue(ADD_SERVER) != null) {

                    domainName = editServer.getSelectedDomain();
                    localSession.putValue("domainName", domainName);
                    if (domainName == null) {
                        throw new WebException(
                            "Security Domain can not be NULL.");
                    }
                    // The server is added only after parsing has given it its submitted name and
                    // URL.
                    dm.getDomain(domainName).addServer(server);
                    localSession.putValue("serverName", server.getServerName());
                    localSession.removeValue(ADD_SERVER);
                    // Replacing the action with the saved server name makes the redirected request
                    // open the new server in edit mode instead of saving again.
                    context.getParams().getParameterMap().remove("action");
                    context.getParams().getParameterMap().put("serverName",
                        server.getServerName());
                    context.getTaskDispatcher().redirectToTask(ID, context,
                        context.getPage());
                } else {
                    // For an existing server the session and parameters follow a possible rename,
                    // and the page, already bound to the edited server, is shown without a
                    // redirect.
                    localSession.putValue("serverName", server.getServerName());
                    localSession.removeValue(ADD_SERVER);
                    context.getParams().getParameterMap().remove("action");
                    context.getParams().getParameterMap().put("serverName",
                        server.getServerName());

                }
            } catch (Exception e) {
                // Display error.

                ErrorBean errorBean = new ErrorBean(context);
                errorBean.setException(e);
                container.getMainGroup().addWebBean(errorBean);
                // The error stays on the page and the method returns at once, ending this request.
                form.initialize(context, null);
                return;
            }
        }
    }
}
