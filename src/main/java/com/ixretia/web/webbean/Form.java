package com.ixretia.web.webbean;

import com.ixretia.web.Context;

/**
 * The HTML form of the page; its renderer writes the hidden fields that carry the session.
 */
public class Form extends WebBeanImpl {

    private String enctype;

    public Form(Context context) {
        super(context);
    }

    public String getEnctype() {
        return enctype;
    }

    /**
     * multipart/form-data for a form that uploads files.
     */
    public void setEnctype(String enctype) {
        this.enctype = enctype;
    }
}
