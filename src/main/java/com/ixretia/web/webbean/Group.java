package com.ixretia.web.webbean;

import com.ixretia.web.Context;

/**
 * Beans shown together under a caption.
 */
public class Group extends WebBeanImpl {

    public Group(Context context) {
        super(context);
    }
}
