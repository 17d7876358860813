package org.ixretia.wasp.admin;

/**
 * The version of the server.
 */
public class Version {

    public int major;

    public int minor;

    public String name;
}
