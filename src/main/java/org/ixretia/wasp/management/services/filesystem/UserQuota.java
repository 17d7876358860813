package org.ixretia.wasp.management.services.filesystem;

/**
 * The quota of a user: the global limits and the bytes he may download and upload in all. A
 * negative value is no limit.
 */
public class UserQuota extends GlobalQuota {

    public long download;
    public long upload;

    public UserQuota() {
    }

    public UserQuota(long maxDiskUsage, long maxFileLength, int maxFiles, int maxDirectories, long download,
                     long upload) {
        super(maxDiskUsage, maxFileLength, maxFiles, maxDirectories);
        this.download = download;
        this.upload = upload;
    }
}
