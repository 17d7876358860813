package org.ixretia.wasp.management.services.filesystem;

/**
 * The quota of the users that have none of their own. A negative value is no limit.
 */
public class GlobalQuota {

    public long maxDiskUsage;
    public long maxFileLength;
    public int maxFiles;
    public int maxDirectories;

    public GlobalQuota() {
    }

    public GlobalQuota(long maxDiskUsage, long maxFileLength, int maxFiles, int maxDirectories) {
        this.maxDiskUsage = maxDiskUsage;
        this.maxFileLength = maxFileLength;
        this.maxFiles = maxFiles;
        this.maxDirectories = maxDirectories;
    }
}
