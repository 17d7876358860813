package org.ixretia.transport.tibcorv.config;

/**
 * A section of the TIBCO RV configuration that may stand in another document: &lt;import
 * URL="..."/&gt; names the document whose section of the same type is used instead.
 */
public interface ImportingConfig {

    public interface ImportConfig {

        public String getURL();
    }

    public ImportConfig getImport();
}
