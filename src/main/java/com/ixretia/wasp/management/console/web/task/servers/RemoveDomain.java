/*
 * Confirms and performs the removal of a security domain. AllPermission on the local server is
 * required before anything is built; a missing domainName and the local domain are refused. A
 * yes/no page follows, and the yes control posts ACTION_DELETE with the domain name. On that
 * request the domain is looked up in dm and removed, and the task returns to its caller.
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
 * Task for removing domain from management console.
 */
public class RemoveDomain extends SecureDomainConsoleTask {

    /** ID of this task. */
    public static String ID = "servers.RemoveDomain";

    /** Name of an action for deleting a domain. */
    public static final String ACTION_DELETE = "ACTION_DELETE_DOMAIN";

    /**
     * The permission is checked before any bean is built, so a non-administrator gets the
     * exception and no page.
     */
    public void processPage() throws WebException {

        Group main = container.getMainGroup();
        Group left = container.getLeftGroup();

        // Unless the user has all permissions on local server, she
        // cannot
        // remove domains.
        if (!dm.getLocalServer().implies(new AllPermission())) {
            throw new SecurityException("Only administrator on local "
                + "server can save this settings.");
        }

        // Tree of server domains.
        LeftMenu leftMenu = new LeftMenu(context);
        left.addWebBean(leftMenu);

        ServerTreeBean tree = new ServerTreeBean(context);
        left.addWebBean(tree);

        // Domain to remove.
        String domainName = request.getParameter("domainName");
        String action = request.getParameter("action");

        // The domain name is read only from the request, never from the session, so a call without
        // it cannot proceed.
        if (domainName == null) {
            throw new WebException(
                "Illegal page call, domainName can not be null.");
        }

        // The local domain is never removed; the refusal message includes its name.
        if (domainName.equals(dm.getLocalDomain().getName())) {
            throw new WebException(context.getResourceBundle().getString(
                "SAD_Domain_can_not_be_removed", domainName));
        }

        Group removeDomainGroup = new Group(context);
        removeDomainGroup.setName("removeDomainGroup");
        removeDomainGroup.setCaption("SAD_RemoveDomain");
        main.addWebBean(removeDomainGroup);

        WebBeanValue text = new WebBeanValue(context);
        text.setValue(context.getResourceBundle().getString(
            "SAD_AreYouSureToRemoveDomain", domainName));

        removeDomainGroup.addWebBean(text);

        Control yes = new Control(context);
        yes.setLabel("SAD_Yes");
        yes.setActionName(ACTION_DELETE);
        // The yes control sends the domain name again so the confirming request still carries it.
        yes.addParameter("domainName", domainName);
        removeDomainGroup.addWebBean(yes);

        Control back = new Control(context);
        back.setLabel("SAD_No");
        back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        removeDomainGroup.addWebBean(back);

        form.initialize(context, null);

        form.parse(context);

        if (ACTION_DELETE.equals(action)) {

            SecurityDomain d = dm.getDomain(domainName);

            // An unknown name, such as a domain already removed, removes nothing and the
            // confirmation page is shown again.
            if (d != null) {
                dm.removeDomain(d.getName());

                context.getTaskDispatcher().returnFromTask(
                    1, context,
                    context.getPage(), null);
            }
        }

    }
}
