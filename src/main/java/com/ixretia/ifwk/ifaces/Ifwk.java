package com.ixretia.ifwk.ifaces;

import com.ixretia.ifwk.IfwkException;

import java.util.Map;

/**
 * The installer framework as the installer's panels see it: the installer properties they set,
 * the installable components and the installer documentation.
 */
public interface Ifwk {

    public void setProperty(String name, String value) throws IfwkException;

    public void clearProperty(String name) throws IfwkException;

    /** Returns the installable components by name */
    public Map getMapOfAllComponents();

    /** Returns the path of the documentation relative to the directory it is extracted to */
    public String getDocumentationPath() throws IfwkException;

    /** Extracts the documentation into dir, reporting the progress to dialog */
    public void extractDocumentationToTmp(IDocCopyProgressDialog dialog, String dir);

    /** Resumes the installation after the user declined to cancel it */
    public void continueInterruptedInstallation();
}
