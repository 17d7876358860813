package com.ixretia.wasp.management.console.web.task.servers;

import com.garnetor.debug.Category;
import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanValue;

import java.security.AllPermission;

/**
 * Task of Domain Manager offering a list of known domains in the GUI. The tasks
 * also supports removing domains and switching to Edit Domain task.
 */
public class Domains extends SecureDomainConsoleTask {

    /**
     * The unique Id of this task.
     */
    public static String ID = "servers.Domains";

    /**
     * This action will remove selected domain.
     */

    public static final String ACTION_REMOVE_DOMAIN = "ACTION_REMOVE_DOMAIN";

    /**
     * This action will divert to Edit Domain task.
     */

    public static final String EDIT_REMOVE_DOMAIN = "EDIT_REMOVE_DOMAIN";

    static Category cat = Category.getCategory(Domains.class.getName());

    /**
     * This task creates the main group with optional confirmation window before
     * removing of domain. The left group stays empty. Will hide the Remove, Add
     * and Save controls for users whose local server permissions do not imply
     * AllPermission.
     *
     * @throws WebException If something goes wrong.
     */
    public void processPage() throws WebException {
        Group main = container.getMainGroup();
        container.getLeftGroup();
        String action = request.getParameter("action");
        
        // Permission is checked here as well as by hiding the control, because the request can
        // carry the action anyway.
        if (ACTION_REMOVE_DOMAIN.equals(action) && dm.getLocalServer().implies(new AllPermission())) {
            String domainName = request.getParameter("domainName");
            // A missing domain name is ignored.
            if (domainName != null) {
            	// The local domain can never be removed. Trying it aborts the page with an error.
            	if (domainName.equals(dm.getLocalDomain().getName())) {
            		throw new WebException(context.getResourceBundle().getString("SAD_Domain_can_not_be_removed", domainName));
            	}
            	dm.removeDomain(domainName);
            }
        }
        // The rows are read from the "domains" property of dm, which is passed to form.initialize.
        // Removal happens first, so a removed domain is already gone from the list.
        SortedGroupList domainGroupList = new SortedGroupList(context);
        domainGroupList.setName("domainGroupList");
        domainGroupList.setCaption("SAD_SecurityDomains");
        domainGroupList.setPropertyName("domains");
        domainGroupList.setDefaultSortingField("name");
        main.addWebBean(domainGroupList);
        WebBeanValue domainName = new WebBeanValue(context);
        domainName.setName("domainName");
        domainName.setCaption("SAD_SecurityDomainName");
        domainName.setPropertyName("name");
        domainGroupList.addPaternWebBean(domainName);
        WebBeanValue description = new WebBeanValue(context);
        description.setName("description");
        description.setPropertyName("description");
        description.setCaption("SAD_Description");
        domainGroupList.addPaternWebBean(description);
        Control control = new Control(context);
        control.setName("removeDomain");
        control.setLabel("GL_Remove");
        control.addPropertyParameter("domainName", "name");
        control.setActionName(ACTION_REMOVE_DOMAIN);
        // The browser asks for confirmation before a removal is submitted.
        control.addJavaScriptChecker(null, "confirmAction", "SAD_RemoveDomain?");
 
        // The remove control is created for everyone but shown only to users whose local server
        // permissions imply AllPermission.
        if (dm.getLocalServer().implies(new AllPermission())) {
            domainGroupList.addPaternWebBean(control);
        }
        // This reuses the variable. The remove control above is already either attached or
        // dropped.
        control = new Control(context);
        control.setName("editDomain");
        control.setLabel("GL_Detail");
        control.addPropertyParameter("domainName", "name");
        control.setTargetTaskId(EditDomain.ID);
        control.setActionName(EDIT_REMOVE_DOMAIN);
        domainGroupList.addPaternWebBean(control);
        Control addDomain = new Control(context);
        addDomain.setName("addDomain");
        addDomain.setLabel("SAD_AddDomain");
        addDomain.setTargetTaskId(EditDomain.ID);

        addDomain.addParameter("domainName", EditDomain.NEW_DOMAIN_NAME);
        // The new-domain page is opened one level below this task.
        addDomain.setTargetDepth(1);
        if (dm.getLocalServer().implies(new AllPermission())) {
            main.addWebBean(addDomain);
        }
        Control flushServers = new Control(context);
        flushServers.setName("flushConfig");
        flushServers.setLabel("SAD_SaveSettings");
        flushServers.setTargetTaskId(FlushServerSettings.ID);
        flushServers.setActionName(FlushServerSettings.ACTION_FLUSH_SERVERS);
        // Saving settings is also offered only with AllPermission.
        if (dm.getLocalServer().implies(new AllPermission())) {
            main.addWebBean(flushServers);
        }
        form.initialize(context, dm);
    }
}
