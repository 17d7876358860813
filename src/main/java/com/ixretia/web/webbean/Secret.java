package com.ixretia.web.webbean;

import com.ixretia.web.Context;

/**
 * A password field; its value is never written to the page.
 */
public class Secret extends Input {

    public Secret(Context context) {
        super(context);
    }
}
