/*
 * Ant container task that runs its nested tasks once for each file matched by the referenced
 * filesets, and passes the current file through a project property. execute first requires
 * filesets, nested tasks and a property name. It then gathers absolute paths from every fileset in
 * reference order. For each path it sets the property and performs the nested tasks in the order
 * they were added.
 */
package com.garnetor.build.ant;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.TaskContainer;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.types.Reference;

public class ForEachTask extends Task implements TaskContainer {
    private Vector nestedTasks = new Vector();
    private Vector filesets = new Vector();
    private String property = null;

    public void setProperty(String property) {
        this.property = property;
    }

    public void addTask(Task nestedTask) {
        nestedTasks.addElement(nestedTask);
    }
    
    public void setFilesetRef(Reference ref) {
        // The referenced object is stored without a type check; execute casts it to FileSet.
        filesets.addElement(ref.getReferencedObject(getProject()));
    }
    
    protected void checkConfiguration() {
        if (filesets.size() == 0) {
            throw new BuildException("no filesets specified", location);            
        }
        if (nestedTasks.size() == 0) {
            throw new BuildException("no nested tasks specified", location);            
        }
        if (property == null) {
            throw new BuildException("property name not set up", location);            
        }
    }
    
    public void execute() throws BuildException {
        checkConfiguration();
        
        // collect filenames        
        Vector fileNames = new Vector();
        for (int i = 0; i < filesets.size(); i++) {
            FileSet fs = (FileSet) filesets.elementAt(i);
            File baseDir = fs.getDir(this.getProject());
            DirectoryScanner ds = fs.getDirectoryScanner(this.getProject());
            String[] includedFiles = ds.getIncludedFiles();
            for (int j = 0; j < includedFiles.length; j++) {
                // Relative names are resolved against the fileset's base directory, so src/A.java
                // under /work becomes /work/src/A.java.
                if (!includedFiles[j].startsWith(File.separator)) {
                    includedFiles[j] = (new File(baseDir, includedFiles[j])).getAbsolutePath();
                }

                fileNames.addElement (includedFiles[j]);
            }
        }
        
        String[] files = new String[fileNames.size()];
        fileNames.copyInto(files);
        for (int j = 0; j < files.length; j++) {
            log("Processing " + files[j]);
            // The same property is reassigned on each pass, so each round of nested tasks sees the
            // current file.
            getProject().setProperty(property, files[j]);
            for (Enumeration e = nestedTasks.elements(); e.hasMoreElements();) {
                Task nestedTask = (Task) e.nextElement();
                nestedTask.perform();
            }
        }
    }
    
}
