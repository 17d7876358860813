package com.ixretia.wasp.management.console.web.task.snmp;

import com.ixretia.wasp.admin.snmp.config.agent.Configuration;
import com.ixretia.wasp.admin.snmp.config.agent.SnmpConfig;
import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.monitoring.events.LogEventServerLog;
import com.ixretia.web.Context;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.Page;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanValue;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.monitoring.EventManager;

/**
 * Common Task for SNMP console plugin.
 * 
 */
public abstract class CommonTask extends SecureDomainConsoleTask {

    /**
     * SNMP agent configuration.
     */
    protected static volatile Configuration agentConfiguration = null;

    /**
     * SNMP config object.
     */
    protected static SnmpConfig snmpConfig = null;

    protected static final String APPLY_CHANGES = "applyChanges";
    protected static final String SAVE_SETTINGS = "saveSettings";
    protected static final String CANCEL = "cancel";

    /**
     * The configuration is loaded once for all tasks on the first request. This unsynchronized
     * check only skips the lock, and _initConfig checks again inside it.
     */
    public void process(Context context, Page outputPage) throws WebException {
        // no configuration retrieved yet
        if (agentConfiguration == null) {
            _initConfig();
        }
        super.process(context, outputPage);
    }

    /**
     * Formats community array to one comma-separated list.
     * 
     * @param communityArray Array of community strings.
     * @return String list of communities, separated by comma.
     */
    public static String getCommunities(String[] communityArray) {
        // Example: {"public", "private"} gives "public,private". An empty array gives "".
        StringBuffer communities = new StringBuffer();
        for (int i = 0; i < communityArray.length; i++) {
            communities.append(communityArray[i]);
            if (i < communityArray.length - 1) {
                communities.append(",");
            }
        }
        return communities.toString();
    }

    /**
     * Method called when exception occurs during value saving. Adds error message webbean to the page, fills the
     * submitted values back to the inputs and resets the form data.
     * 
     * @param context The request context.
     * @param ex The caught exception.
     * @throws InitializationException if an error occurs when initializing page WebBeans.
     */
    protected void handleOnSetException(Context context, Exception ex) throws InitializationException {

        // add error message
        ErrorBean errorBean = new ErrorBean(context);
        errorBean.setErrorMessage(ex.getMessage());
        errorBean.setDisableBackButton(true);
        container.getMainGroup().addWebBean(errorBean);

        // fill current values to controls
        Map params = request.getParameterMap();
        // Submitted values are written back so the user sees what they entered next to the error.
        // Controls whose id was not submitted keep their current value.
        for (Iterator it = getBeanInputs(form).iterator(); it.hasNext();) {
            WebBeanValue control = (WebBeanValue) it.next();
            String key = control.getId();
            if (!params.containsKey(key)) {
                continue;
            }
            control.setValue((String) params.get(key));
        }

        // reset the form data
        form.initialize(context, null);
    }

    /**
     * Returns List of all inputs from provided bean and its children.
     * 
     * @param bean WebBean to find inputs for.
     */
    private static List getBeanInputs(WebBean bean) {
        // Depth-first walk in which a bean's descendants are listed before the bean itself.
        List beanControls = new LinkedList();
        for (Iterator it = bean.getChildList().iterator(); it.hasNext();) {
            beanControls.addAll(getBeanInputs((WebBean) it.next()));
        }
        // Only Input and SelectOne beans are collected, because those are the ones refilled from
        // the request.
        if (bean instanceof Input || bean instanceof SelectOne) {
            beanControls.add(bean);
        }
        return beanControls;
    }

    /**
     * Adds button "saveSettings" to the specified webbean.
     * 
     * @param bean WebBean to which the button will be added.
     */
    protected void addButtonSaveSettings(WebBean bean) {
        addButton(bean, SAVE_SETTINGS);
    }

    /**
     * Adds button "applyChanges" to the specified webbean.
     * 
     * @param bean WebBean to which the button will be added.
     */
    protected void addButtonApplyChanges(WebBean bean) {
        addButton(bean, APPLY_CHANGES);
    }

    /**
     * Adds button to the specified webbean with action set to given <code>btNameAction</code>.
     * 
     * @param bean WebBean to which the button will be added.
     * @return Control object which represents new button.
     */
    protected Control addButton(WebBean bean, String btNameAction) {
        Control button = new Control(context);
        button.setName(btNameAction);
        // The button's name and action are the same string, which the tasks compare against the
        // "action" request parameter.
        button.setActionName(btNameAction);
        bean.addWebBean(button);
        return button;
    }

    /**
     * Adds groups properties whose readView, writeView or notifyView property is equal to given viewName.
     * 
     * @param groups configuration properties of SNMP groups
     * @param viewName name of view
     * @return names of the groups that match viewName
     */
    protected Set addGroupsCond(Map[] groups, String viewName) {
        List addedGroups = new LinkedList();
        for (int i = 0; i < groups.length; i++) {
            // The branches are exclusive, so a group is added at most once even when more than one
            // of its views matches viewName.
            if (groups[i].containsKey("readView") && groups[i].get("readView").equals(viewName)) {
                snmpConfig.addGroup(groups[i]);
                addedGroups.add(groups[i]);
            } else if (groups[i].containsKey("writeView") && groups[i].get("writeView").equals(viewName)) {
                snmpConfig.addGroup(groups[i]);
                addedGroups.add(groups[i]);
            } else if (groups[i].containsKey("notifyView") && groups[i].get("notifyView").equals(viewName)) {
                snmpConfig.addGroup(groups[i]);
                addedGroups.add(groups[i]);
            }
        }
        Set groupNames = new HashSet();
        for (Iterator it = addedGroups.iterator(); it.hasNext();) {
            Map group = (Map) it.next();
            // A group without "name" is recorded as "". That lets users without a "group" key
            // match it in addUsersCond.
            groupNames.add(group.containsKey("name") ? (String) group.get("name") : "");
        }
        return groupNames;
    }

    /**
     * In the given users array add only those that belong to given set of groups.
     * 
     * @param users configuration properties of SNMP users
     * @param groupNames names of the groups
     * @see #addGroupsCond
     */
    protected void addUsersCond(Map[] users, Set groupNames) {
        for (int i = 0; i < users.length; i++) {
            // A user without "group" is looked up as "", matching only nameless groups from
            // addGroupsCond.
            String groupName = users[i].containsKey("group") ? (String) users[i].get("group") : "";
            if (groupNames.contains(groupName)) {
                snmpConfig.addUser(users[i]);
            }
        }
    }

    /**
     * Updates lastChildUpdate property of SNMP configuration (child properties have changed).
     */
    protected void setUpdated() {
        // The changed settings go into the module's configuration first.
        try {
            snmpConfig.save();
        } catch (IOException e) {
            throw new RuntimeWrappedException(e);
        }
        // The current time in milliseconds, stored as a decimal string.
        agentConfiguration.setLastChildUpdate(System.currentTimeMillis() + "");
    }

    /**
     * The second check inside the lock stops two first requests from both loading the
     * configuration.
     */
    private static synchronized void _initConfig() throws WebException {
        // check again inside synchronized zone so some other thread couldn't
        // have been here and assigned the value already
        if (agentConfiguration != null) {
            return;
        }

        String snmpModuleName = (String) org.garnetor.wasp.Context.getInstance("snmp.module.config.name");
        Configurable conf = Configurator.getConfigurable("module", snmpModuleName);
        if (conf == null) {
            throw new WebException("Cannot find module 'SnmpModule' in Ixretia Server configuration file");
        }
        // The Class object is looked up once and cached in configurationClass.
        Configuration configuration = (Configuration) conf.narrow(configurationClass != null ? configurationClass
            : (configurationClass = classForName("com.ixretia.wasp.admin.snmp.config.agent.Configuration")));

        // A failure here clears both statics before throwing, so the next request tries to load
        // again.
        try {
            snmpConfig = new SnmpConfig(configuration.getSnmpAgent());
            snmpConfig.reloadConfig();
        } catch (NullPointerException npex) {
            // invalid configuration
            agentConfiguration = null;
            snmpConfig = null;
            throw new WebException("Cannot load SNMP configuration; probably inconsistent.");
        } catch (UnknownHostException uhex) {
            // An unknown host is only logged. Both statics stay set, so the configuration counts
            // as loaded and is not retried.
            EventManager.fireEvent(new LogEventServerLog((commonTaskClass != null ? commonTaskClass
                : (commonTaskClass = classForName("com.ixretia.wasp.management.console.web.task.snmp.CommonTask")))
                .getName(), 3000,
                "Problem while initializing SNMP configuration. Caused by" + uhex, uhex));
        } catch (RuntimeException rex) {
            // Runtime exceptions whose text contains "Can't resolve" are handled like an unknown
            // host: logged, and the configuration is kept. Any other runtime exception clears the
            // statics and is rethrown.
            if (rex.toString().indexOf("Can't resolve") < 0) {
                // some other runtime exception has been thrown -> rethrow it
                agentConfiguration = null;
                snmpConfig = null;

                throw new WebException(rex);
            }

            EventManager.fireEvent(new LogEventServerLog((commonTaskClass != null ? commonTaskClass
                : (commonTaskClass = classForName("com.ixretia.wasp.management.console.web.task.snmp.CommonTask")))
                .getName(), 3000,
                "Problem while initializing SNMP configuration. Caused by" + rex, rex));
        } catch (Throwable thr) {
            // clear static variables
            agentConfiguration = null;
            snmpConfig = null;

            throw new WebException(thr);
        }
        agentConfiguration = configuration;
    }

    static Class configurationClass;
    static Class commonTaskClass;

    /**
     * A missing class becomes NoClassDefFoundError, an unchecked Error, so callers need no checked
     * catch.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
