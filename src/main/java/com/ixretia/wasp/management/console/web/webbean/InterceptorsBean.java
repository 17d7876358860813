/*
 * Builds a read-only tree of web beans that describes a collection of interceptors. After
 * setInterceptors, initializeBean adds one outer group containing one group per interceptor. Each
 * of those holds the interceptor's name, implementation class, in and out message flags and a
 * ConfigurationBean. The base-class initialization is called last.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Collection;
import java.util.Iterator;

import org.ixretia.wasp.dd.Interceptor;

public class InterceptorsBean extends WebBeanImpl
{
    /**
     * Elements are cast to Interceptor without a check, so an element of any other type fails
     * initialization with a ClassCastException.
     */
    private Collection interceptors; //collection of Interceptor objects

    public InterceptorsBean(Context context)
    {
        super(context);
    }

    public Collection getInterceptors()
    {
        return interceptors;
    }

    public void setInterceptors(Collection interceptors)
    {
        this.interceptors = interceptors;
    }

    protected void initializeBean(Context context, Object object) throws InitializationException
    {
        Group interceptorsGroup;
        // A null or empty collection adds no groups at all, but the base initialization below
        // still runs.
        if (true && (interceptors == null || interceptors.size() <= 0)){}
        else
        {
            interceptorsGroup = new Group(context);
            interceptorsGroup.setName("interceptorsGroup");
            interceptorsGroup.setCaption("Interceptors");
            this.addWebBean(interceptorsGroup);

            Iterator iterator = interceptors.iterator();
            while (iterator.hasNext())
            {
                Interceptor interceptor = (Interceptor)iterator.next();

                // All per-interceptor groups share one name and differ only by position, which
                // follows the collection's iteration order.
                Group interceptorGroup = new Group(context);
                interceptorGroup.setName("interceptorGroup");
                interceptorGroup.setCaption("Interceptor");

                interceptorsGroup.addWebBean(interceptorGroup);

                WebBeanValue nameBean;
                // Without a name, the name value is left out rather than shown empty.
                if (true && (interceptor.getName() == null)){}
                else
                {
                    nameBean = new WebBeanValue(context);
                    nameBean.setCaption("name");
                    nameBean.setName("name");
                    nameBean.setValue(interceptor.getName().toString());
                    interceptorGroup.addWebBean(nameBean);
                }

                WebBeanValue implementationClassBean = new WebBeanValue(context);
                implementationClassBean.setCaption("implementationClass");
                implementationClassBean.setName("implementationClass");
                implementationClassBean.setValue(interceptor.getImplementationClass());
                interceptorGroup.addWebBean(implementationClassBean);

                WebBeanValue isProcessingInMessagesBean = new WebBeanValue(context);
                isProcessingInMessagesBean.setCaption("isProcessingInMessages");
                isProcessingInMessagesBean.setName("isProcessingInMessages");
                // String.valueOf turns each boolean flag into the text "true" or "false" for
                // display.
                isProcessingInMessagesBean.setValue(String.valueOf(interceptor.isProcessingInMessages()));
                interceptorGroup.addWebBean(isProcessingInMessagesBean);

                WebBeanValue isProcessingOutMessagesBean = new WebBeanValue(context);
                isProcessingOutMessagesBean.setCaption("isProcessingOutMessages");
                isProcessingOutMessagesBean.setName("isProcessingOutMessages");
                isProcessingOutMessagesBean.setValue(String.valueOf(interceptor.isProcessingOutMessages()));
                interceptorGroup.addWebBean(isProcessingOutMessagesBean);

                ConfigurationBean configurationBean = new ConfigurationBean(context);
                // This configuration bean is named "configuration", whereas HeaderProcessorsBean
                // names its own "configurationBean". Any lookup by name must use the name that
                // belongs to the bean in question.
                configurationBean.setName("configuration");
                configurationBean.setConfiguration(interceptor.getConfiguration());
                interceptorGroup.addWebBean(configurationBean);
            }
        }

        super.initializeBean(context, object);
    }
}
