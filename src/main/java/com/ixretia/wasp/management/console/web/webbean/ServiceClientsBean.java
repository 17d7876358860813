package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Collection;
import java.util.Iterator;

import org.ixretia.wasp.dd.ServiceClient;

/**
 * The ServiceClientsBean extends a general WebBeanImpl class and is a container for
 * WebBean-s that encapsulates the ServiceClients object.
 */
public class ServiceClientsBean extends WebBeanImpl {

    /**
     * The internal instance var ServiceClients object.
     */
    private Collection serviceClients;

    /**
     * Creates an instance of
     * <code>ServiceClientsBean</code>.
     *
     * @param context a processing context object
     */
    public ServiceClientsBean(Context context) {
        super(context);
    }

    /**
     * Gets the ServiceClients
     *
     * @return the ServiceClients
     */
    public Collection getServiceClients() {
        return serviceClients;
    }

    /**
     * Sets the ServiceClients
     *
     * @param serviceClients the ServiceClients
     */
    public void setServiceClients(Collection serviceClients) {
        this.serviceClients = serviceClients;
    }

    /**
     * This method is called by webframework to initialize the current WebBean.
     * Implementation produced and adds the WebBeans that encapsulates the given
     * <code>ServiceClients</code> object.
     *
     * @param context    a processing context
     * @param parameters a map of parameters
     * @throws InitializationException if the WebBean can not be
     *                                 successfully initialized
     */
    protected void initializeBean(Context context, Object parameters)
            throws InitializationException {
        // A null or empty collection produces no group at all, not an empty "ServiceClients"
        // group.
        if (serviceClients != null && serviceClients.size() > 0) {
            Group serviceClientsGroup = new Group(context);
            serviceClientsGroup.setName("serviceClientsGroup");
            serviceClientsGroup.setCaption("ServiceClients");
            addWebBean(serviceClientsGroup);

            for (Iterator i = serviceClients.iterator(); i.hasNext();) {
                // Every element must be a ServiceClient; any other type makes this cast throw.
                ServiceClient serviceClient = (ServiceClient) i.next();

                Group serviceClientGroup = new Group(context);
                // All client groups share the name "serviceClientGroup", so they differ only by
                // their order in the collection.
                serviceClientGroup.setName("serviceClientGroup");
                serviceClientGroup.setCaption("ServiceClient");
                serviceClientsGroup.addWebBean(serviceClientGroup);

                // The service URI, port type and async timeout are optional and are skipped when
                // null.
                if (serviceClient.getServiceURI() != null) {
                    WebBeanValue serviceURIBean = new WebBeanValue(context);
                    serviceURIBean.setCaption("serviceURI");
                    serviceURIBean.setName("serviceURI");
                    serviceURIBean.setValue(serviceClient.getServiceURI().toExternalForm());
                    serviceClientGroup.addWebBean(serviceURIBean);
                }

                if (serviceClient.getServicePortType() != null) {
                    WebBeanValue servicePortTypeBean = new WebBeanValue(context);
                    servicePortTypeBean.setCaption("servicePortType");
                    servicePortTypeBean.setName("servicePortType");
                    servicePortTypeBean.setValue(serviceClient.getServicePortType().toString());
                    serviceClientGroup.addWebBean(servicePortTypeBean);
                }

                WebBeanValue asyncTransportBean = new WebBeanValue(context);
                asyncTransportBean.setCaption("asyncTransport");
                asyncTransportBean.setName("asyncTransport");
                // The async transport is always added, even when its value is null.
                asyncTransportBean.setValue(serviceClient.getAsyncTransport());
                serviceClientGroup.addWebBean(asyncTransportBean);

                if (serviceClient.getAsyncTimeout() != null) {
                    WebBeanValue asyncTimeoutBean = new WebBeanValue(context);
                    asyncTimeoutBean.setCaption("asyncTimeout");
                    asyncTimeoutBean.setName("asyncTimeout");
                    asyncTimeoutBean.setValue(serviceClient.getAsyncTimeout().toString());
                    serviceClientGroup.addWebBean(asyncTimeoutBean);
                }

                // Documentation and processing beans are added for every client regardless of
                // their content.
                DocumentationBean documentationBean = new DocumentationBean(context);
                documentationBean.setName("documentation");
                documentationBean.setDocumentation(serviceClient.getDocumentation());
                serviceClientGroup.addWebBean(documentationBean);

                ProcessingBean processingBean = new ProcessingBean(context);
                processingBean.setName("processing");
                processingBean.setProcessing(serviceClient.getProcessing());
                serviceClientGroup.addWebBean(processingBean);

            }
        }

        // The parent initialization runs after all client groups are added, including when no
        // group was built.
        super.initializeBean(context, parameters);
    }
}
