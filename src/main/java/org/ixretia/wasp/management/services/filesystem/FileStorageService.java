package org.ixretia.wasp.management.services.filesystem;

import java.io.IOException;

import org.garnetor.wasp.types.MessageAttachment;

/**
 * The contents of the files of the file system service, carried as attachments.
 */
public interface FileStorageService {

    /**
     * Writes the attachment's data to the file, making it when it is new.
     */
    public void upload(FileHandle file, MessageAttachment data) throws IOException;

    /**
     * Sets the file's contents as the attachment's data.
     */
    public void download(FileHandle file, MessageAttachment data) throws IOException;
}
