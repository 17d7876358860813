/*
 * Lays out a target namespace and a single-page list of WSDL operations. Unlike the sibling beans,
 * it sets no values itself. Each child names a property instead, and the list gets a pattern bean
 * for its rows, so the data is read through those names when the superclass initializes.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.GroupList;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

public class OperationListBean extends WebBeanImpl {

    public OperationListBean(Context context) {
        super(context);
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        super.childList.clear();

        WebBeanValue targetNamespace = new WebBeanValue(context);
        targetNamespace.setPropertyName("targetNamespace");
        targetNamespace.setCaption("targetNamespace");
        targetNamespace.setName("targetNamespace");
        addWebBean(targetNamespace);

        GroupList operationsGroup = new GroupList(context);
        operationsGroup.setName("operationsGroup");
        operationsGroup.setPropertyName("operations");
        operationsGroup.setCaption("WSDL operations");
        // Multipage is off, so all operations appear on one page, however many there are.
        operationsGroup.setMultipage(false);
        addWebBean(operationsGroup);

        WebBeanValue operationName = new WebBeanValue(context);
        operationName.setName("operation");
        operationName.setCaption("Operation");
        // The operation bean is added as a pattern of the list rather than as a direct child.
        operationsGroup.addPaternWebBean(operationName);

        super.initializeBean(context, obj);
    }
}
