package org.ixretia.wasp.management.services.filesystem;

import java.io.Serializable;

/**
 * A file or directory of the file system service: its path from the service's root ("/" is the
 * root, "/a/b" a file b in the directory a), its name, whether it exists and whether it is a
 * directory.
 */
public class FileHandle implements Serializable {

    private String path;
    private String name;
    private boolean exists;
    private boolean directory;

    public FileHandle() {
    }

    public FileHandle(String path, boolean exists, boolean directory) {
        this.path = path;
        this.exists = exists;
        this.directory = directory;
        this.name = path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    /**
     * The path of the directory that holds this one ("/" for the root and its entries).
     */
    public String getParent() {
        int slash = path.lastIndexOf('/');
        return slash <= 0 ? "/" : path.substring(0, slash);
    }
}
