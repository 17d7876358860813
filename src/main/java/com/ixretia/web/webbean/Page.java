package com.ixretia.web.webbean;

import com.ixretia.web.Context;

/**
 * The root of the beans of a response; the context knows it as the current page.
 */
public class Page extends WebBeanImpl {

    public Page(Context context) {
        super(context);
        context.setPage(this);
        setName("page");
    }

    /**
     * The page's form is "i" and its beans "i.1", "i.2"...: the same ids however often the form
     * is initialized, so that the request's field names match the page that sent them.
     */
    public String getNextChildId() {
        return "i";
    }

    /**
     * Drops what has been put on the page, to fill it again.
     */
    public void clear() {
        getChildList().clear();
        getEvents().clear();
    }
}
