/*
 * A tabbed box whose tabs come from its web bean configuration and whose active tab is kept in the
 * global session. initWebBeanFromConfig turns each addTab action into a Group tab. saveState and
 * loadState store and restore the active tab under the box name plus .activeTab.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.config.WebBeanConfig;
import com.ixretia.web.config.WebBeanConfigurator;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.TabbedBox;
import com.ixretia.web.webbean.WebBeanImpl;

import java.util.Map;

public class GlobalTabbedBox extends TabbedBox {
    public GlobalTabbedBox(Context context) {
        super(context);
        setParseAble(true);
    }

    public void initWebBeanFromConfig() {
        WebBeanConfig.WebBean webBeanConfig = getWebBeanConfig();

        if(webBeanConfig == null)
            return;
        WebBeanConfig.Action[] actions = webBeanConfig.getAction();

        if(actions == null)
            return;
        for(int i = 0; i < actions.length; i++) {
            WebBeanConfig.Action action = actions[i];

            // Other action types are ignored. A missing beanName, caption or taskId property fails
            // on toString.
            if(action.getType().equals("addTab")) {
                Map properties = WebBeanConfigurator.getWebBeanActionProperties(action);
                Group group = new Group(context);
                group.setName(properties.get("beanName").toString());
                group.setCaption(properties.get("caption").toString());
                addTab(group, properties.get("taskId").toString(), 0);
            }
        }
    }

    public void saveState() {
        context.getGlobalSession().putValue(getName() + ".activeTab", getActiveTab());
    }

    public void loadState() {
        // Reads the key that saveState writes; for example, a box named tabs uses tabs.activeTab.
        // When nothing is stored, null is passed to setActiveTab.
        setActiveTab((String)context.getGlobalSession().getValue(getName() + ".activeTab"));
    }

    protected void initializeBean(Context context, Object parentWB) throws InitializationException {
        super.initializeBean(context, parentWB);
    }
}
