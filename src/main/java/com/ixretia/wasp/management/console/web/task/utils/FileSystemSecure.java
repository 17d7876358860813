package com.ixretia.wasp.management.console.web.task.utils;

import org.ixretia.wasp.management.services.filesystem.FileSystem;

/**
 * The file system service as the logged-in user calls it, at the server's secure URL.
 */
public interface FileSystemSecure extends FileSystem {
}
