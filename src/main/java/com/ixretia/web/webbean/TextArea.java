package com.ixretia.web.webbean;

import com.ixretia.web.Context;

/**
 * A text field of several lines.
 */
public class TextArea extends Input {

    public TextArea(Context context) {
        super(context);
    }
}
