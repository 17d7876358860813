package com.ixretia.web;

import com.ixretia.web.webbean.Page;

/**
 * A page of the application: fills the page for the request.
 */
public interface Task {

    public void process(Context context, Page page) throws WebException;
}
