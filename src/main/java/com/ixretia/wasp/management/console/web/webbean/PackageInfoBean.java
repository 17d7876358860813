/*
 * Builds the console view of a package's metadata. It adds a "Package Info" group with display
 * name, description, version, class loader and a readable timestamp, an optional documentation
 * link, and a nested PackageBean for the package itself. The caller supplies the PackageInfo with
 * setPackageInfo, and initializeBean reads its public fields at that moment. A later change to
 * those fields therefore shows only after the next initialization. The nested PackageBean receives
 * packageInfo.pckg and adds nothing of its own if that field is null.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.StaticLink;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Date;

import org.ixretia.wasp.admin.PackageInfo;

/**
 * A <code>PackageInfoBean</code> handles a package information of the service.
 */
public class PackageInfoBean extends WebBeanImpl {

    private PackageInfo packageInfo;

    public PackageInfoBean(Context context) {
        super(context);
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        // Starting from an empty child list keeps a re-initialization from duplicating the group.
        super.childList.clear();

        if (packageInfo != null) {
            Group packageInfoGroup = new Group(context);
            packageInfoGroup.setName("packageInfoGroup");
            packageInfoGroup.setCaption("Package Info");
            addWebBean(packageInfoGroup);

            WebBeanValue displayName = new WebBeanValue(context);
            displayName.setCaption("displayName");
            displayName.setName("displayName");
            displayName.setValue(packageInfo.displayName);
            packageInfoGroup.addWebBean(displayName);

            WebBeanValue description = new WebBeanValue(context);
            description.setCaption("description");
            description.setName("description");
            description.setValue(packageInfo.description);
            packageInfoGroup.addWebBean(description);

            WebBeanValue version = new WebBeanValue(context);
            version.setCaption("version");
            version.setName("version");
            version.setValue(packageInfo.version);
            packageInfoGroup.addWebBean(version);

            WebBeanValue classLoader = new WebBeanValue(context);
            classLoader.setCaption("classLoader");
            classLoader.setName("classLoader");
            classLoader.setValue(packageInfo.classLoader);
            packageInfoGroup.addWebBean(classLoader);

            WebBeanValue timestamp = new WebBeanValue(context);
            timestamp.setCaption("timestamp");
            timestamp.setName("timestamp");
            // timestamp is taken as milliseconds since the epoch, and Date.toString formats it in
            // the JVM's default time zone, so a timestamp of 0 shows the epoch instant as local
            // time rather than UTC.
            timestamp.setValue(new Date(packageInfo.timestamp).toString());
            packageInfoGroup.addWebBean(timestamp);

            // The link is added only when a documentation URL exists; that URL serves as both the
            // link's name and its target.
            if (packageInfo.docURL != null) {
                StaticLink packageDocLink = new StaticLink(context);
                packageDocLink.setCaption("documentation");
                packageDocLink.setName(packageInfo.docURL);
                packageDocLink.setTargetUrl(packageInfo.docURL);
                packageInfoGroup.addWebBean(packageDocLink);
            }

            PackageBean packageBean = new PackageBean(context);
            packageBean.setName("package");
            packageBean.setPackage(packageInfo.pckg);
            packageInfoGroup.addWebBean(packageBean);
        }

        super.initializeBean(context, obj);
    }
}
