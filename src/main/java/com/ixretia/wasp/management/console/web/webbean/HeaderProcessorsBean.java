/*
 * Builds a read-only tree of web beans that describes a collection of header processors for a
 * console page. A caller sets the collection with setHeaderProcessors before initialization.
 * initializeBean then adds one outer group, and inside it one group per processor. Each of those
 * holds a value bean for the name, the implementation class and five boolean flags, an optional
 * group of understood header names, and a ConfigurationBean given the processor's configuration.
 * The base-class initialization runs only after this tree is built.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;

import org.ixretia.wasp.dd.HeaderProcessor;

public class HeaderProcessorsBean extends WebBeanImpl
{
    /**
     * Elements are cast to HeaderProcessor without a check, so an element of any other type makes
     * initializeBean fail with a ClassCastException.
     */
    private Collection headerProcessors; //collection of HeaderProcessor objects

    public HeaderProcessorsBean(Context context)
    {
        super(context);
    }

    public Collection getHeaderProcessors()
    {
        return headerProcessors;
    }

    public void setHeaderProcessors(Collection headerProcessors)
    {
        this.headerProcessors = headerProcessors;
    }

    protected void initializeBean(Context context, Object object) throws InitializationException
    {
        Group headerProcessorsGroup;
        // A null or empty collection skips the whole block, so no outer group is added.
        // super.initializeBean still runs at the end.
        if (true && (headerProcessors == null || headerProcessors.size() <= 0)){}
        else
        {
            // The outer group is attached to this bean before it is filled, and children added
            // through headerProcessorsGroup afterwards still end up under it.
            headerProcessorsGroup = new Group(context);
            headerProcessorsGroup.setName("headerProcessorsGroup");
            headerProcessorsGroup.setCaption("HeaderProcessors");
            this.addWebBean(headerProcessorsGroup);

            Iterator iterator = headerProcessors.iterator();
            while (iterator.hasNext())
            {
                HeaderProcessor headerProcessor = (HeaderProcessor)iterator.next();

                // Every per-processor group gets the same name, so they are told apart only by
                // their position, which follows the collection's iteration order.
                Group headerProcessorGroup = new Group(context);
                headerProcessorGroup.setName("headerProcessorGroup");
                headerProcessorGroup.setCaption("HeaderProcessor");

                headerProcessorsGroup.addWebBean(headerProcessorGroup);

                WebBeanValue nameBean;
                // A null name leaves the name value out entirely rather than showing an empty
                // field. The remaining values are added either way.
                if (true && (headerProcessor.getName() == null)){}
                else
                {
                    nameBean = new WebBeanValue(context);
                    nameBean.setCaption("name");
                    nameBean.setName("name");
                    nameBean.setValue(headerProcessor.getName().toString());
                    headerProcessorGroup.addWebBean(nameBean);
                }

                WebBeanValue implementationClassBean = new WebBeanValue(context);
                implementationClassBean.setCaption("implementationClass");
                implementationClassBean.setName("implementationClass");
                // The implementation class is passed on as returned. The flags below go through
                // String.valueOf, so a true flag shows as the text "true".
                implementationClassBean.setValue(headerProcessor.getImplementationClass());
                headerProcessorGroup.addWebBean(implementationClassBean);

                WebBeanValue isProcessingInFaultMessagesBean = new WebBeanValue(context);
                isProcessingInFaultMessagesBean.setCaption("isProcessingInFaultMessages");
                isProcessingInFaultMessagesBean.setName("isProcessingInFaultMessages");
                isProcessingInFaultMessagesBean.setValue(String.valueOf(headerProcessor.isProcessingInFaultMessages()));
                headerProcessorGroup.addWebBean(isProcessingInFaultMessagesBean);

                WebBeanValue isProcessingOutFaultMessagesBean = new WebBeanValue(context);
                isProcessingOutFaultMessagesBean.setCaption("isProcessingOutFaultMessages");
                isProcessingOutFaultMessagesBean.setName("isProcessingOutFaultMessages");
                isProcessingOutFaultMessagesBean.setValue(String.valueOf(headerProcessor.isProcessingOutFaultMessages()));
                headerProcessorGroup.addWebBean(isProcessingOutFaultMessagesBean);

                WebBeanValue isProcessingInMessagesBean = new WebBeanValue(context);
                isProcessingInMessagesBean.setCaption("isProcessingInMessages");
                isProcessingInMessagesBean.setName("isProcessingInMessages");
                isProcessingInMessagesBean.setValue(String.valueOf(headerProcessor.isProcessingInMessages()));
                headerProcessorGroup.addWebBean(isProcessingInMessagesBean);

                WebBeanValue isProcessingOutMessagesBean = new WebBeanValue(context);
                isProcessingOutMessagesBean.setCaption("isProcessingOutMessages");
                isProcessingOutMessagesBean.setName("isProcessingOutMessages");
                isProcessingOutMessagesBean.setValue(String.valueOf(headerProcessor.isProcessingOutMessages()));
                headerProcessorGroup.addWebBean(isProcessingOutMessagesBean);

                WebBeanValue isNeedsBodyBean = new WebBeanValue(context);
                isNeedsBodyBean.setCaption("isNeedsBody");
                isNeedsBodyBean.setName("isNeedsBody");
                isNeedsBodyBean.setValue(String.valueOf(headerProcessor.isNeedsBody()));
                headerProcessorGroup.addWebBean(isNeedsBodyBean);

                // The understood-header group is added only when the set has at least one element.
                // A null or empty set adds no group.
                Set understoodHeaders = headerProcessor.getUnderstoodHeaders();
                Group understoodHeadersGroup;
                if (true && (understoodHeaders == null || understoodHeaders.size() <= 0)){}
                else
                {
                    understoodHeadersGroup = new Group(context);
                    understoodHeadersGroup.setName("understoodHeadersGroup");
                    understoodHeadersGroup.setCaption("UnderstoodHeaders");

                    headerProcessorGroup.addWebBean(understoodHeadersGroup);

                    Iterator Headers = understoodHeaders.iterator();
                    while (Headers.hasNext())
                    {
                        QName understoodHeader = (QName)Headers.next();

                        // Null entries are skipped, so the group can hold fewer values than the
                        // set's size, or none at all.
                        if (true && (understoodHeader == null)) {}
                        else
                        {
                            WebBeanValue understoodHeaderBean = new WebBeanValue(context);
                            understoodHeaderBean.setCaption("understoodHeader");
                            understoodHeaderBean.setName("understoodHeader");
                            // QName.toString puts the namespace in braces before the local part,
                            // so a header in namespace urn:x with local part Auth shows as
                            // {urn:x}Auth.
                            understoodHeaderBean.setValue(understoodHeader.toString());
                            understoodHeadersGroup.addWebBean(understoodHeaderBean);
                        }
                    }
                }

                // A ConfigurationBean is added for every processor, whatever its configuration
                // holds, and is named "configurationBean" here.
                ConfigurationBean configurationBean = new ConfigurationBean(context);
                configurationBean.setName("configurationBean");
                configurationBean.setConfiguration(headerProcessor.getConfiguration());
                headerProcessorGroup.addWebBean(configurationBean);
            }
        }

        // Runs after the child tree is complete, whether or not any groups were added.
        super.initializeBean(context, object);
    }
}
