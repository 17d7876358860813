package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.data.FileHandleData;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.datatype.DataType;

import org.ixretia.wasp.management.services.filesystem.FileHandle;

/**
 * This WebBean represents one set permission control for file.
 */
public class SetFilePermissionBean extends WebBeanImpl{
    /**
     * Constructor of SetFilePermissionBean.
     *
     * @param context context for WebBeans
     */
    public SetFilePermissionBean(final Context context){
        super(context);
    }

    /**
     * Initializes the SetFilePermissionBean.
     *
     * @param context context for WebBeans
     * @param dataType data to initialize from
     * @throws InitializationException thrown when something goes wrong
     */
    protected void initializeBean(final Context context, final Object dataType)
        throws InitializationException {

        if(dataType instanceof FileHandleData){
            final FileHandle fileHandle = ((FileHandleData)dataType).fileHandle;

            // set permissions control, active only for real entries
            final Control filePermissionControl = new Control(context);
            filePermissionControl.setCaption("set permissions");
            filePermissionControl.setName("setPermissions");
            if (!".".equals(fileHandle.getName()) && !"..".equals(fileHandle.getName())) {
                filePermissionControl.setLabel("GL_Set");
                filePermissionControl.addParameter("FILE_MAME", fileHandle);
                filePermissionControl.setTargetTaskId("utils.WsFilePermissionTask");
            }
            addWebBean(filePermissionControl);
        }

        super.initializeBean(context, dataType);
    }

    /** Returns the data type of this bean. */
    public DataType getDataType() {
        return super.dataType;
    }
}
