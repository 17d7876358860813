package com.ixretia.wasp.management.console.web.wsdiscovery.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeBoolean;

import org.ixretia.uddi.client.v2.struct.DispositionReport;

/**
 * Bean displaying <code>org.ixretia.uddi.client.v2.struct.DispositionReport</code>.
 */
public class DispositionReportBean extends WebBeanImpl {
    /**
     * DispositionReport to display.
     */
    DispositionReport report;

    /**
     * Returns the DispositionReport to display.
     *
     * @return DispositionReport inside.
     */
    public DispositionReport getReport() {
        return report;
    }

    /**
     * Set owners DispositionReport.
     *
     * @param report DispositionReport structure.
     */
    public void setReport(DispositionReport report) {
        this.report = report;
    }

    /**
     * Constructor.
     *
     * @param context Task context.
     */
    public DispositionReportBean(Context context) {
        super(context);
    }

    /**
     * Initialize WebBean structure. For each result shows its errInfo, errno and keyType.
     *
     * @param context Task context.
     * @param data    unused parameter.
     * @throws InitializationException Initialization of sub WebBeans fails.
     */
    protected void initializeBean(Context context, Object data) throws InitializationException {
        Group group;
        WebBeanValue wb;
        SortedGroupList grl;

        // group for unpublish result
        group = new Group(context);
        group.setName("unpublishResultGroup");
        group.setCaption("Unpublish result");
        addWebBean(group);

        // success result
        wb = new WebBeanValue(context);
        wb.setName("uddiDispositionReport");
        wb.setCaption("Unpublish succesfull");
        // The report must be set before initialization, because this line and the final one both
        // dereference it. The flag is rendered through TypeBoolean's web form.
        wb.setValue(new TypeBoolean().objectToWeb(new Boolean(report.isSuccess())));
        group.addWebBean(wb);

        // unpublished objects
        grl = new SortedGroupList(context);
        grl.setName("unpublishResultsList");
        group.addWebBean(grl);

        // create new pattern WebBean for every returned value
        wb = new WebBeanValue(context);
        wb.setName("errInfo");
        wb.setCaption("Error Info");
        // The pattern beans are not bound to a value. Their property paths are read from each
        // result element, where ".value" reaches the wrapped value.
        wb.setPropertyName("errInfo.value");
        grl.addPaternWebBean(wb);

        wb = new WebBeanValue(context);
        wb.setName("errno");
        wb.setCaption("Error Code");
        wb.setPropertyName("errno.value");
        grl.addPaternWebBean(wb);

        wb = new WebBeanValue(context);
        wb.setName("keyType");
        wb.setCaption("Key Type");
        wb.setPropertyName("keyType.value");
        grl.addPaternWebBean(wb);

        // The result array is passed as data to the base initialization, which the sorted list's
        // patterns are applied to.
        super.initializeBean(context, report.getResultArrayList().toArray());
    }
}
