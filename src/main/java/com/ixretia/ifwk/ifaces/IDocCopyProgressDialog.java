package com.ixretia.ifwk.ifaces;

/**
 * Shows how far the extraction of the documentation has got.
 */
public interface IDocCopyProgressDialog {

    /** value goes from 0 to 100 */
    public void setProgress(int value);
}
