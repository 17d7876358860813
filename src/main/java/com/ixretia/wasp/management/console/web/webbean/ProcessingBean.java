/*
 * Renders one Processing element of a deployment descriptor as a "Processing" group. The group
 * holds an optional name, its documentation and the ignorePushed flag. Nested beans follow for its
 * child processings, interceptors, type mappings, fault serializations, serializations, header
 * processors and schemas. Each sub-list is handed to its own bean through a setter, and that bean
 * builds its own rows. Child processings are shown by new ProcessingBean instances, so the view
 * mirrors the nesting of the descriptor. With no processing set, only the superclass
 * initialization runs.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Iterator;
import java.util.List;

import org.ixretia.wasp.dd.DocumentablePart;
import org.ixretia.wasp.dd.NamedPart;
import org.ixretia.wasp.dd.Processing;

public class ProcessingBean extends WebBeanImpl {

    /**
     * Must also implement NamedPart and DocumentablePart, since initializeBean casts it to both; a
     * mismatch throws ClassCastException.
     */
    private Processing processing;

    public ProcessingBean(Context context) {
        super(context);
    }

    public Processing getProcessing() {
        return processing;
    }

    public void setProcessing(Processing processing) {
        this.processing = processing;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {

        if (processing != null) {
            Group processingGroup = new Group(context);
            processingGroup.setName("processingGroup");
            processingGroup.setCaption("Processing");
            addWebBean(processingGroup);

            // The name row is left out when the name is null, which keeps toString from being
            // called on null.
            if (((NamedPart) processing).getName() != null) {
                WebBeanValue endpointName = new WebBeanValue(context);
                endpointName.setCaption("name");
                endpointName.setName("name");
                endpointName.setValue(((NamedPart) processing).getName().toString());
                processingGroup.addWebBean(endpointName);
            }

            DocumentationBean documentationBean = new DocumentationBean(context);
            documentationBean.setName("documentation");
            documentationBean.setDocumentation(((DocumentablePart) processing).getDocumentation());
            processingGroup.addWebBean(documentationBean);

            WebBeanValue ignorePushed = new WebBeanValue(context);
            ignorePushed.setCaption("ignorePushed");
            ignorePushed.setName("ignorePushed");
            // String.valueOf renders the flag as the text "true" or "false".
            ignorePushed.setValue(String.valueOf(processing.isIgnorePushed()));
            processingGroup.addWebBean(ignorePushed);

            // getProcessings must not return null here, because size() is called on it directly;
            // an empty list adds no Processings group.
            List processings = processing.getProcessings();
            if (processings.size() > 0) {
                Group processingsGroup = new Group(context);
                processingsGroup.setName("processingsGroup");
                processingsGroup.setCaption("Processings");
                processingGroup.addWebBean(processingsGroup);

                Iterator endPointIterator = processings.iterator();
                while (endPointIterator.hasNext()) {
                    Processing processingTmp = (Processing) endPointIterator.next();

                    // Each child gets a fresh ProcessingBean, so a processing nested three levels
                    // deep yields a chain of three ProcessingBeans below this one, each built when
                    // its own initialization runs.
                    ProcessingBean endpointBean = new ProcessingBean(context);
                    endpointBean.setName("processing");
                    endpointBean.setProcessing(processingTmp);
                    processingsGroup.addWebBean(endpointBean);
                }
            }

            // The remaining six beans are added even when their lists are empty; whether they show
            // anything is left to each bean.
            InterceptorsBean interceptorsBean = new InterceptorsBean(context);
            interceptorsBean.setName("interceptors");
            interceptorsBean.setInterceptors(processing.getInterceptors());
            processingGroup.addWebBean(interceptorsBean);

            TypeMappingsBean typeMappingsBean = new TypeMappingsBean(context);
            typeMappingsBean.setName("typeMappings");
            typeMappingsBean.setTypeMappings(processing.getTypeMappings());
            processingGroup.addWebBean(typeMappingsBean);

            FaultSerializationsBean faultSerializationsBean = new FaultSerializationsBean(context);
            faultSerializationsBean.setName("faultSerializations");
            faultSerializationsBean.setFaultSerializations(processing.getFaultSerializations());
            processingGroup.addWebBean(faultSerializationsBean);

            SerializationsBean serializationsBean = new SerializationsBean(context);
            serializationsBean.setName("serializations");
            serializationsBean.setSerializations(processing.getSerializations());
            processingGroup.addWebBean(serializationsBean);

            HeaderProcessorsBean headerProcessorsBean = new HeaderProcessorsBean(context);
            headerProcessorsBean.setName("headerProcessors");
            headerProcessorsBean.setHeaderProcessors(processing.getHeaderProcessors());
            processingGroup.addWebBean(headerProcessorsBean);

            SchemasBean schemasBean = new SchemasBean(context);
            schemasBean.setName("schemas");
            schemasBean.setSchemas(processing.getSchemas());
            processingGroup.addWebBean(schemasBean);
        }

        // All children are in place before the superclass initialization runs.
        super.initializeBean(context, obj);
    }
}
