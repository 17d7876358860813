package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.datatype.DataType;

/**
 * A link that opens a URL in a window of its own: the target URL, else its value (read from the
 * bound object by its property name). Its label is read by the property label, if one is set.
 */
public class StaticLink extends WebBeanValue {

    private String label;
    private String propertyLabel;
    private DataType propertyLabelDataType;
    private String targetUrl;
    private String targetFrame = "_blank";
    private String windowFeatures = "";

    public StaticLink(Context context) {
        super(context);
    }

    public String getTargetUrl() {
        return targetUrl == null ? getValue() : targetUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setPropertyLabel(String propertyLabel) {
        this.propertyLabel = propertyLabel;
    }

    public void setPropertyLabelDataType(DataType propertyLabelDataType) {
        this.propertyLabelDataType = propertyLabelDataType;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        super.initializeBean(context, obj);
        if (propertyLabel != null) {
            label = Control.readLabel(context, getPropertyObject(), propertyLabel, propertyLabelDataType);
        }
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
