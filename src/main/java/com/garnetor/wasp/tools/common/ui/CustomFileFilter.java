/*
 * Lets a file chooser show folders, so the user can still move between them, and files whose names
 * end in a dot plus one of the given extensions.
 */
package com.garnetor.wasp.tools.common.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter: folders and the files with one of the extensions.
 */
public class CustomFileFilter extends FileFilter {

    private String[] extensions;

    private String description;

    public CustomFileFilter(String[] extensions, String description) {
        this.extensions = extensions;
        this.description = description;
    }

    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String name = f.getName().toLowerCase();
        for (int i = 0; i < extensions.length; i++) {
            // Both sides are lower-cased, so extension "XML" matches "a.xml". The dot is added
            // here, so extensions are given without it; an empty array accepts only folders.
            if (name.endsWith("." + extensions[i].toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public String getDescription() {
        return description;
    }
}
