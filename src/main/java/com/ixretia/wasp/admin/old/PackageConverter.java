package com.ixretia.wasp.admin.old;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.ixretia.wasp.admin.PackageException;

/**
 * Converts a package deployed as a directory (the application directory of a WASP 3.0 server)
 * into a package archive: every file and folder of the directory becomes an entry of the JAR,
 * under its path relative to the package directory.
 */
public class PackageConverter {

    public PackageConverter() {
    }

    /**
     * Writes the package directory into the JAR stream; the caller closes the stream.
     * @throws PackageException if the directory is not a readable package directory
     */
    public static void convertPackageFromDirectory(File packageDir, JarOutputStream jos) throws PackageException {
        if (!packageDir.isDirectory()) {
            throw new PackageException("Not a package directory: " + packageDir);
        }
        try {
            addDirectory(packageDir, "", jos);
        } catch (IOException e) {
            throw new PackageException("Unable to convert package " + packageDir.getName(), e);
        }
    }

    private static void addDirectory(File dir, String prefix, JarOutputStream jos) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) {
            throw new IOException("Unable to read directory " + dir);
        }
        Arrays.sort(children);
        byte[] buffer = new byte[8192];
        for (int i = 0; i < children.length; i++) {
            String name = prefix + children[i].getName();
            if (children[i].isDirectory()) {
                jos.putNextEntry(new JarEntry(name + "/"));
                jos.closeEntry();
                addDirectory(children[i], name + "/", jos);
            } else {
                JarEntry entry = new JarEntry(name);
                entry.setTime(children[i].lastModified());
                jos.putNextEntry(entry);
                InputStream in = new FileInputStream(children[i]);
                try {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        jos.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                jos.closeEntry();
            }
        }
    }
}
