package com.ixretia.web.webbean;

import com.ixretia.web.Context;

/**
 * A link that opens a URL in a window of its own.
 */
public class StaticLink extends WebBeanImpl {

    private String targetUrl;
    private String targetFrame = "_blank";
    private String windowFeatures = "";

    public StaticLink(Context context) {
        super(context);
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetFrame() {
        return targetFrame;
    }

    public void setTargetFrame(String targetFrame) {
        this.targetFrame = targetFrame;
    }

    public String getWindowFeatures() {
        return windowFeatures;
    }

    public void setWindowFeatures(String windowFeatures) {
        this.windowFeatures = windowFeatures;
    }
}
