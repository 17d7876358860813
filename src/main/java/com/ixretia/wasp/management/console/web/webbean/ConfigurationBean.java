/*
 * Renders a Configuration, set through setConfiguration, as nested read-only groups under one
 * "Configuration" group. Each config that has elements adds an Elements group, with one Element
 * group per DOM element shown as text through TypeElement, followed by that config's override
 * flag. Each parameter adds a Parameter group holding its key and value. If the Configuration
 * group stays empty, the child list is cleared. The superclass is initialized in every case, even
 * with no configuration.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.webbean.datatype.TypeElement;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ixretia.wasp.dd.Configuration;
import org.w3c.dom.Element;

public class ConfigurationBean extends WebBeanImpl {
    /**
     * While null, initializeBean adds nothing and only delegates to the superclass.
     */
    private Configuration configuration;
    
    public ConfigurationBean(Context context) {
        super(context);
    }

    /**
     * @return Returns the configuration.
     */
    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * @param configuration The configuration to set.
     */
    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        if (configuration != null) {
            Group group = new Group(context);
            group.setName("configurationGroup");
            group.setCaption("Configuration");
            addWebBean(group);
            Group subGroup, subGroup2, subGroup3;
            WebBeanValue wbValue;
            List list = configuration.getConfigs();
            // The Config group is added whenever the list is non-empty, even if no config turns
            // out to have elements.
            if ((list != null) && (list.size() > 0)) {
                Configuration.Config config;
                List list2;
                
                subGroup = new Group(context);
                subGroup.setName("configsGroup");
                subGroup.setCaption("Config");
                group.addWebBean(subGroup);
                for (Iterator iter = list.iterator(); iter.hasNext();) {
                    config = (Configuration.Config) iter.next();
                    list2 = config.getElements();
                    // A config without elements is skipped entirely, so its override value is
                    // never shown either.
                    if ((list2 != null) && (list2.size() > 0)) {
                        Element element;
                        
                        subGroup2 = new Group(context);
                        subGroup2.setName("elementsGroup");
                        subGroup2.setCaption("Elements");
                        subGroup.addWebBean(subGroup2);
                        for (Iterator iterator = list2.iterator(); iterator.hasNext();) {
                            element = (Element) iterator.next();
                            subGroup3 = new Group(context);
                            subGroup3.setName("elementGroup");
                            subGroup3.setCaption("Element");
                            subGroup2.addWebBean(subGroup3);
                            
                            wbValue = new WebBeanValue(context);
                            wbValue.setName("element");
                            // Each DOM element is turned into display text by
                            // TypeElement.objectToWeb.
                            wbValue.setValue(new TypeElement().objectToWeb(element));
                            subGroup3.addWebBean(wbValue);
                        }
                        wbValue = new WebBeanValue(context);
                        wbValue.setCaption("override");
                        wbValue.setName("override");
                        // The override flag is shown as its string form, for example "true", after
                        // that config's elements.
                        wbValue.setValue(String.valueOf(config.getOverride()));    
                        subGroup.addWebBean(wbValue);
                    }
                }
            }
            Map map = configuration.getParameters();
            // getParameters must return a map, since keySet is called on it directly. Rows follow
            // that key set's iteration order.
            Set set = map.keySet();
            if (set.size() > 0) {
                subGroup = new Group(context);
                subGroup.setName("parametersGroup");
                subGroup.setCaption("Parameters");
                group.addWebBean(subGroup);  
                String name;             
                for (Iterator iter = set.iterator(); iter.hasNext();) {
                    name = (String) iter.next();
                    
                    subGroup2 = new Group(context);
                    subGroup2.setName("parameterGroup");
                    subGroup2.setCaption("Parameter");
                    subGroup.addWebBean(subGroup2);
                    
                    wbValue = new WebBeanValue(context);
                    wbValue.setCaption("key");
                    wbValue.setName("key");
                    wbValue.setValue(name);
                    subGroup2.addWebBean(wbValue);
                    wbValue = new WebBeanValue(context);
                    wbValue.setCaption("value");
                    wbValue.setName("value");
                    // Values are cast to String, so every parameter value must be a String.
                    wbValue.setValue((String)map.get(name));
                    subGroup2.addWebBean(wbValue);
                }
            }
            // The group is empty only when there are no configs and no parameters. Clearing then
            // removes the empty Configuration group added above, along with every other child in
            // the list.
            if (group.getChildList().size() == 0) {
                super.childList.clear();
            }
        }
        super.initializeBean(context, obj);
    }
}
