package com.ixretia.web.config;

import java.util.HashMap;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.config.IConfigurator;

/**
 * Finds the configured content of web beans: the <code>webBean</code> sections of the
 * configuration.
 */
public class WebBeanConfigurator {

    private IConfigurator configurator;

    WebBeanConfigurator(IConfigurator configurator) {
        this.configurator = configurator;
    }

    public WebBeanConfig.WebBean getWebBeanConfig(String name) {
        Configurable c = configurator.getConfigurable("webBean", name);
        return c == null ? null : (WebBeanConfig.WebBean) c.narrow(WebBeanConfig.WebBean.class);
    }

    /**
     * The action's properties as a map of name to value.
     */
    public static Map getWebBeanActionProperties(WebBeanConfig.Action action) {
        Map map = new HashMap();
        WebBeanConfig.Property[] properties = action.getProperty();
        for (int i = 0; i < properties.length; i++) {
            map.put(properties[i].getName(), properties[i].getValue());
        }
        return map;
    }
}
