package org.ixretia.wasp.management.services.filesystem;

/**
 * The permissions of a user on a file: the bits READ (list a directory, download a file), WRITE
 * (overwrite a file), CREATE (make files and directories in a directory) and REMOVE (delete it).
 */
public class Permissions {

    public static final int READ = 1;
    public static final int WRITE = 2;
    public static final int CREATE = 4;
    public static final int REMOVE = 8;

    private int flag;

    public Permissions() {
    }

    public Permissions(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
