/*
 * Builds a fixed side menu with Servers and Domains entries inside a group named "leftMenu". The
 * constructor creates the group and both controls. addControl appends further controls to that
 * group, and each built-in control points at a task and records its own name under the
 * "leftMenu.activeControl" parameter.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.garnetor.debug.Category;
import com.ixretia.wasp.management.console.web.task.servers.Domains;
import com.ixretia.wasp.management.console.web.task.servers.Servers;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;

public class LeftMenu extends WebBeanImpl
{
    private static Category cat = Category.getCategory(LeftMenu.class.getName());

    private String activeControl;

    public LeftMenu(Context context)
    {
        super(context);
        setParseAble(true);

        Group menu = new Group(context);
        menu.setName("leftMenu");
        menu.setCaption("Menu");
        addWebBean(menu);

        Control control;

        // servers - control
        control = new Control(context);
        control.setName("servers");
        control.setLabel("Servers");
        // The name has to be set before this call because the parameter takes its value from
        // getName(). Here it records "servers".
        control.addParameter("leftMenu.activeControl", control.getName());
        control.setTargetTaskId(Servers.ID);
        // Both built-in entries use target depth 0, whereas MenuGroup controls use depth 1.
        control.setTargetDepth(0);
        this.addControl(control);

        // domains - control
        control = new Control(context);
        control.setName("domains");
        control.setTargetTaskId(Domains.ID);
        control.setLabel("Domains");
        control.addParameter("leftMenu.activeControl", control.getName());
        control.setTargetDepth(0);
        this.addControl(control);
    }

    protected void initializeBean(Context context, Object o) throws InitializationException
    {
        super.initializeBean(context, o);
    }

    /**
     * Relies on the "leftMenu" group added in the constructor. Controls go into that group, not
     * directly under this bean.
     */
    public void addControl(Control control)
    {
        Group group = (Group) getChildByName("leftMenu");
        group.addWebBean(control);
    }
}
