/*
 * Builds the security-domain tree for the server admin pages. A root "serverTree" group holds, for
 * each domain, a group named after it containing an EditDomain control and a servers subgroup with
 * one EditServer control per server. A save-settings control targeting FlushServerSettings is
 * added after the tree only when the local server's permissions imply AllPermission. The
 * DomainManager is passed to base initialization as its configuration.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.task.servers.EditDomain;
import com.ixretia.wasp.management.console.web.task.servers.EditServer;
import com.ixretia.wasp.management.console.web.task.servers.FlushServerSettings;
import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.wasp.management.console.web.util.SecurityDomain;
import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;

import java.security.AllPermission;

public class ServerTreeBean extends WebBeanImpl {
    public ServerTreeBean(Context context) {
        super(context);
    }

    protected void initializeBean(Context context, Object configuration)
            throws InitializationException {
        // Remove all old controlls
        super.childList.clear();
        // The domains and the local server both come from the one manager obtained for this
        // context.
        DomainManager dm = DomainManager.getInstance(context);
        SecurityDomain domains[] = dm.getDomains();

        Group tree = new Group(context);
        tree.setName("serverTree"); // NOI18N
        tree.setCaption("SAD_SecurityDomains"); // NOI18N
        addWebBean(tree);

        for (int i = 0; i < domains.length; i++) {
            SecurityDomain domain = domains[i];
            Group domainGroup = new Group(context);
            // Each domain group is named and captioned with the domain's name, and its servers
            // subgroup is named from it, so domain "prod" gives "servers_prod".
            domainGroup.setName(domain.getName());
            domainGroup.setCaption(domain.getName());

            tree.addWebBean(domainGroup);
            Control controlDomain = new Control(context);
            controlDomain.setLabel(domain.getName());
            controlDomain.setTargetTaskId(EditDomain.ID);
            controlDomain.addParameter("domainName", domain.getName()); // NOI18N
            controlDomain.setTargetDepth(1);
            domainGroup.addWebBean(controlDomain);

            Server[] servers = domain.getServers();
            Group serversGroup = new Group(context);
            serversGroup.setCaption("SAD_Servers"); // NOI18N
            serversGroup.setName("servers_" + domainGroup.getName()); // NOI18N
            domainGroup.addWebBean(serversGroup);

            for (int j = 0; j < servers.length; j++) {
                Server server = servers[j];
                Control controlServer = new Control(context);
                controlServer.setLabel(server.getServerName());
                controlServer.setTargetTaskId(EditServer.ID);
                controlServer.addParameter("serverName", server.getServerName()); // NOI18N
                // The domain name parameter is read from the server's own domain rather than from
                // the loop's domain variable.
                controlServer.addParameter("domainName", server.getDomain().getName()); // NOI18N
                controlServer.setTargetDepth(1);

                serversGroup.addWebBean(controlServer);
            }
        }

        // The flush control is always built but attached only after the permission check below.
        Control flushServers = new Control(context);
        flushServers.setName("flushConfig"); // NOI18N
        flushServers.setLabel("SAD_SaveSettings"); // NOI18N
        flushServers.setTargetTaskId(FlushServerSettings.ID);
        flushServers.setActionName(FlushServerSettings.ACTION_FLUSH_SERVERS);

        //check permission
        if (dm.getLocalServer().implies(new AllPermission())) {
            // Only a local server whose permissions imply AllPermission, meaning every permission,
            // gets the save control; otherwise the tree has no save entry.
            addWebBean(flushServers);
        }

        // The DomainManager replaces the incoming configuration as the value given to base
        // initialization.
        super.initializeBean(context, dm);
    }
}
