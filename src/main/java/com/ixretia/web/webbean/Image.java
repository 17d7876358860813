/*
 * A page bean that holds only an image source string, read and set through its accessors.
 */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;

public class Image extends WebBeanImpl {

    private String src;

    public Image(Context context) {
        super(context);
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
