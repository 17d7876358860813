/*
 * Shows who packaged a deployment: a "Packager" group with author, company, an email link and,
 * when present, a web link. setPackager supplies the data before initialization. With no packager
 * set, only the superclass initialization runs.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.StaticLink;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.dd.Packager;

public class PackagerBean extends WebBeanImpl {

    /**
     * Package-private, so classes in this package can read it without the getter.
     */
    Packager packager;

    public PackagerBean(Context context) {
        super(context);
    }

    public Packager getPackager() {
        return packager;
    }

    public void setPackager(Packager packager) {
        this.packager = packager;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        if (packager != null) {

            Group packagerGroup = new Group(context);
            packagerGroup.setName("packagerGroup");
            packagerGroup.setCaption("Packager");
            addWebBean(packagerGroup);

            WebBeanValue authorBean = new WebBeanValue(context);
            authorBean.setCaption("author");
            authorBean.setName("author");
            // The author row is filled from the packager's name.
            authorBean.setValue(packager.getName());
            packagerGroup.addWebBean(authorBean);

            WebBeanValue companyBean = new WebBeanValue(context);
            companyBean.setCaption("company");
            companyBean.setName("company");
            companyBean.setValue(packager.getCompany());
            packagerGroup.addWebBean(companyBean);

            StaticLink emailBean = new StaticLink(context);
            emailBean.setCaption("email");
            // The email address becomes the link's name, while its value gets a mailto: prefix;
            // for an address a@b the value becomes mailto:a@b.
            emailBean.setName(packager.getEmail());
            emailBean.setValue("mailto:" + packager.getEmail());
            packagerGroup.addWebBean(emailBean);

            // The web link is optional; toExternalForm gives the URL's string form, which is used
            // as both name and value.
            if (packager.getUrl() != null) {
                StaticLink urlBean = new StaticLink(context);
                urlBean.setCaption("url");                
                urlBean.setName(packager.getUrl().toExternalForm());
                urlBean.setValue(packager.getUrl().toExternalForm());
                packagerGroup.addWebBean(urlBean);
            }
        }

        super.initializeBean(context, obj);
    }
}
