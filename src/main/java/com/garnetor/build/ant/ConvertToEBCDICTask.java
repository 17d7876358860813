/*
 * Ant task that rewrites files in place, converting them from US-ASCII to the Cp500 charset
 * through EncodingConverter. Sources are the single file attribute plus any nested filesets. The
 * single file is converted first, then each fileset's included files in the order the filesets
 * were added. A file named by both sources is converted twice.
 */
package com.garnetor.build.ant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.util.FileUtils;

public class ConvertToEBCDICTask extends Task {

    protected File          file       = null;
    /**
     * Holds the FileSets from addFileset; execute casts each element back to FileSet.
     */
    protected Vector       filesets  = new Vector();
    private   FileUtils     fileUtils = FileUtils.newFileUtils();

    public void setFile(File file) {
        this.file = file;
    }

    public void addFileset(FileSet set) {
        filesets.addElement(set);
    }

    public void execute() throws BuildException {
        validateAttributes();

        if (file != null) {
            if (!file.exists()) {
                String message = "Could not find file " + file.getAbsolutePath() + " to convert.";
                log(message);
                throw new BuildException(message);
            }
            convertFile(file);
        }

        for (int i = 0; i < filesets.size(); i++) {
            FileSet fs = (FileSet) filesets.elementAt(i);
            DirectoryScanner ds = fs.getDirectoryScanner(project);
            File fromDir = fs.getDir(project);

            // Included names are relative to the fileset's base directory, so each one is rebuilt
            // against fromDir.
            String[] listOfFiles = ds.getIncludedFiles();
            for (int j = 0; j < listOfFiles.length; j++) {
                convertFile(new File(fromDir, listOfFiles[j]));
            }
        }
    }

    protected void validateAttributes() throws BuildException {
        if (file == null && filesets.size() == 0) {
            throw new BuildException("Specify at least one source - a file or a fileset.");
        }

        // Because of the exists check, a missing path passes here and execute reports it instead.
        if (file != null && file.exists() && file.isDirectory()) {
            throw new BuildException("Use a fileset to convert whole directories.");
        }
    }

    protected void convertFile(File convertedFile) throws BuildException {
        try {
            FileInputStream inStream = new FileInputStream (convertedFile);
            String absPath = convertedFile.getAbsolutePath ();

            // Output goes to a sibling such as a.txt.ant.tmp.idx so the source is fully read
            // before it is overwritten.
            String tempPath = absPath + ".ant.tmp.idx";
            File tempFile = new File(tempPath);
            FileOutputStream outStream = new FileOutputStream(tempFile);
            EncodingConverter.convert(inStream, "US-ASCII", outStream, "Cp500");

            // Copies with no filters and forced overwrite, and does not keep the modified time;
            // the temp file is then removed.
            fileUtils.copyFile(tempFile, convertedFile, null, true, false);
            tempFile.delete();

        } catch (FileNotFoundException e) {
            String message = "Could not find file " + convertedFile.getAbsolutePath() + " to convert.";
            log (message);
            throw new BuildException(message);
        } catch (IOException e) {
            String message = "Cannot convert file: " + e.toString();
            log (message);
            throw new BuildException(message);
        }
    }
}
