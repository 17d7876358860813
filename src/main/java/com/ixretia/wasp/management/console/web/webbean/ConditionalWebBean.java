/*
 * Shows one of two child beans depending on a property of the bound object. initializeBean reads
 * conditionProperty through the context's reflection helper. A Boolean result picks trueWebBean or
 * falseWebBean directly; any other result is compared with conditionValue when that is set.
 * Without a conditionProperty no child is added and the children are not initialized. clone also
 * copies both branch beans.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.util.PropertyAccessException;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanImpl;

public class ConditionalWebBean extends WebBeanImpl {
    /**
     * Property path read from the bound object; while null, initializeBean adds nothing.
     */
    private String conditionProperty = null;
    private Object conditionValue = null;

    private WebBean trueWebBean = null;
    private WebBean falseWebBean = null;

    /**
     * Constructor
     * @param context
     */
    public ConditionalWebBean(Context context) {
        super(context);
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        super.childList.clear();

        // A null argument falls back to the previously bound object. The result is stored so later
        // calls see the same object.
        if (obj == null) {
            obj = getPropertyObject();
        }
        setPropertyObject(obj);

        if (conditionProperty != null) {
            Object conditionObject = null;

            try {
                // A PropertyAccessException is swallowed, leaving conditionObject null, which
                // later counts as "not equal".
                conditionObject = context.getReflectionHelper().readPropertyObject(obj, conditionProperty);
            } catch (PropertyAccessException e) {
                //just for case when condition property is not set
            }

            // A Boolean result takes priority over conditionValue: Boolean.TRUE selects
            // trueWebBean even if conditionValue holds something else.
            if (conditionObject != null && conditionObject instanceof Boolean) {
                if (((Boolean) conditionObject).booleanValue()) {
                    addWebBean(trueWebBean);
                } else {
                    addWebBean(falseWebBean);
                }
            } else if (conditionValue != null) {
                if (conditionValue.equals(conditionObject)) {
                    addWebBean(trueWebBean);
                } else {
                    addWebBean(falseWebBean);
                }
            }
            // The selected child is initialized with the same bound object.
            initializeChildrens(context, obj);
        }
    }

    /**
     * @return Returns the conditionProperty.
     */
    public String getConditionProperty() {
        return conditionProperty;
    }

    /**
     * @param conditionProperty The conditionProperty to set.
     */
    public void setConditionProperty(String conditionProperty) {
        this.conditionProperty = conditionProperty;
    }

    /**
     * @return Returns the conditionValue.
     */
    public Object getConditionValue() {
        return conditionValue;
    }

    /**
     * @param conditionValue The conditionValue to set.
     */
    public void setConditionValue(Object conditionValue) {
        this.conditionValue = conditionValue;
    }

    /**
     * @return Returns the trueWebBean.
     */
    public WebBean getTrueWebBean() {
        return trueWebBean;
    }

    /**
     * @param trueWebBean The trueWebBean to set.
     */
    public void setTrueWebBean(WebBean trueWebBean) {
        this.trueWebBean = trueWebBean;
    }

    /**
     * @return Returns the falseWebBean.
     */
    public WebBean getFalseWebBean() {
        return falseWebBean;
    }

    /**
     * @param falseWebBean The falseWebBean to set.
     */
    public void setFalseWebBean(WebBean falseWebBean) {
        this.falseWebBean = falseWebBean;
    }
    
    public Object clone() throws CloneNotSupportedException {
        // After super.clone, the branch references are replaced with their own clones, so the copy
        // and the original do not share those beans.
        ConditionalWebBean condWb = (ConditionalWebBean)super.clone();
        if (falseWebBean != null) {
            condWb.setFalseWebBean((WebBean)falseWebBean.clone());
        }
        if (trueWebBean != null) {
            condWb.setTrueWebBean((WebBean)trueWebBean.clone());
        }
        return condWb;
    }
}
