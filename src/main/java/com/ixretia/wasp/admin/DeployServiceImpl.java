/*
 * Manages deployed packages: each is a JAR under the server's app directory, held in an
 * insertion-ordered map from Package to a Deployed record. That record keeps the JAR file, its
 * class loader, its parsed descriptor and the paths it published. At startup, init registers the
 * service in Context and loads every JAR it finds. deployPackage writes the uploaded bytes to a
 * temporary file, reads the descriptor and renames the file to <name>.jar before load builds a
 * class loader, instantiates each endpoint class and publishes it through the ServiceManagerImpl
 * registry. undeployPackage reverses this by unpublishing, closing the loader and deleting the
 * JAR. All map access is synchronized on this object.
 */
package com.ixretia.wasp.admin;

import com.garnetor.config.xml.XMLConfigurable;
import com.garnetor.debug.Category;
import com.ixretia.wasp.ServiceManagerImpl;
import com.ixretia.wasp.dd.BuilderImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.AllPermission;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.xml.parsers.DocumentBuilderFactory;

import org.garnetor.wasp.Context;
import org.garnetor.wasp.WaspSecurity;
import org.garnetor.wasp.types.MessageAttachment;
import org.ixretia.wasp.Wasp;
import org.ixretia.wasp.admin.DeployService;
import org.ixretia.wasp.admin.Package;
import org.ixretia.wasp.admin.PackageException;
import org.ixretia.wasp.admin.PackageInfo;
import org.ixretia.wasp.admin.PackageRepository;
import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.DeploymentException;
import org.ixretia.wasp.dd.Documentation;
import org.ixretia.wasp.dd.NamedPart;
import org.ixretia.wasp.dd.ServiceEndpoint;
import org.ixretia.wasp.webservice.Initializable;
import org.ixretia.wasp.webservice.ServiceInstance;
import org.w3c.dom.Element;

/**
 * The deploy service: keeps the packages in the server's home, a JAR each under
 * <code>app/&lt;name&gt;.jar</code> (default context) or <code>app/&lt;context&gt;/&lt;name&gt;.jar</code>,
 * with its deployment descriptor <code>package.xml</code> and its classes at the JAR's root.
 * Deploying one loads its classes and publishes each service endpoint of the descriptor at its
 * path (under <code>/&lt;context&gt;</code> for other contexts); the packages found at the start
 * are deployed again. Deploying and undeploying need AllPermission. It is the server's
 * PackageRepository.
 */
public class DeployServiceImpl implements DeployService, PackageRepository, Initializable {

    private static Category log = Category.getCategory("com.ixretia.wasp.admin.DeployServiceImpl");

    /**
     * Entry name looked up at the JAR's root, with no directory prefix.
     */
    public static final String DESCRIPTOR = "package.xml";

    public static final String APP_DIR = "app";

    /** Package to Deployed, in the order deployed. */
    private Map packages = new LinkedHashMap();

    /**
     * Per-package state kept between load and undeploy.
     */
    private static class Deployed {
        PackageInfo info;
        File jar;
        URLClassLoader loader;
        DeploymentDescriptor dd;
        /**
         * Holds only the paths whose publish succeeded, so unpublish undoes exactly those, even
         * after a partial deploy.
         */
        List paths = new ArrayList();
    }

    /**
     * The registry entry is made before the scan. Plain .jar files directly in app go to the
     * default context "". Each subdirectory names a context, and only its directly contained .jar
     * files are loaded. The null checks cover listFiles returning null when a directory is
     * missing. A package that fails is logged and skipped, and the rest still load, all of them
     * enabled.
     */
    public void init(ServiceInstance serviceInstance) {
        Context.putInstance("org.ixretia.wasp.admin.PackageRepository", this);
        File[] files = appDir("").listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            File[] jars = files[i].isDirectory() ? files[i].listFiles() : new File[] {files[i]};
            String context = files[i].isDirectory() ? files[i].getName() : "";
            for (int j = 0; jars != null && j < jars.length; j++) {
                if (jars[j].getName().endsWith(".jar")) {
                    try {
                        load(context, jars[j], false);
                    } catch (PackageException e) {
                        log.error("Package " + jars[j] + " is not deployed", e);
                    }
                }
            }
        }
    }

    /**
     * Closes every class loader and clears the map. Published paths and JAR files are left as they
     * are.
     */
    public synchronized void destroy() {
        Iterator it = packages.values().iterator();
        while (it.hasNext()) {
            close((Deployed) it.next());
        }
        packages.clear();
    }

    /**
     * The "wasp.location" initial argument if given, else the working directory, always made
     * absolute.
     */
    private static File root() {
        String location = (String) Wasp.getInitialArguments().get("wasp.location");
        return new File(location == null ? "." : location).getAbsoluteFile();
    }

    /**
     * "" gives <root>/app, and "shop" gives <root>/app/shop.
     */
    private static File appDir(String context) {
        File app = new File(root(), APP_DIR);
        return context.length() == 0 ? app : new File(app, context);
    }

    /**
     * The root as a URL without its trailing slash, so a root URL of file:/srv/wasp/ becomes
     * file:/srv/wasp. The result is null if the conversion throws. It is passed to every
     * registry.publish call.
     */
    private static String rootPath() {
        try {
            String url = root().toURI().toURL().toExternalForm();
            return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        } catch (IOException e) {
            return null;
        }
    }

    public String getSystemContext() {
        return "";
    }

    /**
     * Sorted and without duplicates. It always contains "" even when nothing is deployed.
     */
    public synchronized String[] getContexts() {
        TreeSet contexts = new TreeSet();
        contexts.add("");
        Iterator it = packages.keySet().iterator();
        while (it.hasNext()) {
            contexts.add(((Package) it.next()).context);
        }
        return (String[]) contexts.toArray(new String[contexts.size()]);
    }

    public synchronized PackageInfo[] getAllPackages() {
        List infos = new ArrayList();
        Iterator it = packages.values().iterator();
        while (it.hasNext()) {
            infos.add(((Deployed) it.next()).info);
        }
        return (PackageInfo[]) infos.toArray(new PackageInfo[infos.size()]);
    }

    /**
     * A null context is matched as the default context "".
     */
    public synchronized PackageInfo[] getPackages(String context) {
        List infos = new ArrayList();
        Iterator it = packages.values().iterator();
        while (it.hasNext()) {
            Deployed d = (Deployed) it.next();
            if (d.info.pckg.context.equals(context == null ? "" : context)) {
                infos.add(d.info);
            }
        }
        return (PackageInfo[]) infos.toArray(new PackageInfo[infos.size()]);
    }

    /**
     * Returns null for a null or unknown package, whereas deployed() throws for the same input.
     */
    public synchronized PackageInfo getPackage(Package pckg) {
        Deployed d = pckg == null ? null : (Deployed) packages.get(pckg);
        return d == null ? null : d.info;
    }

    private synchronized Deployed deployed(Package pckg) throws PackageException {
        Deployed d = pckg == null ? null : (Deployed) packages.get(pckg);
        if (d == null) {
            throw new PackageException("No package " + pckg + " is deployed");
        }
        return d;
    }

    /**
     * Only the lookup holds the lock. The whole JAR is then read into memory and the attachment
     * gets a stream over that copy.
     */
    public void getPackage(Package pckg, MessageAttachment attachment) throws PackageException {
        Deployed d = deployed(pckg);
        try {
            attachment.setData(new ByteArrayInputStream(read(new FileInputStream(d.jar))));
        } catch (IOException e) {
            throw new PackageException("Unable to read package " + pckg, e);
        }
    }

    /**
     * The descriptor bytes are read fresh from the stored JAR, not rebuilt from the parsed object.
     */
    public void getPackageDD(Package pckg, MessageAttachment attachment, String format) throws PackageException {
        attachment.setData(new ByteArrayInputStream(descriptor(deployed(pckg).jar)));
    }

    public DeploymentDescriptor getPackageDDAsObject(Package pckg) throws PackageException {
        return deployed(pckg).dd;
    }

    /**
     * Builds the map key from context, namespace and name, with a null context treated as "".
     */
    public synchronized PackageInfo findPackage(String targetNamespace, String name, String context) {
        return getPackage(new Package(context == null ? "" : context, targetNamespace, name));
    }

    /**
     * Writes the upload to a temporary file in the target directory, parses it, claims <name>.jar
     * under the lock, then loads it. A failure at any step leaves no file behind.
     */
    public void deployPackage(String context, boolean disabled, MessageAttachment attachment) throws PackageException {
        WaspSecurity.checkPermission(new AllPermission());
        context = context == null ? "" : context.trim();
        // Rejects names such as "a/b", "a\b" or "../x", so that the JAR always goes one level
        // below app. An empty context is allowed and means the default one.
        if (context.indexOf('/') >= 0 || context.indexOf('\\') >= 0 || context.startsWith(".")) {
            throw new PackageException("Bad context name " + context);
        }
        if (attachment == null || attachment.getData() == null) {
            throw new PackageException("No package to deploy");
        }
        File dir = appDir(context);
        dir.mkdirs();
        File temp = null;
        try {
            // The temporary file is created in the same directory as the final JAR, so renameTo
            // only renames within one directory.
            temp = File.createTempFile("deploy", ".jar", dir.getParentFile() == null ? dir : dir);
            OutputStream out = new FileOutputStream(temp);
            try {
                out.write(read(attachment.getData()));
            } finally {
                out.close();
            }
            DeploymentDescriptor dd = parse(temp);
            // The stored file name comes from the descriptor's name, not from the upload.
            File jar = new File(dir, dd.getName() + ".jar");
            synchronized (this) {
                Package pckg = new Package(context, dd.getTargetNamespace(), dd.getName());
                // Also refuses when a file of that name already exists without being deployed, for
                // example a JAR that failed to load at startup.
                if (packages.containsKey(pckg) || jar.exists()) {
                    throw new PackageException("Unable to deploy " + dd.getName(), new DeploymentException(
                        "Package " + dd.getName() + " is already installed in context \"" + context + "\""));
                }
                if (!temp.renameTo(jar)) {
                    throw new PackageException("Unable to store the package as " + jar);
                }
                // Cleared so the finally block does not delete the JAR that is now stored.
                temp = null;
                try {
                    load(context, jar, disabled);
                } catch (PackageException e) {
                    // A JAR that fails to load is removed so that the next init does not try it
                    // again.
                    jar.delete();
                    throw e;
                }
            }
        } catch (IOException e) {
            throw new PackageException("Unable to store the package: " + e, e);
        } finally {
            // Runs on every failure before the rename, including a bad descriptor and a duplicate
            // name.
            if (temp != null) {
                temp.delete();
            }
        }
    }

    /**
     * The package is removed from the map under the lock. Unpublishing, closing and deleting then
     * happen outside it. If the delete fails it is only logged, and init will load that JAR again
     * at the next start.
     */
    public void undeployPackage(Package pckg, boolean force) throws PackageException {
        WaspSecurity.checkPermission(new AllPermission());
        Deployed d;
        synchronized (this) {
            d = deployed(pckg);
            packages.remove(pckg);
        }
        unpublish(d);
        close(d);
        if (!d.jar.delete()) {
            log.warn("Unable to delete " + d.jar);
        }
        log.info("Undeployed package " + pckg);
    }

    /**
     * Loads the package JAR's classes and publishes its services.
     */
    private synchronized void load(String context, File jar, boolean disabled) throws PackageException {
        // The descriptor is read from the given JAR, which makes this usable both at startup and
        // after deployPackage has renamed the file.
        DeploymentDescriptor dd = parse(jar);
        Deployed d = new Deployed();
        d.jar = jar;
        d.dd = dd;
        d.info = new PackageInfo();
        d.info.pckg = new Package(context, dd.getTargetNamespace(), dd.getName());
        d.info.version = dd.getVersion() == null ? null : dd.getVersion().getVersionString();
        d.info.timestamp = jar.lastModified();
        Documentation doc = ((org.ixretia.wasp.dd.DocumentablePart) dd).getDocumentation();
        // The display name falls back to the descriptor's name when the documentation gives none.
        d.info.displayName = doc.getDisplayName() == null ? dd.getName() : doc.getDisplayName();
        d.info.description = doc.getDescription();
        d.info.docURL = doc.getURL() == null ? null : doc.getURL().toExternalForm();
        // Checked before any class loader is created, so a duplicate costs no cleanup.
        if (packages.containsKey(d.info.pckg)) {
            throw new PackageException("Unable to deploy " + jar, new DeploymentException(
                "Package " + dd.getName() + " is already installed in context \"" + context + "\""));
        }
        ServiceManagerImpl registry = (ServiceManagerImpl) Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
        try {
            // The parent is this class's loader, so package classes resolve server classes through
            // it.
            d.loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, DeployServiceImpl.class.getClassLoader());
            d.info.classLoader = d.loader.toString();
            Iterator it = dd.getServiceEndpoints().values().iterator();
            while (it.hasNext()) {
                ServiceEndpoint endpoint = (ServiceEndpoint) it.next();
                String className = endpoint.getServiceInstance().getImplementationClass();
                String name = ((NamedPart) endpoint.getServiceInstance()).getName().getLocalPart();
                // In context "shop", an endpoint path "/Orders" is published at "/shop/Orders". In
                // the default context it stays "/Orders".
                String path = (context.length() == 0 ? "" : "/" + context) + endpoint.getPath();
                // Each implementation class needs a no-argument constructor, and a fresh instance
                // is created for each endpoint.
                Object implementation = d.loader.loadClass(className).getDeclaredConstructor().newInstance();
                org.ixretia.wasp.webservice.ServiceEndpoint published =
                    registry.publish(path, implementation, configurable(name, path, className, d.info.pckg), rootPath());
                // Recorded only after publish returns, so the rollback below never unpublishes a
                // path that was not published.
                d.paths.add(path);
                if (disabled) {
                    // A disabled deploy still publishes the endpoint, then sets its state to
                    // disabled.
                    published.getServiceInstance().setState(ServiceInstance.STATE_DISABLED);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing class, a failing constructor or a failed publish,
            // rolls back the endpoints already published. The package was never put in the map.
            unpublish(d);
            close(d);
            throw new PackageException("Unable to deploy package " + dd.getName() + ": " + e, e);
        }
        // Added only after every endpoint is published.
        packages.put(d.info.pckg, d);
        log.info("Deployed package " + d.info.pckg + " from " + jar);
    }

    /**
     * The service section of a package's service: its name, path and class, and the package's
     * context and namespace.
     */
    private static XMLConfigurable configurable(String name, String path, String className, Package pckg) throws Exception {
        // A standalone DOM element carrying the attributes, which becomes the root of its own new
        // document below.
        Element service = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("service");
        service.setAttribute("name", name);
        service.setAttribute("path", path);
        service.setAttribute("className", className);
        service.setAttribute("context", pckg.context);
        service.setAttribute("targetNamespace", pckg.targetNamespace);
        service.getOwnerDocument().appendChild(service);
        // The configuration is named "service:" + the service name.
        return new XMLConfigurable(service, "service:" + name, null, false, null);
    }

    /**
     * A failure on one path is logged and the loop goes on. Clearing the list afterwards makes a
     * second call do nothing.
     */
    private static void unpublish(Deployed d) {
        ServiceManagerImpl registry = (ServiceManagerImpl) Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
        for (int i = 0; i < d.paths.size(); i++) {
            try {
                registry.unpublish((String) d.paths.get(i));
            } catch (Exception e) {
                log.warn("Unpublishing " + d.paths.get(i) + " failed", e);
            }
        }
        d.paths.clear();
    }

    /**
     * The loader is null when load failed before creating it.
     */
    private static void close(Deployed d) {
        try {
            if (d.loader != null) {
                d.loader.close();
            }
        } catch (IOException e) {
            log.warn("Closing the classes of " + d.jar + " failed", e);
        }
    }

    private static DeploymentDescriptor parse(File jar) throws PackageException {
        try {
            // The descriptor is labelled with its place in the JAR, such as
            // "orders.jar!/package.xml".
            return new BuilderImpl().read(jar.getName() + "!/" + DESCRIPTOR, new ByteArrayInputStream(descriptor(jar)));
        } catch (DeploymentException e) {
            throw new PackageException("Bad deployment descriptor in " + jar.getName() + ": " + e.getMessage(), e);
        }
    }

    /**
     * The bytes of the JAR's deployment descriptor.
     */
    private static byte[] descriptor(File jar) throws PackageException {
        // The JarFile is closed in every case. Any IOException, such as from a file that is not a
        // readable ZIP, is reported as "not a JAR".
        try {
            JarFile file = new JarFile(jar);
            try {
                ZipEntry entry = file.getEntry(DESCRIPTOR);
                if (entry == null) {
                    throw new PackageException("The package " + jar.getName() + " holds no " + DESCRIPTOR);
                }
                return read(file.getInputStream(entry));
            } finally {
                file.close();
            }
        } catch (IOException e) {
            throw new PackageException("The package " + jar.getName() + " is not a JAR: " + e, e);
        }
    }

    /**
     * Reads in 8 KB chunks until read returns -1 and always closes the stream, so callers passing
     * a new FileInputStream need not close it.
     */
    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
