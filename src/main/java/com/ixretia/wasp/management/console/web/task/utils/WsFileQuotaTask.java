/*
 * Lists every user id from the current server's PStore service in a sorted list. Each row's Set
 * control opens WsUserFileQuotaTask for that user. Two further controls open the same task: one
 * marked with a GLOBAL_QUOTA parameter and one with no parameters, for the anonymous user's quota.
 * If fetching the ids fails, the page shows only an error bean.
 */
package com.ixretia.wasp.management.console.web.task.utils;

import com.garnetor.debug.Category;
import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.admin.security.PStoreService;

/**
 * The task for listing users quota.
 */
public class WsFileQuotaTask extends Utility
{
    /**
     * The debughandle of class.
     */
    protected static Category cat = Category.getCategory(WsFileQuotaTask.class
            .getName());

    /**
     * The key for User name parameter.
     */
    public static final String USER_ID = "USER_ID";

    public static final String ANONYMOUS_USER = "ANONYMOUS_USER";
    /**
     *The task ID.
     */
    public static final String ID = "utils.WsFileQuotaTask";

    /*
    * Default constructor, initialize domain login information.
    */
    public WsFileQuotaTask(){
        // The domain login flag is fixed to true here, rather than read from the current server.
        domainLogin = true;
    }

    public void processPage() throws WebException
    {
        super.processPage();
        
        Server server = null;
        String[] userIds;

        try
        {
            server = dm.getCurrentServer();
            // Unlike the permission task, this requests the PStore API with true as its flag.
            PStoreService pstore = (PStoreService)server.getApi(PStoreService.class, true);

            userIds = pstore.getUserIds();
        }
        catch (Exception e)
        {
            // On failure the id generator is reset and only the error bean is shown, with no row
            // data.
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            //set to main page with some error message
            context.resetIdGenerator();
            Group mainGroup = container.getMainGroup();
            mainGroup.addWebBean(errorBean);
            form.initialize(context,null);
            return;
        }

        Group mainGroup = container.getMainGroup();

        SortedGroupList usersList = new SortedGroupList(context);
        usersList.setName("usersGroupList");
        usersList.setCaption("Users");
        usersList.setDefaultSortingField(".");
        mainGroup.addWebBean(usersList);

        WebBeanValue groupBean = new WebBeanValue(context);
        groupBean.setPropertyName(".");
        groupBean.setCaption("User");

        usersList.addPaternWebBean(groupBean);

        Control control = new Control( context );
        control.setName("setQuota");
        control.setCaption("Quota");
        control.setLabel("GL_Set");
        // Each row sends its own user id under USER_ID, which lets the quota task tell which user
        // to edit.
        control.addPropertyParameter(USER_ID,".");
        control.setTargetTaskId("utils.WsUserFileQuotaTask");
        usersList.addPaternWebBean(control);

        // global quota control
        Control globalQuotaControl = new Control(context);
        globalQuotaControl.setLabel("Set Global Quota");
        globalQuotaControl.setTargetTaskId("utils.WsUserFileQuotaTask");
        // This parameter is the only thing that separates a global quota request from the other
        // controls that target the same task.
        globalQuotaControl.addParameter("GLOBAL_QUOTA",
                                        "GLOBAL_QUOTA");
        mainGroup.addWebBean(globalQuotaControl);

        // anonymous user quota control
        Control anonymousQuotaControl = new Control(context);
        anonymousQuotaControl.setLabel("Set Anonymous User Quota");
        anonymousQuotaControl.setTargetTaskId("utils.WsUserFileQuotaTask");
        // This control carries neither USER_ID nor GLOBAL_QUOTA, so the target task receives no
        // user or global marker from it.
        mainGroup.addWebBean(anonymousQuotaControl);

        Control returnControl = new Control(context);
        returnControl.setLabel("GL_Back");
        returnControl.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        mainGroup.addWebBean(returnControl);

        // The rows match the server's user ids one to one, with no extra null entry appended.
        form.initialize(context,userIds);
    }
}
