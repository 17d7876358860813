package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.data.FileHandleData;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.datatype.DataType;

import org.ixretia.wasp.management.services.filesystem.FileHandle;

/**
 * This WebBean represents one delete control for file.
 */
public class DeleteFileBean extends WebBeanImpl{
    /**
     * Constructor of DeleteFileBean.
     *
     * @param context context for WebBeans
     */
    public DeleteFileBean(final Context context){
        super(context);
    }

    /**
     * Initializes the DeleteFileBean.
     *
     * @param context context for WebBeans
     * @param dataType data to initialize from
     * @throws InitializationException thrown when something goes wrong
     */
    protected void initializeBean(final Context context, final Object dataType)
        throws InitializationException {

        if(dataType instanceof FileHandleData){
            final FileHandle fileHandle = ((FileHandleData)dataType).fileHandle;

            // delete control, active only for real entries
            final Control control = new Control(context);
            control.setCaption("Delete");
            control.setName("delete");
            if (!".".equals(fileHandle.getName()) && !"..".equals(fileHandle.getName())) {
                control.setLabel("GL_Delete");
                control.addParameter("FILE_MAME", fileHandle);
                control.setTargetTaskId("utils.WsFileConfirmationTask");
            }

            addWebBean(control);
        }

        super.initializeBean(context, dataType);
    }

    /** Returns the data type of this bean. */
    public DataType getDataType() {
        return super.dataType;
    }
}
