/*
 * Toggles whether system services are hidden, keeping the choice as a HIDE_SYSTEM_SERVICES
 * attribute in the HTTP session. The constructor applies a show or hide request taken from the
 * "action" parameter, and initializeBean then offers a single control that requests the opposite
 * action.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;

/**
 * Hide System Services Bean
 */
public class HideSysServicesBean extends WebBeanImpl
{
    public static final String ACTION_SHOW_SYSTEM_SERVICES = "ACTION_SHOW_SYSTEM_SERVICES";
    public static final String ACTION_HIDE_SYSTEM_SERVICES = "ACTION_HIDE_SYSTEM_SERVICES";

    public HideSysServicesBean(Context context)
    {
        super(context);
        // Show removes the session flag and hide sets it. Any other action value, or no action at
        // all, leaves the flag as it was.
        if ( ACTION_SHOW_SYSTEM_SERVICES.equals( context.getParams().getParameter("action")))
        {
            context.getHttpSession().removeValue("HIDE_SYSTEM_SERVICES");
        }

        if (ACTION_HIDE_SYSTEM_SERVICES.equals( context.getParams().getParameter("action")))
        {
            context.getHttpSession().putValue("HIDE_SYSTEM_SERVICES","HIDE_SYSTEM_SERVICES");
        }
    }
    
    protected void initializeBean(Context context, Object object) throws InitializationException
    {
        // reset child list
        super.childList.clear();
        
        Control commandBar = new Control(context);
        // Only the flag's presence matters, not its value. When it is set the control offers to
        // show services, and otherwise it offers to hide them.
        if( context.getHttpSession().getValue( "HIDE_SYSTEM_SERVICES" ) != null )
        {
            commandBar.setName("showSysServices");
            commandBar.setActionName( ACTION_SHOW_SYSTEM_SERVICES );
            commandBar.setLabel("Show System Services");
        }
        else
        {
            commandBar.setName("hideSysServices");
            commandBar.setActionName( ACTION_HIDE_SYSTEM_SERVICES );
            commandBar.setLabel("Hide System Services");
        }

        addWebBean(commandBar);
        super.initializeBean(context, object);
    }
}
