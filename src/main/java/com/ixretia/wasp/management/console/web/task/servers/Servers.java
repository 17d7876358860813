/*
 * Builds the server list page, first carrying out a server removal when the request asks for one.
 * The delete step runs before dm.getServers() is read, so a removed server is already gone from
 * the list it renders. Each row shows the server name, domain, online status and description, plus
 * a detail link to EditServer. The remove column, add button and save button are shown only when
 * the local server's permissions imply AllPermission. form.initialize is called last, after every
 * bean is in place, binding the server data to the finished layout.
 */
package com.ixretia.wasp.management.console.web.task.servers;

import com.garnetor.debug.Category;
import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.util.SecurityDomain;
import com.ixretia.web.WebException;
import com.ixretia.wasp.management.console.web.webbean.ConditionalWebBean;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.GroupList;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeBoolean;

import java.security.AllPermission;

public class Servers extends SecureDomainConsoleTask {

    public static String ID = "servers.Servers";

    static Category cat = Category.getCategory(Servers.class.getName());

	public static String ACTION_DELETE_SERVER = "ACTION_DELETE_SERVER";

	public static final String EDIT_REMOVE_SERVER = "EDIT_REMOVE_SERVER";

	public void processPage() throws WebException {
		Group main = container.getMainGroup();
		container.getLeftGroup();

		String action = request.getParameter("action");
		// The delete runs only for a holder of AllPermission on the local server; for anyone else
		// the action parameter is ignored and the page just renders.
		if (ACTION_DELETE_SERVER.equals(action)
				&& dm.getLocalServer().implies(new AllPermission())) {
			String domainName = request.getParameter("domainName");
			SecurityDomain d = dm.getDomain(domainName);

			String serverName = request.getParameter("serverName");
			// Removal happens only if the domain has a server of that name, so a repeated request
			// for a server already removed does nothing.
			if (d.getServer(serverName) != null) {
				d.removeServer(serverName);
			}

		}

		Object data = dm.getServers();

		SortedGroupList serverGroupList = new SortedGroupList(context);
		serverGroupList.setName("serverGroupList");
		serverGroupList.setCaption("Ixretia Servers");
		// Rows start out sorted by domain name.
		serverGroupList.setDefaultSortingField("domain.name");
		main.addWebBean(serverGroupList);
        
        {
    		WebBeanValue serverName = new WebBeanValue(context);
    		serverName.setName("serverName");
    		serverName.setCaption("SAD_ServerName");
    		// Each pattern bean is a column that reads its named property from every row of the
    		// data bound in form.initialize.
    		serverName.setPropertyName("serverName");
    		serverGroupList.addPaternWebBean(serverName);
    
    		WebBeanValue domainName = new WebBeanValue(context);
    		domainName.setName("domainName");
    		domainName.setCaption("SAD_Domain");
    		domainName.setPropertyName("domain.name");
    		serverGroupList.addPaternWebBean(domainName);
    
    		WebBeanValue txt = new WebBeanValue(context);
    		txt.setName("status");
    		txt.setCaption("Status");
    		txt.setPropertyName("alive");
    		// The boolean alive property is shown as "online" when true and "offline" when false.
    		txt.setDataType(new TypeBoolean("online", "offline"));
    		serverGroupList.addPaternWebBean(txt);
    
    		WebBeanValue serverDescription = new WebBeanValue(context);
    		serverDescription.setName("description");
    		serverDescription.setPropertyName("description");
    		serverDescription.setCaption("SAD_Description");
    		serverGroupList.addPaternWebBean(serverDescription);
    
    		Control control = new Control(context);
    		control.setName("removeServer");
    		control.setLabel("SAD_Remove");
    		// These two parameters carry the row's server and domain names, which the delete
    		// branch above reads back as serverName and domainName.
    		control.addPropertyParameter("serverName", "serverName");
    		control.addPropertyParameter("domainName", "domain.name");
    		// The browser asks for confirmation before the removal is sent.
    		control.addJavaScriptChecker(null, "confirmAction", "SAD_RemoveServer?");
    		control.setActionName(ACTION_DELETE_SERVER);
    
    		WebBeanValue noRemoveBean = new WebBeanValue(context);
            noRemoveBean.setValue(context.getResourceBundle().getString("SAD_Can't_remove"));
    
    		noRemoveBean.setCaption("SAD_Remove");
            noRemoveBean.setName("removeServer");
    
            // For a row whose local property is true the cell shows the "can't remove" text;
            // otherwise it shows the remove control, so the local server cannot be removed from
            // this page.
            ConditionalWebBean cond = new ConditionalWebBean(context);
            cond.setConditionProperty("local");
            cond.setCaption("SAD_Remove");
            cond.setName("cond");
            cond.setFalseWebBean(control);
            cond.setTrueWebBean(noRemoveBean);
            if (dm.getLocalServer().implies(new AllPermission()))
                serverGroupList.addPaternWebBean(cond);
            
            // The variable is reused, but the remove control is still held by cond.
            control = new Control(context);
    		control.setName("editServer");
    		control.setLabel("GL_Detail");
    		control.addPropertyParameter("serverName", "serverName");
    		control.addPropertyParameter("domainName", "domain.name");
    		control.setTargetTaskId(EditServer.ID);
    		control.setActionName(EDIT_REMOVE_SERVER);
    		serverGroupList.addPaternWebBean(control);
        }

		Control addServer = new Control(context);
		addServer.setName("addServer");
		addServer.setLabel("SAD_AddServer");
		addServer.setTargetTaskId(EditServer.ID);
		// Passes EditServer.NEW_SERVER_NAME as the server name instead of a row value.
		addServer.addParameter("serverName", EditServer.NEW_SERVER_NAME);
        if (dm.getLocalServer().implies(new AllPermission()))
		    main.addWebBean(addServer);
        
        Control flushServers = new Control(context);
		flushServers.setName("flushConfig");
		flushServers.setLabel("SAD_SaveSettings");
		flushServers.setTargetTaskId(FlushServerSettings.ID);
		flushServers.setActionName(FlushServerSettings.ACTION_FLUSH_SERVERS);
        if (dm.getLocalServer().implies(new AllPermission()))
		    main.addWebBean(flushServers);
        
		form.initialize(context, data);
	}
}
