/*
 * Confirms and performs the removal of one server from a domain, following the same flow as
 * RemoveDomain. The left menu and server tree are built first, then AllPermission on the local
 * server is required. Both serverName and domainName must be in the request, and the local server
 * is refused by name. The yes control posts ACTION_DELETE with both names; on that request the
 * server is removed from its domain and the task returns to its caller.
 */
package com.ixretia.wasp.management.console.web.task.servers;

import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.util.SecurityDomain;
import com.ixretia.wasp.management.console.web.webbean.LeftMenu;
import com.ixretia.wasp.management.console.web.webbean.ServerTreeBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.WebBeanValue;

import java.security.AllPermission;

/**
 * Task for removing server from a domain.
 */
public class RemoveServer extends SecureDomainConsoleTask {

    /** ID of this task. */
    public static String ID = "servers.RemoveServer";

    /** Name of an action for deleting a server. */
    public static final String ACTION_DELETE = "ACTION_DELETE_DOMAIN";

    public void processPage() throws WebException {

        Group main = container.getMainGroup();
        Group left = container.getLeftGroup();

        // Tree of server domains.
        LeftMenu leftMenu = new LeftMenu(context);
        left.addWebBean(leftMenu);

        ServerTreeBean tree = new ServerTreeBean(context);
        left.addWebBean(tree);

        // Unless the user has all permissions on local server, she
        // cannot
        // remove servers.
        if (!dm.getLocalServer().implies(new AllPermission())) {
            throw new SecurityException("Only administrator on local "
                + "server can save this settings.");
        }

        // Server to remove.
        String serverName = request.getParameter("serverName");
        // Domain from where to delete a server.
        String domainName = request.getParameter("domainName");
        // Action that was invoked.
        String action = request.getParameter("action");

        // Both names come only from the request, so a call missing either one is refused before
        // the page is built.
        if (serverName == null) {
            throw new WebException(
                "Illegal page call, serverName can not be null.");
        }

        if (domainName == null) {
            throw new WebException(
                "Illegal page call, domainName can not be null.");
        }

        // Compared with the local server's own name, so that server can never be removed here.
        if (dm.getLocalServer().getServerName().equals(serverName)) {
            throw new WebException(context.getResourceBundle().getString(
                "SAD_You_can_not_remove_local_server"));
        }

        Group removeServerGroup = new Group(context);
        removeServerGroup.setName("removeServerGroup");
        removeServerGroup.setCaption("SAD_RemoveServer");
        main.addWebBean(removeServerGroup);

        WebBeanValue text = new WebBeanValue(context);
        // The confirmation text is filled with the server name and then the domain name.
        text.setValue(context.getResourceBundle().getString(
            "SADAreYouSureToRemoveServer",
            new String[] { serverName, domainName }));

        removeServerGroup.addWebBean(text);

        Control yes = new Control(context);
        yes.setLabel("SAD_Yes");
        yes.setActionName(ACTION_DELETE);
        // Both names are sent again so the confirming request still carries them.
        yes.addParameter("serverName", serverName);
        yes.addParameter("domainName", domainName);
        removeServerGroup.addWebBean(yes);

        Control back = new Control(context);
        back.setLabel("SAD_No");
        back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        removeServerGroup.addWebBean(back);

        form.initialize(context, null);

        form.parse(context);

        if (ACTION_DELETE.equals(action)) {

            SecurityDomain d = dm.getDomain(domainName);

            // A server that is not in the domain is left alone and the confirmation page is shown
            // again.
            if (d.getServer(serverName) != null) {
                d.removeServer(serverName);

                context.getTaskDispatcher().returnFromTask(
                    1, context,
                    context.getPage(), null);
            }
        }
    }
}
