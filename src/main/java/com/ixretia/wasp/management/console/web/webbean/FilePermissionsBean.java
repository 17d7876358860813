/*
 * Turns a Permissions value into a "Permission" group of four true/false display values (write,
 * read, create, remove), each read from one bit of the permissions flag. The caller sets the
 * permissions through the setter before the bean is initialized. Each initialization rebuilds the
 * children from scratch, and with no permissions set the bean ends up with no children.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.management.services.filesystem.Permissions;

public class FilePermissionsBean extends WebBeanImpl{

    /**
     * Source of the flag bits; stays null until setPermissions is called, and while it is null
     * initialization adds nothing.
     */
    Permissions permissions;

    public FilePermissionsBean(final Context context){
        super(context);
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public void setPermissions(final Permissions permissions) {
        this.permissions = permissions;
    }

    /**
     * Clears the inherited child list first, so a repeated initialization replaces the group
     * instead of adding a second one, then builds the group and hands over to the superclass.
     */
    protected void initializeBean(final Context context, final Object dataType)
        throws InitializationException {

        // clear old beans
        childList.clear();

        if(permissions != null){
            // permission group
            final Group leftGroup = new Group(context);
            leftGroup.setName("permissionGroup");
            leftGroup.setCaption("Permission");
            addWebBean(leftGroup);


            // The masks are write 2, read 1, create 4 and remove 8, and each value is the string
            // "true" or "false"; for flag 6 this gives write true, read false, create true, remove
            // false.
            final WebBeanValue writeBean = new WebBeanValue(context);
            writeBean.setCaption("Write");
            writeBean.setName("write");
            // write flag bit
            writeBean.setValue(String.valueOf((permissions.getFlag() & 2) > 0));
            leftGroup.addWebBean(writeBean);

            final WebBeanValue readBean = new WebBeanValue(context);
            readBean.setCaption("Read");
            readBean.setName("read");
            // read flag bit
            readBean.setValue(String.valueOf((permissions.getFlag() & 1) > 0));
            leftGroup.addWebBean(readBean);

            final WebBeanValue createBean = new WebBeanValue(context);
            createBean.setCaption("Create");
            createBean.setName("create");
            // create flag bit
            createBean.setValue(String.valueOf((permissions.getFlag() & 4) > 0));
            leftGroup.addWebBean(createBean);

            final WebBeanValue removeBean = new WebBeanValue(context);
            removeBean.setCaption("Remove");
            removeBean.setName("remove");
            // remove flag bit
            removeBean.setValue(String.valueOf((permissions.getFlag() & 8) > 0));
            leftGroup.addWebBean(removeBean);
        }

        super.initializeBean(context, dataType);
    }
}
