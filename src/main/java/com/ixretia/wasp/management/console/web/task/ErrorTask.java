package com.ixretia.wasp.management.console.web.task;

import com.ixretia.wasp.management.console.web.util.Container;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.web.Context;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Form;
import com.ixretia.web.webbean.Page;

/**
 * Custom error task which is called when a task throws
 * an unhandled exception.
 */
public class ErrorTask implements com.ixretia.web.ErrorTask {
    /** Task identifier. */
    public static String ID = "ErrorTask";

    /**
     * Creates the task instance.
     */
    public ErrorTask() {
    }

    /**
     * Processes the output page. In this method, the task constructs the error message
     * page from the given exception which caused this task to be called.
     *
     * @param context The task context.
     * @param outputPage The output page.
     * @param e Exception which triggered this task.
     * @exception WebException an error occured
     * @see com.ixretia.web.ErrorTask#process
     */
    public void process(Context context, Page outputPage, Throwable e) throws WebException {
        // This task implements com.ixretia.web.ErrorTask directly, so no ConsoleTask.init() has
        // run. The form and container are built here instead.
        Form form = new Form(context);
        ((com.ixretia.web.webbean.WebBeanImpl) outputPage).addWebBean(form);
        ((com.ixretia.web.webbean.WebBeanImpl) form).setName(this.getClass().toString());

        Container container = new Container(form);

        // add Error WebBean bean
        ErrorBean errorBean = new ErrorBean(context);
        // It takes any Throwable, not only a WebException.
        errorBean.setException(e);

        ((com.ixretia.web.webbean.WebBeanImpl) container.getMainGroup()).addWebBean(errorBean);

        ((com.ixretia.web.webbean.WebBeanImpl) form).initialize(context, null);
    }
}
