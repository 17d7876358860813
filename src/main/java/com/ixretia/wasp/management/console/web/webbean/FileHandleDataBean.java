package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.data.FileHandleData;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.datatype.DataType;

import org.ixretia.wasp.management.services.filesystem.FileHandle;

/**
 * This WebBean represents the name control of one file or directory.
 */
public class FileHandleDataBean extends WebBeanImpl{
    /**
     * Constructor of FileHandleDataBean.
     *
     * @param context context for WebBeans
     */
    public FileHandleDataBean(final Context context){
        super(context);
    }

    /**
     * Initializes the FileHandleDataBean.
     *
     * @param context context for WebBeans
     * @param dataType data to initialize from
     * @throws InitializationException thrown when something goes wrong
     */
    protected void initializeBean(final Context context, final Object dataType)
        throws InitializationException {
        if(dataType instanceof FileHandleData){
            final FileHandle fileHandle = ((FileHandleData)dataType).fileHandle;

            // NAME bean
            final Control control = new Control(context);
            control.setCaption("Name");
            control.setName("Name");
            if(fileHandle.isDirectory()){
                control.setLabel('[' + fileHandle.getName() + ']');
                control.addParameter("PATH_NAME", fileHandle);
            }else{
                control.setLabel(fileHandle.getName());
                control.setActionName("DOWNLOAD_FILE");
                control.addParameter("FILE_MAME", fileHandle);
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
