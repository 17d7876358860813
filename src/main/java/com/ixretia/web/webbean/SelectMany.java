package com.ixretia.web.webbean;

import com.ixretia.web.Context;

/**
 * A list of which several items may be chosen.
 */
public class SelectMany extends SelectOne {

    public SelectMany(Context context) {
        super(context);
    }
}
