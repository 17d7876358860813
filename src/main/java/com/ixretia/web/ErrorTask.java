package com.ixretia.web;

import com.ixretia.web.webbean.Page;

/**
 * The task that shows an exception a task has thrown.
 */
public interface ErrorTask {

    public void process(Context context, Page page, Throwable e) throws WebException;
}
