/*
 * Builds a page that asks the user to confirm deleting a file or directory. The FileHandle comes
 * from the request parameter "FILE_MAME"; when that is absent, it comes from the local session. It
 * is then saved back to the session so a re-rendered page still knows the target. Cancel goes one
 * level up the session stack. OK posts action DELETE carrying the same file, and when that action
 * arrives the task returns to its caller with result 1.
 */
package com.ixretia.wasp.management.console.web.task.utils;

import com.garnetor.debug.Category;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.HashMap;

import org.ixretia.wasp.management.services.filesystem.FileHandle;

public class WsFileConfirmationTask extends Utility
{
    /**
     * The debughandle of class.
     */
    protected static Category cat = Category.getCategory(WsFileConfirmationTask.class
            .getName());

    /**
     *The task ID.
     */
    public static final String ID = "utils.WsFileConfirmationTask";

    public void processPage() throws WebException
    {
        super.processPage();

        FileHandle file = (FileHandle)request.getParameterAsObject("FILE_MAME");

        if( file == null )
        {
            // The request carries no file when the page is shown again, so the handle saved by the
            // previous request is used.
            file = (FileHandle)localSession.getValue("FILE_MAME");
        }
                                  
        localSession.putValue("FILE_MAME",file);

        Group mainGroup = container.getMainGroup();

        WebBeanValue msgBean = new WebBeanValue(context);
        msgBean.setName("msg");
        if (file.isDirectory())
        {
            // A directory is named by its name only, while a file is named by its full path.
            msgBean.setValue("Do you really want to delete the directory "+file.getName()+" ?");
        } else
        {
            msgBean.setValue("Do you really want to delete the file "+file.getPath()+" ?");

        }
        mainGroup.addWebBean(msgBean);


        Control cancelControl = new Control(context);
        // Depth one below the current level sends the user back to the page that opened this
        // confirmation, without deleting anything.
        cancelControl.setTargetDepth(context.getSessionStack().getCurrentDepth()-1);
        cancelControl.setLabel("GL_Cancel");
        mainGroup.addWebBean(cancelControl);

        Control control = new Control( context );

        control.setLabel("GL_Ok");
        control.setActionName("DELETE");
        // The file travels with the OK control, so the DELETE request finds it in its parameters.
        control.addParameter("FILE_MAME",file);
        mainGroup.addWebBean(control);

        String action = request.getParameter("action");

        // The form is initialized before the action check, so the page is fully built even on the
        // request that then returns.
        form.initialize(context,null);

        if ("DELETE".equals(action))
        {
          // Result 1 together with an empty map tells the calling task that deletion was
          // confirmed.
          context.getTaskDispatcher().returnFromTask(1, context, context.getPage(), new HashMap());
        }
    }
}
