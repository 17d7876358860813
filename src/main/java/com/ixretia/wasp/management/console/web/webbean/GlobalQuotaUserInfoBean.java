/*
 * Shows a user's file-system usage next to the global limits as one "Quota" group of seven text
 * values. The caller sets both the global quota and the user info before initialization. Each
 * initialization clears the children and rebuilds the group, and if either object is missing the
 * bean is left empty. Sizes get a " B" suffix, and counters are shown as used/limit pairs.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.management.services.filesystem.GlobalQuota;
import org.ixretia.wasp.management.services.filesystem.UserInfo;

public class GlobalQuotaUserInfoBean extends WebBeanImpl{

    /**
     * Supplies the limits (disk usage, files, directories, file length); it is needed together
     * with userInfo.
     */
    GlobalQuota globalQuota;
    /**
     * Supplies the current figures (free, used, files, directories, upload, download).
     */
    UserInfo userInfo;

    public GlobalQuotaUserInfoBean(final Context context){
        super(context);
    }

    public GlobalQuota getGlobalQuota() {
        return globalQuota;
    }

    public void setGlobalQuota(final GlobalQuota globalQuota) {
        this.globalQuota = globalQuota;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(final UserInfo userInfo) {
        this.userInfo = userInfo;
    }

     protected void initializeBean(final Context context, final Object dataType)
        throws InitializationException {

        // clear old beans
        childList.clear();

        // Both objects are needed because several values combine a user figure with a quota limit;
        // if only one is set, no group is built.
        if(globalQuota != null && userInfo != null){
            // quota group
            final Group configurationGroup = new Group(context);
            configurationGroup.setName("quotaGroup");
            configurationGroup.setCaption("Quota");
            addWebBean(configurationGroup);

            final WebBeanValue freeBean = new WebBeanValue(context);
            freeBean.setCaption("free");
            freeBean.setName("free");
            freeBean.setValue(userInfo.free + " B");
            configurationGroup.addWebBean(freeBean);

            final WebBeanValue usedBean = new WebBeanValue(context);
            usedBean.setCaption("used");
            usedBean.setName("used");
            // Joins the user's used bytes with the quota maximum, e.g. used 512 and maxDiskUsage
            // 1024 give "512/1024 B".
            usedBean.setValue(userInfo.used + "/" + globalQuota.maxDiskUsage + " B");
            configurationGroup.addWebBean(usedBean);

            final WebBeanValue filesBean = new WebBeanValue(context);
            filesBean.setCaption("files");
            filesBean.setName("files");
            // Follows the same used/limit pattern without a unit, e.g. 3 files against maxFiles
            // 100 shows "3/100".
            filesBean.setValue(userInfo.files + "/" + globalQuota.maxFiles);
            configurationGroup.addWebBean(filesBean);

            final WebBeanValue directoriesBean = new WebBeanValue(context);
            directoriesBean.setCaption("directories");
            directoriesBean.setName("directories");
            directoriesBean.setValue(userInfo.directories + "/" + globalQuota.maxDirectories);
            configurationGroup.addWebBean(directoriesBean);

            final WebBeanValue uploadBean = new WebBeanValue(context);
            uploadBean.setCaption("upload");
            uploadBean.setName("upload");
            uploadBean.setValue(userInfo.upload + " B");
            configurationGroup.addWebBean(uploadBean);

            final WebBeanValue downloadBean = new WebBeanValue(context);
            downloadBean.setCaption("download");
            downloadBean.setName("download");
            downloadBean.setValue(userInfo.download + " B");
            configurationGroup.addWebBean(downloadBean);

            final WebBeanValue maxFileLengthBean = new WebBeanValue(context);
            maxFileLengthBean.setCaption("maximum file length");
            maxFileLengthBean.setName("maxFileLength");
            // The only value taken from the quota alone, with no user figure beside it.
            maxFileLengthBean.setValue(globalQuota.maxFileLength + " B");
            configurationGroup.addWebBean(maxFileLengthBean);
        }

        // The superclass runs after the children are built, whether or not the group was added.
        super.initializeBean(context, dataType);
    }
}
