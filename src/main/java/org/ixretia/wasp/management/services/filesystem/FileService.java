package org.ixretia.wasp.management.services.filesystem;

/**
 * Browsing the files of the file system service.
 */
public interface FileService {

    public FileHandle getFile(String path);

    public FileHandle[] list(FileHandle directory);

    /**
     * Makes the directory; false when it can not be made (it exists, or its parent is missing).
     */
    public boolean mkdir(FileHandle directory);

    /**
     * Deletes the file or empty directory; false when it can not be deleted.
     */
    public boolean delete(FileHandle file);
}
