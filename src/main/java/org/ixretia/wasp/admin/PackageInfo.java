package org.ixretia.wasp.admin;

/**
 * A deployed package and its description.
 */
public class PackageInfo implements java.io.Serializable {

    public Package pckg;

    public String displayName;

    public String version;

    public long timestamp;

    public String description;

    public String docURL;

    /** The name of the class loader the package's classes are loaded by. */
    public String classLoader;
}
