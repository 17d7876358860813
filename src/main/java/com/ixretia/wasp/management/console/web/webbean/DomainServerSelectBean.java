/*
 * Builds a domain and server selector with no buttons and records which domain and server the
 * current request posted, for other code to read through the getters. It uses the same
 * DomainManager data and the same DynamicOptionList script pattern as the login panel. The
 * client-side variable and function are named listServers1 and init1, so this panel does not clash
 * with the listServers and init names used by the login panel. jsString escapes every name that is
 * put into the generated script, and the login panel uses it as well.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.garnetor.debug.Category;
import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.wasp.management.console.web.util.SecurityDomain;
import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.Script;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanImpl;

/** Domain and server selector panel 
 *
 */
public class DomainServerSelectBean extends WebBeanImpl implements WebBean {
    private static Category cat = Category.getCategory(DomainServerSelectBean.class.getName());
    /** Name of server selection box */
    public static final String nSELECT_SERVER = "selectServerBean";
    /** Name of domain selection box */
    public static final String nSELECT_DOMAIN = "selectDomainBean";
    /**
     * Filled from request parameters during initializeBean; these fields stay null until then, or
     * when the request did not post the boxes.
     */
    private String domainName = null;
    private String serverName = null;

    public DomainServerSelectBean(Context context) {
        super(context);
    }

    /** Returns the name of selected domain */
    public String getDomainName() {
        return domainName;
    }

    /** Returns the name of selected server */
    public String getServerName() {
        return serverName;
    }

    protected void initializeBean(Context context, Object dataSource) throws InitializationException {
        // Clears children from any earlier run so that re-initialization does not duplicate the
        // group.
        super.childList.clear();
        DomainManager dm = null;
        dm = DomainManager.getInstance(context);

        // Create container web bean for select boxes and buttons
        Group domainLoginGroup = new Group(context);
        domainLoginGroup.setName("domainLogin");
        this.addWebBean(domainLoginGroup);

        // Create domain selection box
        SelectOne domains = new SelectOne(context);
        domains.setName(nSELECT_DOMAIN);
        domains.setCaption("Security Domains");

        String[] domainNames = new String[0];
        domainNames = dm.getDomainNames();

        domains.setValues(domainNames);


        // Preprocess the domain names ans render them to the selection box
        String[] labels = new String[domainNames.length];
        // A logged-in domain gets the label "name (logged)"; unlike the login panel, no user name
        // is shown.
        for (int i = 0; i < domainNames.length; i++) {
            String  domainName = domainNames[i];
            SecurityDomain secDomain = dm.getDomain(domainName);
            if (secDomain.isLogged()) {
                labels[i] = domainName + " (logged)";
            }else {
                labels[i] = domainName;
            }
        }
        domains.setLabels(labels);
        // Set handler to populate server list
        domains.addEvent("onChange", "listServers1.populate()");

        if (dm.getCurrentDomain() != null) {
            //set default
            domains.setDefaultValue(dm.getCurrentDomain().getName());
        }
        // add it to child list
        domainLoginGroup.addWebBean(domains);

        // Create server selection box
        SelectOne servers = new SelectOne(context);
        servers.setName(nSELECT_SERVER);
        servers.setCaption("Servers");
        String[] serverNames = new String[0];
        servers.setValues(serverNames);
        // The server box is left empty here and filled on the client by printOptions().
        servers.setLabels(serverNames);
        domainLoginGroup.addWebBean(servers);

        // Render server names to the selection box
        Script printOptions = new Script(context);
        printOptions.setContent("listServers1.printOptions()");
        servers.addWebBean(printOptions);
        // At this point we use real processing of events
        super.initializeBean(context, dataSource);

        // The parameters are read after the superclass initialization and are keyed by the
        // generated box ids.
        Context.Params request = context.getParams();
        domainName = request.getParameter(domains.getId());
        serverName = request.getParameter(servers.getId());

        Script script = new Script(context);
        script.setType("javascript");
        script.setName("selectServers1");
        domainLoginGroup.addWebBean(script);


        final StringBuffer js = new StringBuffer();
        js.append("\nvar listServers1 = new DynamicOptionList('" + servers.getId() + "','" + domains.getId() + "');\n");
        final SecurityDomain[] doms = dm.getDomains();
        for (int i = 0; i < doms.length; i++) {
            final SecurityDomain domain = doms[i];
            js.append("  listServers1.addOptions('").append(jsString(domain.getName())).append("'");
            final Server[] serverList = domain.getServers();
            for (int j = 0; j < serverList.length; j++) {
                final Server server = serverList[j];
                js.append(",").append("'").append(jsString(server.getServerName())).append("'");
                // Each server name goes in twice, as in the login panel: domain "dev" with server
                // "a" gives  listServers1.addOptions('dev','a','a');
                js.append(",").append("'").append(jsString(server.getServerName())).append("'");
            }
            js.append(");\n");
            if (domain.getCurrentServer() != null) {
                js.append("listServers1.setDefaultOption('").append(jsString(domain.getName())).append("','").append(jsString(domain.getCurrentServer().getServerName())).append("'); \n");
            }
        }
        js.append("\nfunction init1() { listServers1.init(document.forms[0]); }");

        // check if there is some other onload
        String onLoad = (String)(context.getPage().getEvents().get("onLoad"));
        // An existing onLoad handler is chained rather than replaced. If the handler is "init()",
        // it becomes "init(); init1();".
        if (onLoad != null) {
            context.getPage().addEvent("onLoad",onLoad + "; init1();");
        }else {
            context.getPage().addEvent("onLoad","init1();");
        }

        script.setContent(js.toString());
    }

    /** Escapes a value for use inside a single-quoted script string literal. */
    static String jsString(String s) {
        // A null argument is turned into the text "null" by String.valueOf, so the loop never sees
        // null.
        s = String.valueOf(s);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&'
                    || c == '\u2028' || c == '\u2029') {
                String hex = Integer.toHexString(c);
                sb.append("\\u").append("0000".substring(hex.length())).append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
