/*
 * Builds the domain and server selector panel with its connect, login, logout and refresh buttons,
 * and then acts on the action parameter of the current request. Domain choices come from
 * DomainManager, which is also where the chosen current domain and server are stored. The server
 * box is filled on the client by a generated DynamicOptionList script that holds every domain's
 * server names. A LOGIN request for a secure server, or a server switch on a secure page while the
 * domain is not logged in, redirects to the DomainLogin task and remembers the page to return to
 * in the session under "backTaskId".
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.garnetor.debug.Category;
import com.ixretia.wasp.management.console.web.task.LogoutTask;
import com.ixretia.wasp.management.console.web.task.servers.DomainLogin;
import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.wasp.management.console.web.util.SecurityDomain;
import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.web.Context;
import com.ixretia.web.Session;
import com.ixretia.web.TaskDispatcher;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.Script;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanImpl;

/**
 * Domain selector and login panel 
 *
 */
public class DomainLoginWebBean extends WebBeanImpl implements WebBean {
    private static Category cat = Category.getCategory(DomainLoginWebBean.class.getName());
    /**
     * Action names carried by the connect and login buttons and compared against the request's
     * "action" parameter. A LOGIN request for a server that is not secure is turned into
     * CHANGE_SERVER.
     */
    private static String CHANGE_SERVER = "CONNECT";
    private static String LOGIN = "LOGIN";
    public static final String FROM_LOGIN = "fromLogin";
    /**
     * When true, switching to a domain that is not logged in redirects to the login task instead
     * of just preselecting the choice.
     */
    private boolean securePage = false;

    public DomainLoginWebBean(Context context) {
        super(context);
    }

    protected void initializeBean(Context context, Object dataSource) throws InitializationException {
        // Removes the children from any earlier initialization, so that calling this again does
        // not add a second copy of the group.
        super.childList.clear();
        DomainManager dm = null;
        dm = DomainManager.getInstance(context);

        // Create container web bean for select boxes and buttons
        Group domainLoginGroup = new Group(context);
        domainLoginGroup.setName("domainLogin");
        this.addWebBean(domainLoginGroup);

        // Create domain selection box
        SelectOne domains = new SelectOne(context);
        domains.setName("selectDomain");
        domains.setCaption("domains_C");
        domains.setDescription("domains_D");

        String[] domainNames = new String[0];
        domainNames = dm.getDomainNames();

        domains.setValues(domainNames);


        // Preprocess the domain names ans render them to the selection box
        String[] labels = new String[domainNames.length];
        // Each label is built from the domain name. A logged-in domain "dev" whose user is "admin"
        // is labelled "dev (logged as admin)".
        for (int i = 0; i < domainNames.length; i++) {
            String  domainName = domainNames[i];
            SecurityDomain secDomain = dm.getDomain(domainName);
            if (secDomain.isLogged()) {
                labels[i] = domainName + " (logged as " + secDomain.getUsername() + ")";
            }else {
                labels[i] = domainName;
            }
        }
        domains.setLabels(labels);
        // Set handler to initialize server list
        context.getPage().addEvent("onLoad", "init()");
        // Set handler to populate server list
        domains.addEvent("onChange", "listServers.populate()");

        if (dm.getCurrentDomain() != null) {
            //set default
            domains.setDefaultValue(dm.getCurrentDomain().getName());
        }
        // add it to child list
        domainLoginGroup.addWebBean(domains);

        // Create server selection box
        SelectOne servers = new SelectOne(context);
        servers.setName("selectServer");
        servers.setCaption("selectServer_C");
        servers.setDescription("selectServer_D");
        // The server box starts with no options; printOptions() of the client-side list writes
        // them when the page is rendered.
        String[] serverNames = new String[0];
        servers.setValues(serverNames);
        servers.setLabels(serverNames);
        domainLoginGroup.addWebBean(servers);

        // Render server names to the selection box
        Script printOptions = new Script(context);
        printOptions.setContent("listServers.printOptions()");
        servers.addWebBean(printOptions);

        // If there are more servers connect button
        if (dm.getServers() != null && dm.getServers().length > 1) {
            Control control = new Control(context);
            control.setName("connect");
            control.setLabel("connect_L");
            control.setHint("connect_H");
            control.setActionName(CHANGE_SERVER);
            domainLoginGroup.addWebBean(control);
        }

        // Login is shown while there is no current domain or it is not logged in, and logout is shown
        // otherwise.
        if (dm.getCurrentDomain() == null || !dm.getCurrentDomain().isLogged()) {
            Control login = new Control(context);
            login.setName("login");
            login.setLabel("login_L");
            login.setHint("login_H");
            login.setActionName(LOGIN);
            domainLoginGroup.addWebBean(login);
        } else {
            Control logout = new Control(context);
            logout.setName("logout");
            logout.setLabel("logout_L");
            logout.setHint("logout_H");
            logout.setTargetTaskId(LogoutTask.ID);
            domainLoginGroup.addWebBean(logout);
        }

        //Refresh button
        Control refresh = new Control(context);
        refresh.setLabel("Refresh Page");
        refresh.setName("refreshControl");
        // Uses the public ACTION_REFRESH_PAGE constant declared at the end of this class.
        refresh.setActionName(ACTION_REFRESH_PAGE);

        domainLoginGroup.addWebBean(refresh);

        // At this point we use real processing of events
        super.initializeBean(context, dataSource);

        // Check for action (Button was pressed)
        String action = context.getParams().getParameter("action");
        if (LOGIN.equals(action)) {
            Context.Params request = context.getParams();
            String domainName = request.getParameter(domains.getId());
            String serverName = request.getParameter(servers.getId());
            SecurityDomain domain = dm.getDomain(domainName);
            // The login redirect happens only for a server that exists in the chosen domain and is
            // marked secure. Any other case, including a server name that is not found, goes to
            // the warning branch.
            if (domain.getServer(serverName) != null && domain.getServer(serverName).isSecure()) {
                // remove old command from parameters befor it is forwarded again
                context.getParams().getParameterMap().remove("action");
                String backTaskId = (String)((Session)context.getLocalSession()).getValue("backTaskId");
                context.putValue("FROM_LOGIN", "FROM_LOGIN");
                if (domain != null && domain.getServer(serverName) != null) {
                    dm.setCurrentDomain(domainName);
                    domain.setCurrentServer(serverName);
                }
                // Store info about this page for possibility to redirect back
                if(backTaskId == null) {
                    ((Session) context.getLocalSession()).putValue("backTaskId", TaskDispatcher.getCurrentTask(context));
                }
                try {
                    context.getTaskDispatcher().redirectToTask(DomainLogin.ID,context,context.getPage());
                } catch (WebException e) {
                    cat.error(e);
                    throw new InitializationException(e.toString());
                }
            }else {
                // set a warning detail 
                String js = (String)(context.getPage().getEvents().get("onLoad"));
                // The warning is added only when an onLoad handler already exists, contains no
                // alert yet and a server name was posted. This keeps the page from showing the
                // warning twice. The server name is escaped with jsString because it ends up
                // inside a quoted script string.
                if (js != null && js.indexOf("alert(") < 0 && serverName != null) {                
                    context.getPage().addEvent("onLoad",
                                               "alert('"+context.getResourceBundle().getString("WARNING_Login_to_unsecure_WASP",DomainServerSelectBean.jsString(serverName)) + "')");
                }
                // Falls through to the CHANGE_SERVER handling below, so the unsecure server still
                // becomes the current one.
                action = CHANGE_SERVER;
            }

        }
        // Connect to the server which is selected in server selection box
        if (CHANGE_SERVER.equals(action)) {
            Context.Params request = context.getParams();
            String domainName = request.getParameter(domains.getId());
            String serverName = request.getParameter(servers.getId());
            // Nothing happens unless both selections were posted and the server belongs to the
            // named domain.
            if (domainName != null && serverName != null) {
               String backTaskId = (String)((Session)context.getLocalSession()).getValue("backTaskId");
               SecurityDomain domain = dm.getDomain(domainName);
               if (domain != null && domain.getServer(serverName) != null) {
                   dm.setCurrentDomain(domainName);
                   domain.setCurrentServer(serverName);
                   // Logged-in domains, and any domain while securePage is false, just get the new
                   // choice preselected in both boxes.
                   if (domain.isLogged() || !securePage) {
                       domains.setDefaultValue(domainName);
                       servers.setDefaultValue(serverName);
                   } else {
                       try {
                           // remove old command from parameters befor it is forwarded again
                           context.getParams().getParameterMap().remove("action");
                           // Store info about this page for possibility to redirect back
                           if(backTaskId == null) {
                               ((Session) context.getLocalSession()).putValue("backTaskId", TaskDispatcher.getCurrentTask(context));
                           }
                           context.getTaskDispatcher().redirectToTask(DomainLogin.ID,context,context.getPage());
                       } catch (WebException e) {
                           cat.error(e);
                           throw new InitializationException(e.toString());
                       }

                       cat.info("Perform redirect to domain login page.");
                       // Returns right after the redirect, so the option-list script below is not
                       // generated for this request.
                       return;
                   }

               }

            }
        }

        Script script = new Script(context);
        script.setType("javascript");
        script.setName("selectServers");
        domainLoginGroup.addWebBean(script);

        StringBuffer js = new StringBuffer();
        // The client-side list is bound to the generated ids of the server and domain boxes. Those
        // ids are also the request parameter names read above.
        js.append("\nvar listServers = new DynamicOptionList('" + servers.getId() + "','" + domains.getId() + "');\n");
        final SecurityDomain[] doms = dm.getDomains();
        for (int i = 0; i < doms.length; i++) {
            final SecurityDomain domain = doms[i];

            js.append("  listServers.addOptions('").append(DomainServerSelectBean.jsString(domain.getName())).append("'");
            final Server[] serverList = domain.getServers();
            for (int j = 0; j < serverList.length; j++) {
                final Server server = serverList[j];
                // Each server name is appended twice. Domain "dev" with servers "a" and "b" gives
                // listServers.addOptions('dev','a','a','b','b');
                js.append(",").append("'").append(DomainServerSelectBean.jsString(server.getServerName())).append("'");
                js.append(",").append("'").append(DomainServerSelectBean.jsString(server.getServerName())).append("'");
            }
            js.append(");\n");
            // Each domain's current server becomes its preselected option on the client.
            if (domain.getCurrentServer() != null) {
                js.append("listServers.setDefaultOption('").append(DomainServerSelectBean.jsString(domain.getName())).append("','").append(DomainServerSelectBean.jsString(domain.getCurrentServer().getServerName())).append("'); \n");
            }
        }
        // init() binds the list to the first form on the page.
        js.append("\nfunction init() { listServers.init(document.forms[0]) }");
        script.setContent(js.toString());
    }

    public boolean isSecurePage() {
        return securePage;
    }

    public void setSecurePage(boolean securePage) {
        this.securePage = securePage;
    }

    public static final String ACTION_REFRESH_PAGE = "ACTION_REFRESH_PAGE";
}
