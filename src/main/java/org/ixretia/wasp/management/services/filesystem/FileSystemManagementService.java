package org.ixretia.wasp.management.services.filesystem;

/**
 * The owners, the permissions of users and the quotas of the file system service. A null user
 * is the anonymous user.
 */
public interface FileSystemManagementService {

    public GlobalQuota getGlobalQuota();

    public void setGlobalQuota(GlobalQuota quota);

    public UserQuota getUserQuota(String userId);

    public void setUserQuota(String userId, UserQuota quota);

    /**
     * What the user uses of his quota.
     */
    public UserInfo getInfo(String userId);

    /**
     * Makes the caller's own directory, /&lt;user name&gt;.
     */
    public void createAccount();

    public String getOwner(FileHandle file);

    public Permissions getUserPermissions(String userId, FileHandle file);

    public void setUserPermissions(String userId, FileHandle file, Permissions permissions);
}
