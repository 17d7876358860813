/*
 * Lists IP filter rules as rows showing address, netmask and action, optionally with a remove
 * control on each row. Rules come from setIpFilterRules, or from the object passed to
 * initializeBean if none were set. setEditable decides whether the remove control is added.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.webbean.datatype.TypeIpFilterAllow;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.GroupList;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.admin.IpFilterRule;

public class IpFilterRulesBean extends WebBeanImpl
{
    public static final String ACTION_REMOVE_RULE = "ACTION_REMOVE_RULE";
    /**
     * Parameter key that the remove control sends, filled from property path "." of each row.
     */
    public static final String IP_RULE_OBJECT = "IP_RULE_OBJECT";

    IpFilterRule[] ipFilterRules;

    /**
     * Flag, if user is supposed to edit rules || true = can edit
     */
    boolean editable = false;

    public IpFilterRulesBean(Context context)
    {
        super(context);
    }

    public IpFilterRule[] getIpFilterRules()
    {
        return ipFilterRules;
    }

    public void setIpFilterRules(IpFilterRule[] ipFilterRules)
    {
        this.ipFilterRules = ipFilterRules;
    }

    public boolean isEditable()
    {
        return editable;
    }

    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException
    {
        // Rules set on the bean take precedence. With none set, whatever object the caller passed
        // to this method is listed instead.
        if ( ipFilterRules != null )
        {
            obj = ipFilterRules;
        }

        GroupList rulesGroupList = new GroupList(context);
        rulesGroupList.setName("rulesGroupList");
        addWebBean(rulesGroupList);

        WebBeanValue addressVal = new WebBeanValue(context);
        addressVal.setName("address");
        addressVal.setCaption("Address");
        addressVal.setPropertyName("address");
        rulesGroupList.addPaternWebBean(addressVal);

        WebBeanValue netmaskVal = new WebBeanValue(context);
        netmaskVal.setName("netmask");
        netmaskVal.setCaption("Netmask");
        netmaskVal.setPropertyName("netmask");
        rulesGroupList.addPaternWebBean(netmaskVal);

        WebBeanValue allowVal = new WebBeanValue(context);
        allowVal.setName("allow");
        // The allow flag appears under the caption "Action" and is formatted by TypeIpFilterAllow.
        allowVal.setCaption("Action");
        allowVal.setDataType( new TypeIpFilterAllow());
        allowVal.setPropertyName("allow");
        rulesGroupList.addPaternWebBean(allowVal);

        // Editing is off by default, so the remove control appears only after setEditable(true).
        if (editable)
        {
            Control removeControl = new Control(context);
            removeControl.setName("removeControl");
            removeControl.setLabel("remove");
            removeControl.setActionName(ACTION_REMOVE_RULE);
            // Each row's control carries ACTION_REMOVE_RULE along with the row value at property
            // path "." under IP_RULE_OBJECT.
            removeControl.addPropertyParameter(IP_RULE_OBJECT, ".");
            removeControl.setName("removeControl");
            rulesGroupList.addPaternWebBean(removeControl);
        }

        // obj is the rule array whenever one was set on the bean.
        super.initializeBean(context, obj);
    }
}
