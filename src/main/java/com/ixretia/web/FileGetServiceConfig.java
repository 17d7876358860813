package com.ixretia.web;

/**
 * The configuration of a FileGetService (its service section): the folder it serves, relative
 * to the server's root, and the path it serves it at.
 */
public interface FileGetServiceConfig {

    public FileGetServiceDocRoot getFileGetServiceDocRoot();

    public interface FileGetServiceDocRoot {

        public String getDocumentRoot();

        public String getWebRoot();
    }
}
