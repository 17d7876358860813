package org.ixretia.wasp.management.services.filesystem;

/**
 * What a user uses: the bytes, files and directories he owns, the bytes he has uploaded and
 * downloaded, and the bytes his quota and the disk leave free.
 */
public class UserInfo {

    public long free;
    public long used;
    public int files;
    public int directories;
    public long upload;
    public long download;
}
