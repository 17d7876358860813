package com.ixretia.web.webbean;

import com.ixretia.web.Context;

/**
 * A text field; its request parameter is its id.
 */
public class Input extends WebBeanValue {

    public Input(Context context) {
        super(context);
        setParseAble(true);
    }
}
