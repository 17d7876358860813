package org.ixretia.wasp.admin;

/**
 * Names a deployed package: its context, target namespace and name.
 */
public class Package {

    public String context;

    public String targetNamespace;

    public String name;

    public Package() {
    }

    public Package(String context, String targetNamespace, String name) {
        this.context = context;
        this.targetNamespace = targetNamespace;
        this.name = name;
    }
}
