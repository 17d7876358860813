package com.ixretia.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;

/**
 * Servlet specific utility class.
 * 
 */
public final class ServletUtil {

    /**
     * Property name for identifying work directory of servlet engine
     */
    public static final String CONTEXT_TEMP_DIR_PROPERTY = "javax.servlet.context.tempdir";

    /**
     * Property name for identifying common temporary directory used by java
     */
    public static final String IO_TEMP_DIR_PROPERTY = "java.io.tmpdir";

    /**
     * Property name for identifying working (runtime) directory of WASP
     */
    public static final String WASP_LOCATION_PROPERTY = "wasp.location";

    /**
     * Property name for identifying other properties files and their locations
     */
    public static final String WASP_CONFIG_INCLUDE_PROPERTY = "wasp.config.include";

    /**
     * Private constructor
     */
    private ServletUtil() {
    }

    /**
     * Extracts resources, which are inside of servlet archive, into the
     * target directory. A 'log' subdirectory is created there first.
     * @param context servlet context
     * @param tempDir target directory, private temp wasp directory
     * @param filesToExtract initialized set with file to extraction
     * 
     */
    public static final void extractFilesToTempDir(ServletContext context, File tempDir, Set filesToExtract) {
        new File(tempDir, "log").mkdir();

        File currentDir = null;
        File newFile = null;

        Iterator iter = filesToExtract.iterator();
        while (iter.hasNext()) {
            currentDir = tempDir;
            String name = (String) iter.next();
            // Splits on both '/' and '\' and drops empty tokens. Every token but the last becomes
            // a directory under tempDir, so "/WEB-INF/conf/a.xml" lands in
            // tempDir/WEB-INF/conf/a.xml.
            StringTokenizer st = new StringTokenizer(name, "/\\", false);
            while (st.hasMoreTokens()) {
                String path = st.nextToken();
                if (st.hasMoreTokens()) {
                    currentDir = new File(currentDir, path);
                    currentDir.mkdir();
                } else {
                    newFile = new File(currentDir, path); // name of file in temp directory
                    try {
                        newFile.createNewFile();

                        // The resource is read by its full original name, not by the split path.
                        InputStream inputStream = context.getResourceAsStream(name);
                        OutputStream outputStream = null;
                        try {
                            try {
                                outputStream = new FileOutputStream(newFile);
                                copyStream(inputStream, outputStream);
                                outputStream.flush();
                            } finally {
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                            }
                        } finally {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        }
                    } catch (IOException e) {
                        // A failure is only logged, and extraction carries on with the next file.
                        context.log("Unable to extract file '" + name + "' ...");
                    }
                }
            }
        }
    }

    /**
     * Copies bytes from <code>inputStream</code> to <code>outputStream</code>.
     * @param inputStream  source stream
     * @param outputStream target stream
     * @exception IOException if an error occurs
     */
    private static final void copyStream(InputStream inputStream,
                                        OutputStream outputStream) throws IOException {
        byte[] bytes = new byte[2048];
        int len = 0;
        // Copying stops when read returns -1.
        while ((len = inputStream.read(bytes, 0, 2048)) != -1) {
            outputStream.write(bytes, 0, len);
        }
    }

    /**
     * Returns properties from servlet context merged with system properties
     * @param context servlet context
     * @return all servlet context and system properties
     * 
     */
    public static final Map processContextParams(ServletContext context) {
        Map contextProps = new HashMap();
        String name = null, value = null;
        // get the context-parameters declared in the web.xml
        Enumeration names = context.getInitParameterNames();

        while (names.hasMoreElements()) {
            name = (String) names.nextElement();
            // A system property with the same name takes precedence over the web.xml init
            // parameter.
            value = System.getProperty(name);
            if (value == null) {
                value = context.getInitParameter(name);
            }
            // validate the servlet mapping
            if (name.equals("wasp.servlet.mapping")) {
                // The mapping must start with exactly one '/' and must not end with '/', as in
                // "/wasp".
                if (!value.startsWith("/")) {
                    throw new RuntimeException("value of parameter 'wasp.servlet.mapping' have to start with '/' character!");
                }
                if (value.startsWith("//")) {
                    throw new RuntimeException("value of parameter 'wasp.servlet.mapping' can start only with one '/' character!");
                }
                if (value.endsWith("/")) {
                    throw new RuntimeException("value of parameter 'wasp.servlet.mapping' can't end with '/' character!");
                }
            }
            contextProps.put(name, value);
        }

        // get the system properties
        String key = null;
        Properties props = System.getProperties();
        names = props.keys();

        // copy only those system properties which wasn't declared in the web.xml
        while (names.hasMoreElements()) {
            key = (String) names.nextElement();
            value = System.getProperty(key);
            // System properties only fill keys not already taken from the context parameters.
            if (!contextProps.containsKey(key)) {
                contextProps.put(key, value);
            }
        }

        // try to find a location where the runtime place should be
        String location = (String) contextProps.get(WASP_LOCATION_PROPERTY);

        // no location configured, fall back to the temporary directory
        if (location == null) {
            // With no configured location, the temp directory is used, as a canonical path if
            // possible and otherwise as an absolute path.
            File tmpDir = getTempDir(context);
            try {
                location = tmpDir.getCanonicalPath();
            } catch (IOException e) {
                location = tmpDir.getAbsolutePath();
            }
            contextProps.put(WASP_LOCATION_PROPERTY, location);
        }

        // replace all references to wasp.location with their dereferenced values
        evaluate(contextProps);

        // evaluate all additional paths specified
        String includeLocations = (String) contextProps.get(WASP_CONFIG_INCLUDE_PROPERTY);
        if (includeLocations != null) {
            StringBuffer buffer = new StringBuffer();
            // Comma-separated entries; relative ones are resolved against the location. With
            // location "/srv/wasp", "conf/a.properties,/etc/b.properties" becomes
            // "/srv/wasp/conf/a.properties,/etc/b.properties".
            StringTokenizer tokenizer = new StringTokenizer(includeLocations, ",");
            // Set after the first entry, so a comma goes only between entries.
            boolean first = false;
            while (tokenizer.hasMoreTokens()) {
                String path = tokenizer.nextToken();
                File file = new File(path);
                if (!file.isAbsolute()) {
                    path = location + File.separator + path;
                    file = new File(path);
                }
                if (first) {
                        buffer.append(",");
                } else
                    first = true;

                buffer.append(file.getAbsolutePath());
            }
            contextProps.put(WASP_CONFIG_INCLUDE_PROPERTY, buffer.toString());
        }

        return contextProps;
    }

    /**
     * Replaces a leading '${wasp.location}' with its dereferenced value
     * for each property in <code>contextProps</code>.
     * @param contextProps properties with locations that has to be evaluated
     * @return same object as <code>contextProps</code> but with evaluated
     * values
     * 
     */
    private static final Map evaluate(Map contextProps) {
        String location = (String) contextProps.get(WASP_LOCATION_PROPERTY);
        String prefix = "${" + WASP_LOCATION_PROPERTY + "}";

        Set keys = contextProps.keySet();
        Iterator iter = keys.iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            String value = (String) contextProps.get(key);
            // Only a leading prefix is replaced, so "${wasp.location}/conf" with location
            // "/srv/wasp" becomes "/srv/wasp/conf". The put replaces an existing key, so iteration
            // over the key set continues.
            if (value.startsWith(prefix)) {
                contextProps.put(key, location + value.substring(prefix.length()));
            }
        }

        return contextProps;
    }

    /**
     * Returns set of resource paths of all files found inside of the
     * given servlet directories.
     * @param context servlet context
     * @param dirsToScan directories which will be searched by
     * servlet container for files which will be extracted from the servlet
     * @return set of resource paths of the found files
     * 
     */
    public static final Set getFilesToExtract(ServletContext context, String[] dirsToScan) {
        Set allFiles = new HashSet(); // final result
        for (int i = 0; i < dirsToScan.length; i++) {
            // Null or empty directory names are skipped.
            if ((dirsToScan[i] == null) || (dirsToScan[i].equals(""))) {
                continue;
            }
            Set paths = context.getResourcePaths(dirsToScan[i]);
            if (paths != null) {
                Iterator iter = paths.iterator();
                while (iter.hasNext()) {
                    String path = (String) iter.next();
                    // Paths ending in '/' or '\' are directories and are scanned recursively. A
                    // path equal to the directory being scanned is skipped so it does not recurse
                    // into itself.
                    if (path.endsWith("/") || path.endsWith("\\")) {
                        if (!path.equals(dirsToScan[i])) {
                            getFilesToExtract(allFiles, context, path);
                        }
                    } else {
                        allFiles.add(path);
                    }
                }
            }
        }
        return allFiles;
    }

    /**
     * Recursively called method for finding all files (resources)
     * inside of servlet
     * @param allFiles set for holding all found resource paths
     * @param context servlet context
     * @param dir current working subdirectory
     * 
     */
    private static final void getFilesToExtract(Set allFiles, ServletContext context, String dir) {
        // Adds the files under dir to allFiles, recursing into each subdirectory.
        Set paths = context.getResourcePaths(dir);
        Iterator iter = paths.iterator();
        while (iter.hasNext()) {
            String path = (String) iter.next();
            if (path.endsWith("/") || path.endsWith("\\")) {
                if (!path.equals(dir)) {
                    getFilesToExtract(allFiles, context, path);
                }
            } else {
                allFiles.add(path);
            }
        }
    }

    /**
     * Return temporary directory
     * @param context servlet context
     * @return temp directory
     * 
     */
    public static final File getTempDir(ServletContext context) {
        String systemTemp = null;

        // uses the server's method for getting the working directory
        String realRoot = context.getRealPath("/");
        if (realRoot != null) {
            File result = new File(realRoot);
            if (result == null || !result.exists()) {
                // try to get servlet temp directory which should be accessible
                // as an attribute
                result = (File) context.getAttribute(CONTEXT_TEMP_DIR_PROPERTY);
                if (result == null || !result.exists()) {
                    systemTemp = System.getProperty(IO_TEMP_DIR_PROPERTY);
                    // if property has valid value then return
                    if (systemTemp != null && !(systemTemp.trim().equals(""))) {
                        result = new File(systemTemp);
                        if (result == null || !result.exists()) {
                            throw new RuntimeException("Unable to get temporary directory!");
                        }
                    } else return null;
                }
                return result;
            }
            return result;
        } else {
            // try to get servlet temp directory which should be accessible
            // as an attribute
            File result = (File) context.getAttribute(CONTEXT_TEMP_DIR_PROPERTY);
            if (result == null || !result.exists()) {
                systemTemp = System.getProperty(IO_TEMP_DIR_PROPERTY);
                // if property has valid value then return
                if (systemTemp != null && !(systemTemp.trim().equals(""))) {
                    result = new File(systemTemp);
                    if (result == null || !result.exists()) {
                        throw new RuntimeException("Unable to get temporary directory!");
                    }
                } else return null;
            }
            return result;
        }

    }

    /**
     * Get "real" hostname of the local host.
     * @return real hostname or 'localhost' if it can't be resolved
     */
    public static final String getRealHostName() {
        String hostName = null;
        try {
            hostName = InetAddress.getLocalHost().getHostName().trim();
        } catch (Throwable t) {
            hostName = "localhost";
        }
        return hostName;
    }
}
