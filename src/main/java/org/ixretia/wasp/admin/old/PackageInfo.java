/*
 * A plain data holder describing a package in the WASP 3.0 form, including its dependencies, its
 * services and whether it has a client package.
 */
package org.ixretia.wasp.admin.old;

/**
 * A package as WASP 3.0 describes it.
 */
public class PackageInfo {

    public String name;

    public String version;

    public String timeStamp;

    public String description;

    public String overviewURL;

    public String author;

    public String serverURL;

    public boolean library;

    public boolean hasClientPackage;

    public String[] dependencies;

    public ServiceInfo[] services;
}
