/*
 * Wraps a file handle so that a list of them sorts with compareTo: first by a rank, then by name
 * ignoring case.
 */
package com.ixretia.wasp.management.console.web.data;

import java.io.Serializable;

import org.ixretia.wasp.management.services.filesystem.FileHandle;

/**
 * A row of the file list: "." and ".." first, then the directories, then the files, by name.
 */
public class FileHandleData implements Comparable, Serializable {

    public FileHandle fileHandle;

    public FileHandleData(FileHandle fileHandle) {
        this.fileHandle = fileHandle;
    }

    public int compareTo(Object o) {
        FileHandle other = ((FileHandleData) o).fileHandle;
        // Ranks run 0 to 3, so the difference stays between -3 and 3 and cannot overflow. For
        // example, a directory against a file gives 2 - 3 = -1, so the directory comes first.
        int r = rank(fileHandle) - rank(other);
        // Equal ranks fall back to case-insensitive names, so "b.txt" sorts before "C.txt".
        return r != 0 ? r : fileHandle.getName().compareToIgnoreCase(other.getName());
    }

    private static int rank(FileHandle handle) {
        if (".".equals(handle.getName())) {
            return 0;
        }
        if ("..".equals(handle.getName())) {
            return 1;
        }
        // "." and ".." are checked before isDirectory, so they rank 0 and 1 whatever isDirectory
        // reports.
        return handle.isDirectory() ? 2 : 3;
    }
}
