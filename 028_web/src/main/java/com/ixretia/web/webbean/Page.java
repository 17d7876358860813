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
     * Drops what has been put on the page, to fill it again.
     */
    public void clear() {
        getChildList().clear();
        getEvents().clear();
    }
}
