package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.util.PropertyAccessException;

/**
 * Select one ComboBox web bean.
 */
public class SelectOne extends WebBeanValue {

    String values[];
    String labels[];
    String defaultValue;

    /** Property name of property which contains values of select items */
    String valuesPropertyName;
    /** Property name of property which contains labels of select items */
    String labelsPropertyName;

    /**
     * Class constructor
     */
    public SelectOne(Context context) {
        super(context);
        this.setParseAble(true);
    }

    /**
     * Return labels
     */
    public String[] getLabels() {
        return labels;
    }

    /**
     * Set labels
     */
    public void setLabels(String[] newLabels) {
        labels = newLabels;
    }

    /**
     * Return value
     */
    public String[] getValues() {
        return values;
    }

    /**
     * Set values
     */
    public void setValues(String[] newValues) {
        values = newValues;
    }

    /**
     * Get default value
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Set default value
     */
    public void setDefaultValue(String newDefaultValue) {
        defaultValue = newDefaultValue;
    }

    /**
     * @return Returns the valuesPropertyName.
     */
    public String getValuesPropertyName() {
        return valuesPropertyName;
    }

    /**
     * @param valuesPropertyName The valuesPropertyName to set.
     */
    public void setValuesPropertyName( String valuesPropertyName) {
        this.valuesPropertyName = valuesPropertyName;
    }

    /**
     * @return Returns the labelsPropertyName.
     */
    public String getLabelsPropertyName() {
        return labelsPropertyName;
    }

    /**
     * @param labelsPropertyName The labelsPropertyName to set.
     */
    public void setLabelsPropertyName( String labelsPropertyName) {
        this.labelsPropertyName = labelsPropertyName;
    }

    /**
     * The base value is initialized first, then values and labels are each read from the reflected
     * object when a property name is set for them.
     */
    void initValueFromObject( Object reflectionObject) throws InitializationException {
        super.initValueFromObject( reflectionObject);
        initPropertyValues( reflectionObject);
        initPropertyLabels( reflectionObject);
    }

    void initPropertyValues( Object reflectionObject) throws InitializationException {
        // Without a property name the values given through setValues are kept as they are.
        if (valuesPropertyName == null) return;
        Object propVal = null;
        if ( reflectionObject != null) {
            try {
                // A missing property is treated like a null value: the current values stay
                // unchanged.
                propVal = getContext().getReflectionHelper().readPropertyObject( reflectionObject, valuesPropertyName);
            } catch( PropertyAccessException ex) {
                // ignore nonexisting property
            }
        }
        // A null value also leaves the previous array in place rather than clearing it.
        if ( propVal != null) {
            // init property value of the WebBean
            if (propVal instanceof Object[]) {
                Object[] array = (Object[])propVal;
                values = new String[(array).length];
                for (int i=0; i < (array).length; i++) {
                    values[i] = array[i] == null ? null : array[i].toString();
                }
            } else {
                values = new String[1];
                values[0] = propVal.toString();
            }
        }
    }

    void initPropertyLabels( Object reflectionObject) throws InitializationException {
        // Labels follow the same rules as values; nothing checks that the two arrays have the same
        // length.
        if (labelsPropertyName == null) return;
        Object propVal = null;
        if ( reflectionObject != null) {
            try {
                propVal = getContext().getReflectionHelper().readPropertyObject( reflectionObject, labelsPropertyName);
            } catch( PropertyAccessException ex) {
                // ignore nonexisting property
            }
        }
        if ( propVal != null) {
            // init property value of the WebBean
            if (propVal instanceof Object[]) {
                Object[] array = (Object[])propVal;
                labels = new String[(array).length];
                for (int i=0; i < (array).length; i++) {
                    labels[i] = array[i] == null ? null : array[i].toString();
                }
            } else {
                labels = new String[1];
                labels[0] = propVal.toString();
            }
        }
    }

}
