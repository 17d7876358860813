/*
 * Mutable holder for quota limits that copies its fields from a UserQuota or a GlobalQuota and
 * rebuilds either type from its public fields, so one object can carry both kinds of quota.
 */
package com.ixretia.wasp.management.console.web.data;

import org.ixretia.wasp.management.services.filesystem.GlobalQuota;
import org.ixretia.wasp.management.services.filesystem.UserQuota;

public class QuotaData {
    public long maxDiskUsage;
    public long maxFileLength;
    public int maxFiles;
    public int maxDirectories;
    public long upload;
    public long download;


    /**
     * Empty constructor.
     */
    public QuotaData(){
    }

    /**
     * Consrtuctor for conversion from UserQuota.
     */
    public QuotaData(UserQuota quota){
        this.maxDirectories = quota.maxDirectories;
        this.maxDiskUsage = quota.maxDiskUsage;
        this.maxFileLength = quota.maxFileLength;
        this.maxFiles = quota.maxFiles;
        this.upload = quota.upload;
        this.download = quota.download;
    }

    /**
     * Consrtuctor for conversion from GlobalQuota.
     */
    public QuotaData(GlobalQuota quota){
        // Only four limits are copied, so upload and download keep their default of zero when the
        // source is a GlobalQuota.
        this.maxDirectories = quota.maxDirectories;
        this.maxDiskUsage = quota.maxDiskUsage;
        this.maxFileLength = quota.maxFileLength;
        this.maxFiles = quota.maxFiles;
    }

    public GlobalQuota getGlobalQuota(){
        // Upload and download are not passed, because GlobalQuota is built from the four size and
        // count limits only.
        GlobalQuota quota = new GlobalQuota(maxDiskUsage,maxFileLength,maxFiles,maxDirectories);
        return quota;
    }

    public UserQuota getUserQuota(){
        // The last two arguments go in the order download, then upload.
        UserQuota quota = new UserQuota(maxDiskUsage,maxFileLength,maxFiles,maxDirectories,download,upload);
        return quota;
    }
}
