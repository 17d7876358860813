package org.ixretia.wasp.admin;

import java.io.IOException;

import org.garnetor.wasp.types.MessageAttachment;

/**
 * The deployment service of the server: its contexts and the packages deployed in them. A
 * package is a JAR holding its deployment descriptor (package.xml) and its classes.
 */
public interface DeployService {

    public String getSystemContext();

    public String[] getContexts();

    public PackageInfo[] getAllPackages();

    public PackageInfo[] getPackages(String context) throws PackageException;

    /**
     * Returns the package's description, or null when it is not deployed.
     */
    public PackageInfo getPackage(Package pckg) throws PackageException;

    /**
     * Sets the package's JAR as the attachment's data.
     */
    public void getPackage(Package pckg, MessageAttachment attachment) throws PackageException;

    /**
     * Sets the package's deployment descriptor as the attachment's data; the format is reserved
     * (null: the descriptor as deployed).
     */
    public void getPackageDD(Package pckg, MessageAttachment attachment, String format) throws PackageException, IOException;

    /**
     * Returns the package of the namespace and name deployed in the context, or null.
     */
    public PackageInfo findPackage(String targetNamespace, String name, String context) throws PackageException;

    /**
     * Deploys the package JAR of the attachment into the context (null: the default context) and
     * publishes its services, disabled if asked.
     */
    public void deployPackage(String context, boolean disabled, MessageAttachment attachment) throws PackageException;

    /**
     * Unpublishes the package's services and removes it; force: even when other packages
     * depend on it.
     */
    public void undeployPackage(Package pckg, boolean force) throws PackageException;
}
