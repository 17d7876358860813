/*
 * Turns the request parameter named by the bean's id into the bean's value. It converts that value
 * with the bean's data type and, when the bean is bound to an object's property, writes the
 * converted object there through the context's reflection helper.
 */
package com.ixretia.web.parser;

import com.ixretia.web.Context;
import com.ixretia.web.util.PropertyAccessException;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanValue;

/**
 * Reads a form field: the parameter named by the bean's id becomes its value and, through the
 * data type, is written to the bound object's property.
 */
public class DefaultFormFieldParser implements Parser {

    public void parse(WebBean webBean, Context context) throws ParseException {
        WebBeanValue bean = (WebBeanValue) webBean;
        String value;
        try {
            value = context.getParams().getParameter(bean.getId());
        } catch (InitializationException e) {
            throw new ParseException(e.toString(), e);
        }
        // A parameter absent from the request leaves the bean's value, its changed flag and the
        // bound property untouched.
        if (value == null) {
            return;
        }
        Object object;
        try {
            // Converting before any assignment means invalid input throws without changing the
            // bean's value or its changed flag.
            object = bean.getDataType().webToObject(value);
        } catch (RuntimeException e) {
            throw new ParseException("Invalid value '" + value + "' of " + bean.getName(), e);
        }
        // The comparison is with the value from before setValue, so the changed flag is set only
        // when the submitted text differs; it is never cleared here.
        if (!value.equals(bean.getValue())) {
            bean.setChanged(true);
        }
        bean.setValue(value);
        // The property is written only when both the property name and the target object are set.
        if (bean.getPropertyName() != null && bean.getPropertyObject() != null) {
            try {
                context.getReflectionHelper().writePropertyObject(bean.getPropertyObject(), bean.getPropertyName(), object);
            } catch (PropertyAccessException e) {
                throw new ParseException("Can't set " + bean.getPropertyName() + ": " + e.getMessage(), e);
            }
        }
    }
}
