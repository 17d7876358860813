/*
 * Renders a file handle's path as a breadcrumb: a "Path" group holding a control for the root,
 * then a separator and a control for each path segment. Each control carries a directory
 * FileHandle for its cumulative prefix under PATH_NAME. The caller sets the file handle before
 * initialization, and each initialization clears and rebuilds the children. The control for the
 * last segment, or the root for "/", is disabled.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.StringTokenizer;

import org.ixretia.wasp.management.services.filesystem.FileHandle;

/**
 * This WebBean represents one path which can be choosen.
 */
public class PathBean extends WebBeanImpl{
    /**
     * Null until setFileHandle is called; while it is null, initialization builds no group.
     */
    FileHandle fileHandle = null;

    /**
     * Constructor of PathBean.
     *
     * @param context context for WebBeans
     */
    public PathBean(final Context context){
        super(context);
    }

    public FileHandle getFileHandle() {
        return fileHandle;
    }

    public void setFileHandle(final FileHandle fileHandle) {
        this.fileHandle = fileHandle;
    }

    protected void initializeBean(final Context context, final Object dataType)
        throws InitializationException {

        // clear old beans
        childList.clear();

        if(fileHandle != null){
            // path group
            final Group configurationGroup = new Group(context);
            configurationGroup.setName("path");
            configurationGroup.setCaption("Path");
            addWebBean(configurationGroup);

            final String path = fileHandle.getPath();
            // StringTokenizer drops empty tokens, so leading, trailing or doubled slashes produce
            // no empty segments.
            final StringTokenizer tokenizer = new StringTokenizer(path, "/");
            String tmpPath = "";

            Control directoryControl;

            directoryControl = new Control(context);
            directoryControl.setCaption("/");
            directoryControl.setName("Name");
            directoryControl.setLabel("/");
            directoryControl.addParameter("PATH_NAME",
                    new FileHandle("/", true, true));
            configurationGroup.addWebBean(directoryControl);
            // The root control is disabled only when the path is exactly "/", since then it is the
            // current directory.
            directoryControl.setDisabled("/".equals(path));

            while(tokenizer.hasMoreTokens()){
                final String tmp = tokenizer.nextToken();

                // Builds each segment's full path, e.g. "/a/b" yields "/a" then "/a/b", so each
                // control links to its own prefix.
                tmpPath = tmpPath + "/" + tmp;

                // the slash '/'
                final WebBeanValue directory = new WebBeanValue(context);
                directory.setName("separator");
                directory.setValue("/");
                configurationGroup.addWebBean(directory);

                directoryControl = new Control(context);
                directoryControl.setCaption(tmp);
                directoryControl.setName("Name");
                directoryControl.setLabel(tmp);
                directoryControl.addParameter("PATH_NAME",
                        new FileHandle(tmpPath, true, true));
                configurationGroup.addWebBean(directoryControl);
                // Disables the control for the final segment, the current directory; for "/a/b"
                // only "b" is disabled.
                directoryControl.setDisabled(!tokenizer.hasMoreTokens());
            }
        }

        super.initializeBean(context, dataType);
    }
}
