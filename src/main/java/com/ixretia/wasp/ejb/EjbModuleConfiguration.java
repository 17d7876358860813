package com.ixretia.wasp.ejb;

/**
 * The configuration of the EJB services (the section EJBServiceConfig "ejb_webservice"): the JNDI
 * names that may be published (<code>include</code>, <code>exclude</code>; "prefix*" for every
 * name starting with the prefix), the JNDI environment and the Java mapping extension of the WSDL.
 */
public interface EjbModuleConfiguration {

    public String[] getIncludes();

    public String[] getExcludes();

    public PropertyConf[] getProperties();

    public boolean getJavaMappingExtension();

    /**
     * A property of the JNDI environment.
     */
    public interface PropertyConf {

        public String getPropertyName();

        public String getPropertyValue();
    }
}
