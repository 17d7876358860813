package org.ixretia.wasp.management.services.filesystem;

/**
 * The file system service: files under a folder of the server, with owners, permissions of
 * users and quotas.
 */
public interface FileSystem extends FileService, FileStorageService, FileSystemManagementService {
}
