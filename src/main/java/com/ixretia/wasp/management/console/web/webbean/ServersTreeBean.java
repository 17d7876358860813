/*
 * A tree item for one domain that fills itself with a child item per server of that domain. The
 * server names are sorted, and each item carries a control that opens EditServer. It only expands
 * when its own control targets "servers.EditDomain", and it stays empty when the current server is
 * secure but the current domain is not logged in.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.garnetor.wasp.tools.common.util.FieldComparator;
import com.ixretia.wasp.management.console.web.task.servers.EditServer;
import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.TreeItem;

import java.util.Arrays;

public class ServersTreeBean extends TreeItem {

    private String domainName;

    public ServersTreeBean(Context context, String name, String caption, String targetTaskId, Integer targetDepth) {
        super(context, name, caption, targetTaskId, targetDepth);
        // The caption doubles as the domain name later used to look up the servers.
        domainName = caption;
    }

    public void initWebBeanFromConfig() {

        // The target id is compared case-insensitively; a null or empty id also stops expansion.
        if (getControl().getTargetTaskId() == null ||
                getControl().getTargetTaskId().length() <= 0 ||
                !getControl().getTargetTaskId().equalsIgnoreCase("servers.EditDomain")
            ) return;

        DomainManager helper = DomainManager.getInstance(context);
        if (helper.getCurrentServer().isSecure() && !helper.getCurrentDomain().isLogged()) {
            return;
        }
        String[] servers = helper.getDomain(domainName).getServerNames();
        // The server names are sorted with FieldComparator before they are numbered, so item
        // indexes follow the sorted order.
        Arrays.sort(servers, FieldComparator.newInstance());
        TreeItem serverItem;
        Control editServer;

        for (int i = 0; i < servers.length; i++) {
            // Child items are named by position and inherit this item's target depth, so the third
            // server is "server_2". Its control is named "c_" plus this item's name plus "s2", for
            // example "c_d1s2" for an item named "d1".
            serverItem = new TreeItem(context, "server_" + i, servers[i], "servers.EditServer", getControl().getTargetDepth());
            editServer = new Control(context);
            editServer.setName("c_" + getName() + "s" + i); // NOI18N
            editServer.setLabel("GL_Detail"); // NOI18N
            editServer.addParameter("serverName", servers[i]); // NOI18N
            editServer.addParameter("domainName", domainName); // NOI18N
            editServer.setTargetTaskId(EditServer.ID);
            // The control targets EditServer at depth 0 with action "EDIT_REMOVE_SERVER" and
            // passes both the server and domain names.
            editServer.setTargetDepth(0);
            editServer.setActionName("EDIT_REMOVE_SERVER");
            serverItem.setControl(editServer);
            // The parent link is set before the item is added, so each child refers back to this
            // domain item.
            serverItem.setParent(this);
            addItem(serverItem);
        }

    }
}
