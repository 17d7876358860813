/*
 * A group whose menu controls come from its web bean configuration. Each initialization clears the
 * children, rereads the configuration and adds one Control for each "addControl" action, using
 * that action's beanName, taskId and label properties.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.config.WebBeanConfig;
import com.ixretia.web.config.WebBeanConfigurator;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;

import java.util.Map;

public class MenuGroup extends Group
{
    public MenuGroup(Context context)
    {
        super(context);
    }

    public void initWebBeanFromConfig()
    {
        // remove all child WebBeans
        this.childList.clear();
        // Clearing before reading means a repeated call rebuilds the same controls instead of
        // adding duplicates.
        super.initWebBeanFromConfig();

        // no configuration for this bean
        WebBeanConfig.WebBean webBeanConfig = getWebBeanConfig();
        if ( webBeanConfig == null )
        {
            return;
        }

        WebBeanConfig.Action[] actions = webBeanConfig.getAction();
        // A configuration without actions leaves the group empty.
        if ( actions == null)
        {
            return;
        }

        for ( int i = 0; i < actions.length; i++ )
        {
            WebBeanConfig.Action action = actions[i];
            // Actions of any other type are ignored.
            if (action.getType().equals("addControl"))
            {
                Map properties = WebBeanConfigurator.getWebBeanActionProperties(action);

                Control control = new Control(context);

                // beanName, taskId and label must all be present, since calling toString on a
                // missing value throws a NullPointerException.
                String menuItemBean = properties.get("beanName").toString();
                String menuItemTaskId = properties.get("taskId").toString();

                control.setName( menuItemBean );
                control.setTargetTaskId( menuItemTaskId );
                control.setLabel( properties.get("label").toString() );
                // Depth 1 here, unlike the depth 0 used by the LeftMenu entries.
                control.setTargetDepth(1);
                this.addWebBean( control );
            }
        }
    }

    protected void initializeBean(Context context, Object object) throws InitializationException
    {
        // The group is rebuilt on every initialization, so a changed configuration takes effect on
        // the next one.
        this.initWebBeanFromConfig();
        super.initializeBean(context, object);
    }

}
