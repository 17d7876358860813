/*
 * Renders one admin Package as a "Package" group with three rows: name, context and target
 * namespace, read straight from the package's public fields. setPackage must be called before
 * initialization. With no package set, initializeBean only clears old children and then hands on
 * to the superclass.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.admin.Package;

public class PackageBean extends WebBeanImpl {

    /**
     * Null until setPackage is called; nothing of the package is shown while it stays null.
     */
    private Package pckg;

    public PackageBean(Context context) {
        super(context);
    }

    public Package getPackage() {
        return pckg;
    }

    public void setPackage(Package pckg) {
        this.pckg = pckg;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        // Dropping earlier children means a re-run after a new setPackage shows only the new
        // package.
        super.childList.clear();

        if (pckg != null) {
            Group packageGroup = new Group(context);
            packageGroup.setName("packageGroup");
            packageGroup.setCaption("Package");
            addWebBean(packageGroup);

            WebBeanValue name = new WebBeanValue(context);
            name.setCaption("Name");
            name.setName("name");
            name.setValue(pckg.name);
            packageGroup.addWebBean(name);

            WebBeanValue ctx = new WebBeanValue(context);
            ctx.setCaption("Context");
            ctx.setName("context");
            ctx.setValue(pckg.context);
            packageGroup.addWebBean(ctx);

            WebBeanValue targetNamespaceBean = new WebBeanValue(context);
            targetNamespaceBean.setCaption("Target namespace");
            targetNamespaceBean.setName("targetNamespace");
            targetNamespaceBean.setValue(pckg.targetNamespace);
            packageGroup.addWebBean(targetNamespaceBean);
        }

        super.initializeBean(context, obj);
    }
}
