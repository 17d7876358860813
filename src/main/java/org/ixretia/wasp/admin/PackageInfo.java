package org.ixretia.wasp.admin;

/**
 * A deployed package and its description.
 */
public class PackageInfo {

    public Package pckg;

    public String version;

    public long timestamp;

    public String description;

    public String docURL;
}
