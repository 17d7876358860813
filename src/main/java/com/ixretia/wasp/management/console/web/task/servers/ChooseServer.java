/*
 * Lists the known servers and switches the console's current domain and server to the row the user
 * chooses. The page is built first: a sorted list with one row per server from `dm.getServers()`,
 * showing name, domain, online status and description, plus a Choose control on each row. When the
 * request carries the choose action, the chosen domain and server names are read back. If the
 * current server is not secure and the chosen server reports any accepting security provider, an
 * error is shown instead. Otherwise `dm` is pointed at the chosen domain and server and the task
 * returns.
 */
package com.ixretia.wasp.management.console.web.task.servers;

import com.ixretia.wasp.bc.SysServices;
import com.ixretia.wasp.management.console.web.task.ConsoleTask;
import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeBoolean;

import org.ixretia.wasp.admin.SecurityInfoService;
import org.ixretia.wasp.webservice.LookupException;

/**
 * Allows to choose another server for console operations.
 */
public class ChooseServer extends ConsoleTask {

    public static String ID = "servers.ChooseServer";

    /**
     * Set as the action of each row's Choose control and compared with the request's `action`
     * parameter to decide whether a choice was submitted.
     */
    public static final String ACTION_CHOOSE_SERVER = "ACTION_CHOOSE_SERVER";

    public void processPage() throws WebException {
        Server[] servers = dm.getServers();
        SortedGroupList serverGroupList = new SortedGroupList(context);
        serverGroupList.setName("serverGroupList");
        serverGroupList.setCaption("Ixretia Servers");
        // Rows are sorted by the domain's name unless the user sorts by another column.
        serverGroupList.setDefaultSortingField("domain.name");
        container.getMainGroup().addWebBean(serverGroupList);

        WebBeanValue serverName = new WebBeanValue(context);
        serverName.setName("serverName");
        serverName.setCaption("SAD_ServerName");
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
        // Renders the boolean `alive` property as "online" for true and "offline" for false.
        txt.setDataType(new TypeBoolean("online", "offline"));
        serverGroupList.addPaternWebBean(txt);

        WebBeanValue serverDescription = new WebBeanValue(context);
        serverDescription.setName("description");
        serverDescription.setPropertyName("description");
        serverDescription.setCaption("SAD_Description");
        serverGroupList.addPaternWebBean(serverDescription);

        Control choose = new Control(context);
        choose.setName("chooseServer");
        choose.setLabel("Choose Server");
        // Each row's `serverName` and `domain.name` are passed as the request parameters
        // `serverName` and `domainName`, which are read back when the action is handled.
        choose.addPropertyParameter("serverName", "serverName");
        choose.addPropertyParameter("domainName", "domain.name");
        choose.setActionName(ACTION_CHOOSE_SERVER);
        serverGroupList.addPaternWebBean(choose);

        // Binds the server array to the form before the action is handled, so the list is shown on
        // every request.
        form.initialize(context, servers);

        String action = request.getParameter("action");
        if (ACTION_CHOOSE_SERVER.equals(action)) {
            String domain = request.getParameter("domainName");
            String chosenServerName = request.getParameter("serverName");

            // The security check runs only from a non-secure current server; from a secure one any
            // choice proceeds directly to the switch.
            if (!(dm.getCurrentServer().isSecure())) {
                for (int i = 0; i < servers.length; i++) {
                    // Domain and server names are matched case-insensitively, so "Alpha" and
                    // "alpha" select the same entry.
                    if (domain.equalsIgnoreCase(servers[i].getDomain().getName())
                            && chosenServerName.equalsIgnoreCase(servers[i].getServerName())) {
                        boolean secured = true;
                        SecurityInfoService securityInfo = null;
                        try {
                            securityInfo = (SecurityInfoService) SysServices
                                    .lookup(servers[i].getUrl(), "Security Info", "4.6");
                        } catch (LookupException e) {
                            ErrorBean errorBean = new ErrorBean(context);
                            errorBean.setException(e);
                            container.getMainGroup().addWebBean(errorBean);
                            // The form is initialized again, with no data object, after the error
                            // bean is added to the main group; the switch does not happen.
                            form.initialize(context, null);
                            return;
                        }

                        // A server counts as secured if any of three arrays is non-empty:
                        // providers for `/mgmt/AdminService`, then `/admin/AdminService`, then the
                        // defaults. For example, 0 for the first and 1 for the second gives
                        // secured and the error below.
                        if (securityInfo.getAcceptingSPForEndpoint("/mgmt/AdminService").length > 0) {
                            secured = true;
                        } else {
                            if (securityInfo.getAcceptingSPForEndpoint("/admin/AdminService").length > 0) {
                                secured = true;
                            } else {
                                if (securityInfo.getDefaultAcceptingSecurityProviders().length > 0) {
                                    secured = true;
                                } else {
                                    secured = false;
                                }
                            }
                        }

                        if (secured) {
                            ErrorBean errorBean = new ErrorBean(context);
                            errorBean.setException(new Exception("It's not possible to choose secure server from unsecure."));
                            container.getMainGroup().addWebBean(errorBean);
                            form.initialize(context, null);
                            return;
                        }
                    }
                }
            }

            // The domain must become current before its current server is set, because the server
            // is set on the object returned by `getCurrentDomain()`.
            dm.setCurrentDomain(domain);
            dm.getCurrentDomain().setCurrentServer(chosenServerName);
            context.getTaskDispatcher().returnFromTask(1, context, context.getPage(), null);
        }
    }
}
