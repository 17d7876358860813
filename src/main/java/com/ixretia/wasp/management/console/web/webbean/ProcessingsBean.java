/*
 * Wraps a collection of Processing elements in a "Processings" group. Each element gets its own
 * ProcessingBean, which in turn renders that processing's details and nested processings. The
 * collection is set with setProcessings before initialization.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;

import java.util.Collection;
import java.util.Iterator;

import org.ixretia.wasp.dd.Processing;

public class ProcessingsBean extends WebBeanImpl {

    /**
     * Raw collection; every element must be a Processing, or the cast in initializeBean throws
     * ClassCastException.
     */
    private Collection processings;

    public ProcessingsBean(Context context) {
        super(context);
    }

    public Collection getProcessings() {
        return processings;
    }

    public void setProcessings(Collection processings) {
        this.processings = processings;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {

        // A null or empty collection adds no group, leaving only the superclass initialization.
        if (processings != null && processings.size() > 0) {
            Group processingsGroup = new Group(context);
            processingsGroup.setName("processingsGroup");
            processingsGroup.setCaption("Processings");
            addWebBean(processingsGroup);

            Iterator processingIterator = processings.iterator();
            while (processingIterator.hasNext()) {
                Processing processing = (Processing) processingIterator.next();

                ProcessingBean processingBean = new ProcessingBean(context);
                // All child beans share the name "processing".
                processingBean.setName("processing");
                processingBean.setProcessing(processing);
                processingsGroup.addWebBean(processingBean);
            }
        }

        super.initializeBean(context, obj);
    }
}
