package com.ixretia.web.config;

/**
 * The configured content of a web bean, by bean name: actions with their properties, such as
 * the items of a menu or the tabs of a tabbed box.
 */
public interface WebBeanConfig {

    public interface WebBean {

        public String getName();

        public Action[] getAction();
    }

    public interface Action {

        public String getType();

        public Property[] getProperty();
    }

    public interface Property {

        public String getName();

        public String getValue();
    }
}
