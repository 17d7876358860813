/*
 * Builds and handles the console page that edits a security domain's name and description, or
 * creates a new one, and lists the domain's servers with controls to remove, edit or add them.
 * Each request first finds the domain name in the request or the local session. It then applies a
 * pending server removal and picks either an existing domain from dm or a fresh SecurityDomain,
 * marking the latter in the session under ADD_DOMAIN. The form is bound to that domain before a
 * save is parsed, so parsing writes the submitted fields into it. A save needs AllPermission on
 * the local server, registers a new domain, clears the flag and redirects back to this task.
 */
package com.ixretia.wasp.management.console.web.task.servers;

import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.util.SecurityDomain;
import com.ixretia.web.WebException;
import com.ixretia.wasp.management.console.web.webbean.ConditionalWebBean;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.TextArea;
import com.ixretia.web.webbean.WebBeanValue;

import java.security.AllPermission;

/**
 * Task for editing a domain.
 */
public class EditDomain extends SecureDomainConsoleTask {

    /** ID of this task. */
    public static String ID = "servers.EditDomain";

    /** Action for saving changes of a domain attributes. */
    public static String ACTION_SAVE = "ACTION_SAVE_DOMAIN";

    /** Name of a new domain. */
    public static String NEW_DOMAIN_NAME = "NEW_DOMAIN_NAME";

    /** Action for removing a server from the domain. */
    public static final String ACTION_DELETE_SERVER = "ACTION_DELETE_SERVER";

    /** Session key marking that a new domain is being added. */
    private String ADD_DOMAIN = "ADD_DOMAIN";

    /**
     * Runs once per request: removal is applied before the page beans are built, so the server
     * list already shows the domain without that server, while a save runs only after the form is
     * bound to the domain.
     */
    public void processPage() throws WebException {

        Group main = container.getMainGroup();

        String action = request.getParameter("action");

        // Get parameters
        String domainName = request.getParameter("domainName");
        // Storing the name in the local session lets later requests without the parameter, such as
        // the redirect at the end of a save, keep editing the same domain.
        if (domainName != null) {
            localSession.putValue("domainName", domainName);
        } else {
            domainName = (String) localSession.getValue("domainName");
        }

        // Posted by the per-row removeServer control, which sends that row's serverName and domain
        // name.
        if (ACTION_DELETE_SERVER.equals(action)) {
            // The page only hides the remove column from non-administrators, so the request itself
            // is checked here as well.
            if (!dm.getLocalServer().implies(new AllPermission())) {
                throw new SecurityException("Only administrator on local "
                    + "server can save this settings.");
            }
            SecurityDomain d = dm.getDomain(domainName);
            String serverName = request.getParameter("serverName");
            // The local server is never removed from a domain; the request fails with a localized
            // message instead.
            if (dm.getLocalServer().getServerName().equals(serverName)) {
                throw new WebException(context.getResourceBundle().getString(
                    "SAD_You_can_not_remove_local_server"));
            }
            // A name that is not in the domain is ignored, so repeating the same removal request
            // changes nothing.
            if (d.getServer(serverName) != null) {
                d.removeServer(serverName);
            }
        }

        // Get domain to edit, or create a new doamin if requested by user
        SecurityDomain domain;
        // Once ADD_DOMAIN is in the session, every request builds a fresh domain even if
        // domainName names an existing one, until a save clears the flag; for example, after a
        // request with NEW_DOMAIN_NAME, a following request with domainName "dev" still gets a new
        // SecurityDomain.
        if (!domainName.equals(NEW_DOMAIN_NAME)
                && localSession.getValue(ADD_DOMAIN) == null) {
            domain = dm.getDomain(domainName);
        } else {
            // The new domain object is rebuilt on each request in add mode; only the session flag
            // carries add mode from one request to the next.
            domain = new SecurityDomain("new domain", null, dm);
            localSession.putValue(ADD_DOMAIN, ADD_DOMAIN);
        }

        // True if user create a new domain.
        boolean addDomain = false;
        // Read after the branch above, so this is true both on the request that starts an add and
        // on every later request until the save.
        if (localSession.getValue(ADD_DOMAIN) != null) {
            addDomain = true;
        }

        Group editDomainGroup = new Group(context);
        editDomainGroup.setName("editDomainGroup");
        editDomainGroup.setCaption("Detail");
        main.addWebBean(editDomainGroup);

        // Domain name
        Input dName = new Input(context);
        // The property name binds the input to the domain's name when the form is initialized or
        // parsed, while the plain name identifies the field in the request.
        dName.setPropertyName("name");
        dName.setName("dName");

        dName.setCaption("SAD_DomainName");
        editDomainGroup.addWebBean(dName);

        // Description
        TextArea description = new TextArea(context);
        description.setName("description");
        description.setPropertyName("description");
        description.setCaption("SAD_Description");
        editDomainGroup.addWebBean(description);

        // Controls
        Control save = new Control(context);
        save.setName("save");
        // Browser-side check that the domain name is not empty before the save is submitted.
        save.addJavaScriptChecker(dName, "required");

        // User can modify a domains only if she is an administrator on local
        // server.
        if (!dm.getLocalServer().implies(new AllPermission())) {
            // Non-administrators still see the button but cannot use it; the save branch below
            // checks the permission again.
            save.setDisabled(true);
        }

        save.addJavaScriptChecker(dName, "required");

        // The label tells the user whether saving updates this domain or adds a new one.
        if (!addDomain) {
            save.setLabel("GL_ApplyChanges");
        } else {
            save.setLabel("SAD_AddDomain");
        }
        save.setActionName(ACTION_SAVE);

        editDomainGroup.addWebBean(save);

        Control back = new Control(context);
        back.setName("back");
        back.setLabel("GL_Cancel");
        // Cancel targets one level above the current depth of the session stack, the page that
        // opened this one.
        back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        editDomainGroup.addWebBean(back);

        // Add servers table and control that can invoke tasks to edit or
        // unregister servers if user is not creating a domain.
        if (!addDomain) {
            // Rows come from the domain's servers property, sorted by server name; each pattern
            // bean added below becomes one column of every row.
            SortedGroupList serverGroupList = new SortedGroupList(context);
            serverGroupList.setName("serverGroupList");
            serverGroupList.setCaption(context.getResourceBundle().getString(
                "SAD_ServersInDomain", domainName));
            serverGroupList.setPropertyName("servers");
            serverGroupList.setDefaultSortingField("serverName");
            main.addWebBean(serverGroupList);

            WebBeanValue txt = new WebBeanValue(context);
            txt.setName("alive");
            txt.setCaption("SAD_Alive");
            txt.setPropertyName("alive");
            serverGroupList.addPaternWebBean(txt);

            WebBeanValue serverName = new WebBeanValue(context);
            serverName.setName("serverName");
            serverName.setCaption("SAD_ServerName");
            serverName.setPropertyName("serverName");
            serverGroupList.addPaternWebBean(serverName);

            WebBeanValue serverDescription = new WebBeanValue(context);
            serverDescription.setName("description");
            serverDescription.setPropertyName("description");
            serverDescription.setCaption("SAD_Description");
            serverGroupList.addPaternWebBean(serverDescription);

            Control control = new Control(context);
            control.setName("removeServer");
            control.setLabel("SAD_Remove");
            control.addPropertyParameter("serverName", "serverName");
            // The domain name is read from each row's server, so the removal request names the
            // domain that server belongs to.
            control.addPropertyParameter("domainName", "domain.name");
            // Asks the user to confirm in the browser before the removal request is sent.
            control.addJavaScriptChecker(null, "confirmAction",
                "SAD_RemoveServer?");
            control.setActionName(ACTION_DELETE_SERVER);

            WebBeanValue noRemoveBean = new WebBeanValue(context);
            noRemoveBean.setValue(context.getResourceBundle().getString("SAD_Can't_remove"));
            noRemoveBean.setCaption("SAD_Remove");
            noRemoveBean.setName("removeServer");

            // For each row, the row's local property picks what the Remove column shows: when it
            // is true, a fixed "can't remove" text; when false, the remove control, matching the
            // local-server check in the removal branch.
            ConditionalWebBean cond = new ConditionalWebBean(context);
            cond.setConditionProperty("local");
            cond.setCaption("SAD_Remove");
            cond.setName("cond");
            cond.setFalseWebBean(control);
            cond.setTrueWebBean(noRemoveBean);

            // User can unregister servers only if she is an administrator on
            // local server.
            if (dm.getLocalServer().implies(new AllPermission()))
                serverGroupList.addPaternWebBean(cond);

            // Opens EditServer on the row's server and domain.
            control = new Control(context);
            control.setName("editServer");
            control.setLabel("GL_Detail");
            control.addPropertyParameter("serverName", "serverName");
            control.addPropertyParameter("domainName", "domain.name");
            control.setTargetTaskId(EditServer.ID);
            control.setActionName("EDIT_REMOVE_SERVER");

            serverGroupList.addPaternWebBean(control);

            // User can create servers only if she is an administrator on local
            // server.
            Control addServer = new Control(context);
            // Passing NEW_SERVER_NAME puts EditServer into add mode, and the current domain
            // becomes its preselected domain.
            addServer.setName("addServer");
            addServer.setLabel("SAD_AddServer");
            addServer.setTargetTaskId(EditServer.ID);
            addServer.addParameter("serverName", EditServer.NEW_SERVER_NAME);
            addServer.addParameter("domainName", domainName);
            if (dm.getLocalServer().implies(new AllPermission()))
                main.addWebBean(addServer);

            // Control for flushing server prefferences (store it on the disk).
            Control flushServers = new Control(context);
            flushServers.setName("flushConfig");
            flushServers.setLabel("SAD_SaveSettings");
            flushServers.setTargetTaskId(FlushServerSettings.ID);
            flushServers.setActionName(FlushServerSettings.ACTION_FLUSH_SERVERS);

            if (dm.getLocalServer().implies(new AllPermission()))
                main.addWebBean(flushServers);
        }

        // Binding the form to the domain before the save branch is what lets form.parse copy the
        // submitted fields into this object.
        form.initialize(context, domain);

        if (ACTION_SAVE.equals(action)) {
            if (!dm.getLocalServer().implies(new AllPermission())) {
                throw new SecurityException("Only administrator on local "
                    + "server can save this settings.");
            }

            // The second initialize rebinds the form so the page shows the values as they now
            // stand in the domain.
            form.parse(context);
            form.initialize(context, domain);
            // A new domain is registered only after parsing has given it the submitted name.
            if (localSession.getValue(ADD_DOMAIN) != null) {
                dm.addDomain(domain);
            }

            // Clearing the flag and the action parameter makes the redirected request show the
            // saved domain in edit mode instead of saving again.
            localSession.removeValue(ADD_DOMAIN);
            context.getParams().getParameterMap().remove("action");
            // The name is taken from the domain after parsing, so a renamed domain is found under
            // its new name after the redirect.
            localSession.putValue("domainName", domain.getName());
            context.getTaskDispatcher().redirectToTask(ID, context,
                context.getPage());

        }
    }
}
