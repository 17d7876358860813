/*
 * Renders serialization entries from the deployment description, one "serializationGroup" each
 * inside a "serializationsGroup". Name and serialized type appear only when they are non-null.
 * Documentation, serialized class, serializer class, deserializer class and configuration are
 * always added, with documentation and configuration handed to DocumentationBean and
 * ConfigurationBean. Although the class extends WebBeanValue, its content is a tree of child beans
 * built during initialization from the collection set through setSerializations.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Collection;
import java.util.Iterator;

import org.ixretia.wasp.dd.Serialization;

public class SerializationsBean extends WebBeanValue {

    /**
     * Raw collection whose elements are cast to Serialization in initializeBean; any other element
     * type causes a ClassCastException.
     */
    private Collection serializations; 

    public SerializationsBean(Context context) {
        super(context);
    }

    public void setSerializations(Collection serializations) {
        this.serializations = serializations;
    }

    public Collection getSerializations() {
        return this.serializations;
    }

    protected void initializeBean(Context context, Object configuration) throws InitializationException {
        // A null or empty collection adds nothing, but base initialization below still runs.
        if (serializations != null  && serializations.size() > 0) {
            Group serializationsGroup = new Group(context);
            serializationsGroup.setName("serializationsGroup");
            serializationsGroup.setCaption("Serializations");  // NOI18N
            this.addWebBean(serializationsGroup);

            Iterator it = serializations.iterator();
            while (it.hasNext()) {
                Serialization serialization = (Serialization) it.next();

                Group serializationGroup = new Group(context);
                serializationGroup.setName("serializationGroup");  // NOI18N
                serializationGroup.setCaption("Serialization");  // NOI18N
                serializationsGroup.addWebBean(serializationGroup);

                // The name is optional and shown through toString, so a non-String name type
                // appears in its string form.
                if (serialization.getName() != null) {
                    WebBeanValue nameBean = new WebBeanValue(context);
                    nameBean.setCaption("name");  // NOI18N
                    nameBean.setName("name");  // NOI18N
                    nameBean.setValue(serialization.getName().toString());
                    serializationGroup.addWebBean(nameBean);
                }

                // The documentation bean is added for every entry and receives whatever
                // documentation the entry has, null included.
                DocumentationBean documentationBean = new DocumentationBean(context);
                documentationBean.setName("documentationBean");  // NOI18N
                documentationBean.setDocumentation(serialization.getDocumentation());
                serializationGroup.addWebBean(documentationBean);
                
                // The serialized type is optional like the name and is also shown through
                // toString.
                if (serialization.getSerializedType() != null) {
                    WebBeanValue serializedTypeBean = new WebBeanValue(context);
                    serializedTypeBean.setCaption("serializedType");  // NOI18N
                    serializedTypeBean.setName("serializedType");  // NOI18N
                    serializedTypeBean.setValue(serialization.getSerializedType().toString());
                    serializationGroup.addWebBean(serializedTypeBean);
                }


                // The three class values are set directly, with no null check, unlike the name and
                // serialized type.
                WebBeanValue serializedClassBean = new WebBeanValue(context);
                serializedClassBean.setCaption("serializedClass");  // NOI18N
                serializedClassBean.setName("serializedClass");  // NOI18N
                serializedClassBean.setValue(serialization.getSerializedClass());
                serializationGroup.addWebBean(serializedClassBean);

                WebBeanValue serializerClassBean = new WebBeanValue(context);
                serializerClassBean.setCaption("serializerClass");  // NOI18N
                serializerClassBean.setName("serializerClass");  // NOI18N
                serializerClassBean.setValue(serialization.getSerializerClass());
                serializationGroup.addWebBean(serializerClassBean);

                WebBeanValue deserializerClassBean = new WebBeanValue(context);
                deserializerClassBean.setCaption("deserializerClass");  // NOI18N
                deserializerClassBean.setName("deserializerClass");  // NOI18N
                deserializerClassBean.setValue(serialization.getDeserializerClass());
                serializationGroup.addWebBean(deserializerClassBean);

                // The configuration is delegated the same way as the documentation, as its own
                // child bean.
                ConfigurationBean configurationBean = new ConfigurationBean(context);
                configurationBean.setName("configurationBean");  // NOI18N
                configurationBean.setConfiguration(serialization.getConfiguration());
                serializationGroup.addWebBean(configurationBean);
            }
        }
        // Called on every path, after any groups have been attached.
        super.initializeBean(context, configuration);
    }
}
