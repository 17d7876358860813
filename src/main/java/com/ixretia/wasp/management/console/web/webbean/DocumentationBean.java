/*
 * Shows a deployment descriptor Documentation object as one named group of child beans.
 * initializeBean reads the field set through setDocumentation, so that setter has to be called
 * before initialization. When the field is null, no group is built at all. Otherwise the display
 * name and description are added in every case, and the URL link and the two icon images are added
 * only when the descriptor supplies them.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Image;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.StaticLink;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.dd.Documentation;

public class DocumentationBean extends WebBeanImpl {

    /**
     * Stays null until setDocumentation is called; initializeBean checks it once and adds nothing
     * while it is null.
     */
    private Documentation documentation;

    public DocumentationBean(Context context) {
        super(context);
    }

    public Documentation getDocumentation() {
        return documentation;
    }

    public void setDocumentation(Documentation documentation) {
        this.documentation = documentation;
    }

    /**
     * The child beans are built first, and then the superclass initialization is called in every
     * case, including the case where no documentation is set.
     */
    protected void initializeBean(Context context, Object dataSource) throws InitializationException {
        if (documentation != null) {
            Group documentationGroup = new Group(context);
            documentationGroup.setName("documentationGroup");
            documentationGroup.setCaption("Documentation");
            this.addWebBean(documentationGroup);

            //Display name
            WebBeanValue displayNameBean = new WebBeanValue(context);
            displayNameBean.setCaption("displayName");
            displayNameBean.setName("displayName");
            // Display name and description are added even when their values are null. Only the URL
            // and the two icons are guarded by null checks.
            displayNameBean.setValue(documentation.getDisplayName());
            documentationGroup.addWebBean(displayNameBean);

            //Description
            WebBeanValue descriptionBean = new WebBeanValue(context);
            descriptionBean.setCaption("description");
            descriptionBean.setName("description");
            descriptionBean.setValue(documentation.getDescription());
            documentationGroup.addWebBean(descriptionBean);

            //Documentation URL
            if (documentation.getURL() != null) {
                StaticLink documentationURLLink = new StaticLink(context);
                documentationURLLink.setCaption("documentationURL");
                // The link's name and its value both hold the URL's external form, so the bean
                // name changes with the URL instead of being a fixed key.
                documentationURLLink.setName(documentation.getURL().toExternalForm());
                documentationURLLink.setValue(documentation.getURL().toExternalForm());
                documentationGroup.addWebBean(documentationURLLink);
            }

            //Large icon
            if (documentation.getLargeIcon() != null) {
                Image largeIconImage = new Image(context);
                largeIconImage.setName("largeIcon");
                largeIconImage.setCaption("largeIcon");
                // The icon value from the descriptor is passed to the image source unchanged. The
                // small icon below is handled the same way.
                largeIconImage.setSrc(documentation.getLargeIcon());                
                documentationGroup.addWebBean(largeIconImage);
            }

            //Small icon
            if (documentation.getSmallIcon() != null) {
                Image smallIconImage = new Image(context);
                smallIconImage.setName("smallIcon");
                smallIconImage.setCaption("smallIcon");
                smallIconImage.setSrc(documentation.getSmallIcon());
                documentationGroup.addWebBean(smallIconImage);
            }
        }
        super.initializeBean(context, dataSource);
    }


}
