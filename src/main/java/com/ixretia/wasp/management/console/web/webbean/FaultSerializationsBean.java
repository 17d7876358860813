/*
 * Renders a collection of fault serialization descriptors as nested read-only groups. One outer
 * group holds a group for each element, showing its name, documentation, fault actor, fault code,
 * fault detail, serialized exception class, serializer and deserializer classes and configuration.
 * The collection is set through the setter before initialization. initializeBean then builds the
 * child beans and hands over to the base class initialization. A null or empty collection produces
 * no groups at all.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Collection;
import java.util.Iterator;

import org.ixretia.wasp.dd.ConfigurablePart;
import org.ixretia.wasp.dd.DocumentablePart;
import org.ixretia.wasp.dd.FaultSerialization;
import org.ixretia.wasp.dd.NamedPart;

/**
 * This WebBean provide methods for visualization array of {@link
 * FaultSerialization}.
 */
public class FaultSerializationsBean extends WebBeanValue {
    /**
     * Fault serialization collection
     */
    private Collection faultSerializations;

    public FaultSerializationsBean(Context context) {
        super(context);
    }

   /**
    * This method return used FaultSerialization collection
    * @return FaultSerialization collection.
    */
    public Collection getFaultSerializations() {
        return faultSerializations;
    }

    /**
     * This method sets new FaultSerialization collection
     * @param faultSerializations
     */
    public void setFaultSerializations(Collection faultSerializations) {
        this.faultSerializations = faultSerializations;
    }

    /**
     * Children are added before super.initializeBean is called, so they already exist when the
     * base initialization runs.
     */
    protected void initializeBean(Context context, Object parent) throws InitializationException {
        // Testing for null as well as empty means the outer caption never appears with nothing
        // under it.
        if(faultSerializations != null && faultSerializations.size()>0){
            Group faultSerializationsGroup = new Group(context);
            faultSerializationsGroup.setName("faultSerializationsGroup");
            faultSerializationsGroup.setCaption("FaultSerializations");
            addWebBean(faultSerializationsGroup);

            for(Iterator iterator = faultSerializations.iterator(); iterator.hasNext();){
                // Each element is cast to FaultSerialization here and to NamedPart,
                // DocumentablePart and ConfigurablePart below, so an element that is not of all
                // these types raises ClassCastException.
                FaultSerialization faultSerialization = (FaultSerialization)iterator.next();
                Group faultSerializationGroup = new Group(context);
                // Every per-element group gets the same name, so entries are told apart only by
                // their order in the collection.
                faultSerializationGroup.setName("faultSerializationGroup");
                faultSerializationGroup.setCaption("FaultSerialization");
                faultSerializationsGroup.addWebBean(faultSerializationGroup);

                // The name is optional, and toString would throw on a null name, so its row is
                // left out instead.
                if(((NamedPart)faultSerialization).getName()!= null){
                    WebBeanValue nameBean = new WebBeanValue(context);
                    nameBean.setCaption("name");
                    nameBean.setName("name");
                    nameBean.setValue(((NamedPart)faultSerialization).getName().toString());
                    faultSerializationGroup.addWebBean(nameBean);
                }

                // Documentation is passed on even when null; how that case is shown is left to
                // DocumentationBean.
                DocumentationBean documentationBean = new DocumentationBean(context);
                documentationBean.setName("documentationBean");
                documentationBean.setDocumentation(((DocumentablePart)faultSerialization).getDocumentation());
                faultSerializationGroup.addWebBean(documentationBean);

                WebBeanValue faultActorBean = new WebBeanValue(context);
                faultActorBean.setCaption("faultActor");
                faultActorBean.setName("faultActor");
                // The fault actor is set directly without a null check, unlike code and detail,
                // since no toString call is made on it.
                faultActorBean.setValue(faultSerialization.getFaultActor());
                faultSerializationGroup.addWebBean(faultActorBean);

                // Fault code and detail are objects turned into text with toString, so each is
                // added only when present.
                if(faultSerialization.getFaultCode() != null){
                    WebBeanValue faultCodeBean = new WebBeanValue(context);
                    faultCodeBean.setCaption("faultCode");
                    faultCodeBean.setName("faultCode");
                    faultCodeBean.setValue(faultSerialization.getFaultCode().toString());
                    faultSerializationGroup.addWebBean(faultCodeBean);
                }

                if(faultSerialization.getFaultDetail() != null){
                    WebBeanValue faultDetailBean = new WebBeanValue(context);
                    faultDetailBean.setCaption("faultDetail");
                    faultDetailBean.setName("faultDetail");
                    faultDetailBean.setValue(faultSerialization.getFaultDetail().toString());
                    faultSerializationGroup.addWebBean(faultDetailBean);
                }

                WebBeanValue serializedExceptionClassBean = new WebBeanValue(context);
                serializedExceptionClassBean.setCaption("serializedExceptionClass");
                serializedExceptionClassBean.setName("serializedExceptionClass");
                // The three class-name values are plain values set as given, with no null check.
                serializedExceptionClassBean.setValue(faultSerialization.getSerializedExceptionClass());
                faultSerializationGroup.addWebBean(serializedExceptionClassBean);

                WebBeanValue serializerClassBean = new WebBeanValue(context);
                serializerClassBean.setCaption("serializerClass");
                serializerClassBean.setName("serializerClass");
                serializerClassBean.setValue(faultSerialization.getSerializerClass());
                faultSerializationGroup.addWebBean(serializerClassBean);

                WebBeanValue deserializerClassBean = new WebBeanValue(context);
                deserializerClassBean.setCaption("deserializerClass");
                deserializerClassBean.setName("deserializerClass");
                deserializerClassBean.setValue(faultSerialization.getDeserializerClass());
                faultSerializationGroup.addWebBean(deserializerClassBean);

                ConfigurationBean configurationBean = new ConfigurationBean(context);
                configurationBean.setName("configurationBean");
                // The configuration is handed to ConfigurationBean as returned, with no null check
                // here.
                configurationBean.setConfiguration(((ConfigurablePart)faultSerialization).getConfiguration());
                faultSerializationGroup.addWebBean(configurationBean);
              
            }
        }
        super.initializeBean(context, parent);
    }
}
