/*
 * A tree node that adds one child item for each security domain under it, with an edit control
 * attached to each item. Children are added only when the node targets the "servers.Domains" task.
 * If the current server is secure and the current domain is not logged in, no children are added
 * at all. Domain names are sorted first, so the item ids follow the sorted order.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.garnetor.wasp.tools.common.util.FieldComparator;
import com.ixretia.wasp.management.console.web.task.servers.EditDomain;
import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.TreeItem;

import java.util.Arrays;

/**
 * A TreeBean displaying domains tree
 *
 */
public class DomainsTreeBean extends TreeItem {

    public DomainsTreeBean(Context context, String id, String caption,
                           String targetTaskId, Integer targetDepth) {
        super(context, id, caption, targetTaskId, targetDepth);
    }

    /**
     * Initialize bean from config
     */
    public void initWebBeanFromConfig() {

        // Provide init for domains listing
        if (this.getControl().getTargetTaskId() != null &&
                this.getControl().getTargetTaskId().length() > 0 &&
                this.getControl().getTargetTaskId().equalsIgnoreCase("servers.Domains")) {

            final DomainManager helper = DomainManager.getInstance(context);
            // A secure server whose current domain is not logged in gets no child items; the
            // method returns early instead.
            if (helper.getCurrentServer().isSecure()) {
                if (!helper.getCurrentDomain().isLogged()) {
                    // we should log in
                    return;
                }
            }

            // add a tree item for each domain
            final String[] domains=helper.getDomainNames();

            //Sort domains according to their names
            Arrays.sort(domains, FieldComparator.newInstance());

            for (int i = 0; i < domains.length; i++) {
                // Every domain item targets "servers.EditDomain" at depth 0. Its control is named
                // "c_domain_" plus the same index as the item.
                final ServersTreeBean domainItem = new ServersTreeBean(context, "domain_" + i, domains[i],
                        "servers.EditDomain", new Integer(0));
                final Control editDomain = new Control(context);
                editDomain.setName("c_domain_" + i);
                editDomain.setLabel("GL_Detail");
                // The domain name is passed as a parameter, so the edit task can tell which domain
                // was chosen.
                editDomain.addParameter("domainName", domains[i]);
                editDomain.setTargetTaskId(EditDomain.ID);
                editDomain.setTargetDepth(0);
                editDomain.setActionName("EDIT_REMOVE_DOMAIN");
                domainItem.setControl(editDomain);
                domainItem.setParent(this);
                this.addItem(domainItem);
            }
        }

    }
}
