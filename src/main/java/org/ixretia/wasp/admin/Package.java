/*
 * Identifies a deployed package by context, target namespace and name, with value equality over
 * those three fields and a colon-joined string form.
 */
package org.ixretia.wasp.admin;

/**
 * Names a deployed package: its context, target namespace and name.
 */
public class Package implements java.io.Serializable {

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

    public boolean equals(Object o) {
        if (!(o instanceof Package)) {
            return false;
        }
        Package other = (Package) o;
        // String.valueOf lets null fields take part without throwing, so two packages whose
        // context is null compare equal.
        return String.valueOf(context).equals(String.valueOf(other.context))
            && String.valueOf(targetNamespace).equals(String.valueOf(other.targetNamespace))
            && String.valueOf(name).equals(String.valueOf(other.name));
    }

    public int hashCode() {
        // The hash covers the same colon-joined text as toString, and concatenation renders null
        // the same way String.valueOf does, so equal packages hash alike.
        return (context + ":" + targetNamespace + ":" + name).hashCode();
    }

    public String toString() {
        return context + ":" + targetNamespace + ":" + name;
    }
}
