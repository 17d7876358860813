/*
 * Shows a collection of deployment-descriptor transports while the bean is initialized: a
 * "Transports" group with one "Transport" subgroup per element. Each subgroup holds the
 * transport's name when it is present, its implementation class, its scheme and a nested
 * configuration bean. Although the class extends WebBeanValue, it acts as a container, and nothing
 * is built for a null or empty collection.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Collection;
import java.util.Iterator;

import org.ixretia.wasp.dd.Transport;

public class TransportsBean extends WebBeanValue {

    /**
     * Raw collection; each element is cast to Transport, so any other element type throws
     * ClassCastException.
     */
    private Collection transports;

    public TransportsBean(Context context) {
        super(context);
    }

    public Collection getTransports() {
        return transports;
    }

    public void setTransports(Collection transports) {
        this.transports = transports;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        // A null or empty collection adds no "Transports" group at all; only the superclass
        // initialization runs.
        if (transports != null && transports.size() > 0) {
            Group transportsGroup = new Group(context);
            transportsGroup.setName("transportsGroup");
            transportsGroup.setCaption("Transports");
            addWebBean(transportsGroup);

            for (Iterator i = transports.iterator(); i.hasNext(); ) {
                Transport transport = (Transport) i.next();
                // Every subgroup has the same name "transportGroup", so transports are told apart
                // only by their position and contents.
                Group transportGroup = new Group(context);
                transportGroup.setName("transportGroup");
                transportGroup.setCaption("Transport");
                transportsGroup.addWebBean(transportGroup);

                // Only the name is optional; the other three children are added for every
                // transport.
                if (transport.getName() != null) {
                    WebBeanValue nameBean = new WebBeanValue(context);
                    nameBean.setCaption("name");
                    nameBean.setName("name");
                    nameBean.setValue(transport.getName().toString());
                    transportGroup.addWebBean(nameBean);
                }

                WebBeanValue implementationClassBean = new WebBeanValue(context);
                implementationClassBean.setCaption("implementationClass");
                implementationClassBean.setName("implementationClass");
                implementationClassBean.setValue(transport.getImplementationClass());
                transportGroup.addWebBean(implementationClassBean);

                WebBeanValue schemaBean = new WebBeanValue(context);
                schemaBean.setCaption("schema");
                schemaBean.setName("schema");
                // The value shown under the "schema" caption comes from getScheme.
                schemaBean.setValue(transport.getScheme());
                transportGroup.addWebBean(schemaBean);

                // The configuration bean is added even when the transport has no configuration;
                // what it shows then is left to that bean.
                ConfigurationBean configurationBean = new ConfigurationBean(context);
                configurationBean.setName("configuration");
                configurationBean.setConfiguration(transport.getConfiguration());
                transportGroup.addWebBean(configurationBean);
            }
        }
        // Runs after the groups are built, so the superclass initialization already sees them.
        super.initializeBean(context, obj);
    }

}
