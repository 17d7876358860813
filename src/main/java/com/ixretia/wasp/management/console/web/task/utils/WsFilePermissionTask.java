/*
 * Shows the owner of one file, the current domain user and that user's permissions on it, followed
 * by a sorted list of every user id with a control to set that user's permissions. The file is
 * resolved from the request or the local session and stored back in the session. The owner,
 * permissions and user ids are fetched in one try block from the current server's file system and
 * PStore APIs. Any failure replaces the page with an error bean. Each user row's Set control opens
 * WsUserFilePermissionTask with that row's id and the same file.
 */
package com.ixretia.wasp.management.console.web.task.utils;

import com.garnetor.debug.Category;
import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.webbean.FilePermissionsBean;
import com.ixretia.web.Context;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Page;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeString;

import org.ixretia.wasp.admin.security.PStoreService;
import org.ixretia.wasp.management.services.filesystem.FileHandle;
import org.ixretia.wasp.management.services.filesystem.FileSystem;
import org.ixretia.wasp.management.services.filesystem.FileSystemManagementService;
import org.ixretia.wasp.management.services.filesystem.Permissions;

/**
 * The task for listing users with permissions set.
 */
public class WsFilePermissionTask extends Utility
{
   /**
    * The debughandle of class.
    */
    protected static Category cat = Category.getCategory(WsFilePermissionTask.class
            .getName());

    /**
     * The key for User name parameter.
     */
    public static final String USER_ID = "USER_ID";

    /**
     *The task ID.
     */
    public static final String ID = "utils.WsFilePermissionTask";

    /**
     * Sets the domain login flag from the current server before processing.
     */
    public void process(Context parentContext, Page currentPage)
        throws WebException
    {
        //retrive whether we are loged in the domaine
        domainLogin = DomainManager.getInstance(parentContext).getCurrentServer().isSecure();

        // The domain login flag is assigned before the inherited processing runs, so that
        // processing sees the value for the current server.
        super.process(parentContext,currentPage);
    }


    /**
     * Builds the page with the file's permissions and the list of users.
     */
    public void processPage() throws WebException
    {
        super.processPage();

        // As in the other file tasks, the request parameter takes priority and the session copy is
        // the fallback for redisplays.
        FileHandle file = (FileHandle)request.getParameterAsObject("FILE_MAME");

        if( file == null )
        {
            file = (FileHandle)localSession.getValue("FILE_MAME");
        }
                                  
        localSession.putValue("FILE_MAME",file);
        
        Server server = null;
        Permissions permissions = null;
        String ownerName = null;
        String[] userIds;

        try
        {
            server = dm.getCurrentServer();
            // The file system API is requested with false as its flag, while the PStore API is
            // requested with no flag.
            FileSystemManagementService fs = (FileSystemManagementService)server.getApi(FileSystem.class, false);

            PStoreService pstore = (PStoreService)dm.getCurrentServer().getApi(PStoreService.class);
            // The permissions read are those of the user logged into the current domain, not those
            // of the file's owner.
            permissions = fs.getUserPermissions(dm.getCurrentDomain().getUsername(),file);
            ownerName = fs.getOwner(file);

            userIds = pstore.getUserIds();
        }
        catch (Exception e)
        {
            // Any failure here shows only an error bean on a freshly reset page, and the form is
            // initialized with no row data.
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            //set to main page with some error message
            context.resetIdGenerator();
            Group mainGroup = container.getMainGroup();
            mainGroup.addWebBean(errorBean);
            form.initialize(context,null);
            return;
        }

        // Append a null entry to the users list.
        String userIdsCopy[] = new String[userIds.length+1];
        // The array is one longer than the server's list, so the users list gets one extra row.
        // For example, 3 ids give 4 rows, and the last row holds null.
        int i;
        for (i=0; i<userIds.length; i++)
        {
            userIdsCopy[i] = userIds[i];
        }
        userIdsCopy[i] = null;

        Group mainGroup = container.getMainGroup();

        WebBeanValue valueBean = new WebBeanValue(context);
        valueBean.setCaption("name");
        valueBean.setName("name");
        valueBean.setValue(file.getPath());
        mainGroup.addWebBean(valueBean);

        valueBean = new WebBeanValue(context);
        valueBean.setCaption("Owner");
        valueBean.setName("owner");
        // The owner name is rendered through a TypeString built with the FS_Anonymous resource
        // text, not set directly.
        valueBean.setValue((new TypeString(context.getResourceBundle().getString("FS_Anonymous"))).objectToWeb(ownerName));
        mainGroup.addWebBean(valueBean);

        valueBean = new WebBeanValue(context);
        valueBean.setCaption("User");
        valueBean.setName("user");
        valueBean.setValue((new TypeString(context.getResourceBundle().getString("FS_Anonymous"))).objectToWeb(dm.getCurrentDomain().getUsername()));
        mainGroup.addWebBean(valueBean);

        FilePermissionsBean filePermissionsBean = new FilePermissionsBean(context);
        filePermissionsBean.setName("filePermissionsBean");
        filePermissionsBean.setPermissions(permissions);
        mainGroup.addWebBean(filePermissionsBean);

        SortedGroupList usersList = new SortedGroupList(context);
        usersList.setName("usersGroupList");
        usersList.setCaption("Users");
        // The property "." refers to the row element itself, which here is a user id string, so
        // rows sort by id.
        usersList.setDefaultSortingField(".");
        mainGroup.addWebBean(usersList);

        WebBeanValue groupBean = new WebBeanValue(context);
        groupBean.setPropertyName(".");
        groupBean.setCaption("User");
        groupBean.setDataType(new TypeString(context.getResourceBundle().getString("FS_Anonymous")));

        usersList.addPaternWebBean(groupBean);

        Control control = new Control( context );
        control.setName("setPermission");
        control.setCaption("Permission");
        control.setLabel("GL_Set");
        // Each row passes its own id as USER_ID, and the file is attached as a fixed parameter.
        control.addPropertyParameter(USER_ID,".");
        control.addParameter("FILE_MAME",file);
        control.setTargetTaskId("utils.WsUserFilePermissionTask");
        usersList.addPaternWebBean(control);

        Control returnControl = new Control(context);
        returnControl.setLabel("GL_Back");
        // Going one level up the session stack returns to the page that opened this task.
        returnControl.setTargetDepth(context.getSessionStack().getCurrentDepth()-1);
        mainGroup.addWebBean(returnControl);

        // The padded array becomes the rows of the sorted users list built above.
        form.initialize(context,userIdsCopy);
    }
}
