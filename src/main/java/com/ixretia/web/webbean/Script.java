/*
 * Holds script text and a type string that defaults to "javascript", with plain accessors for
 * both.
 */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;

/**
 * A script put on the page as it is.
 */
public class Script extends WebBeanImpl {

    private String content;
    /**
     * Only a default; setType replaces it.
     */
    private String type = "javascript";

    public Script(Context context) {
        super(context);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
