/*
 * Records each call on an endpoint that has a debug file. intercept attaches a copying
 * CallRecorder, whose done appends a titled block of request and answer bytes once the answer is
 * closed. Appending and clearing share the class lock, so blocks from concurrent calls do not
 * interleave and a clear does not cut into a block. Calls on paths without such a file pass
 * unrecorded.
 */
package com.garnetor.wasp.interceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Date;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Connection;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.WaspInternalException;
import org.garnetor.wasp.interceptor.InterceptorChain;
import org.garnetor.wasp.interceptor.StopProcessingException;
import org.garnetor.wasp.interceptor.TransportInterceptor;

import com.garnetor.debug.Category;
import com.garnetor.wasp.Constants;
import com.garnetor.wasp.server.ServiceConnector;
import com.ixretia.wasp.ServiceManagerImpl;

/**
 * Logs the calls of the endpoints it is installed on: request and answer of each call go to the
 * debug file of the endpoint (debug.txt in the endpoint's root folder), each block closed by the
 * CLOSE line.
 */
public class DebugInterceptor implements TransportInterceptor {

    private static Category log = Category.getCategory("com.garnetor.wasp.interceptor.DebugInterceptor");

    public static final String CLOSE_LINE =
        "==== CLOSE =====================================================================";

    public void load(Configurable configurable) throws WaspInternalException {
    }

    public void destroy() {
    }

    public void intercept(final Connection connection, InterceptorChain chain, int index)
        throws StopProcessingException, IOException {
        final String fileUrl = getFileUrl(connection.getURI().getPath());
        if (fileUrl == null) {
            return;
        }
        new CallRecorder() {
            protected void done() throws IOException {
                // start is the recorder's construction time, that is, when the call was
                // intercepted, not when it ended.
                write(fileUrl, connection.getMethod() + " " + connection.getURI().getPath() + " at "
                      + new Date(start), getRequest(), getAnswer());
            }
        }.attach(connection, true);
    }

    private static synchronized void write(String fileUrl, String title, byte[] request, byte[] answer)
        throws IOException {
        // The root path is read as a URL, so it needs a scheme such as file:, or a
        // MalformedURLException (an IOException) is thrown; true opens the file in append mode.
        OutputStream out = new FileOutputStream(new File(new URL(fileUrl).getPath()), true);
        try {
            out.write((title + "\n---- request ----\n").getBytes(Constants.UTF_8));
            out.write(request);
            out.write("\n---- answer ----\n".getBytes(Constants.UTF_8));
            out.write(answer);
            out.write(("\n" + CLOSE_LINE + "\n").getBytes(Constants.UTF_8));
        } finally {
            out.close();
        }
    }

    /**
     * Returns the file URL of the debug file of the endpoint serving the path, or null.
     */
    public String getFileUrl(String path) {
        ServiceManagerImpl registry = (ServiceManagerImpl) Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
        ServiceConnector connector = registry == null ? null : registry.findConnector(path);
        if (connector == null || connector.getRootPath() == null) {
            return null;
        }
        // Formed by plain concatenation: a root of file:/srv/ep gives file:/srv/ep/debug.txt.
        return connector.getRootPath() + "/debug.txt";
    }

    /**
     * Empties the debug file of the endpoint serving the path.
     */
    public void cleanFile(String path) throws IOException {
        String fileUrl = getFileUrl(path);
        if (fileUrl == null) {
            throw new IOException("No debug file for " + path);
        }
        File file = new File(new URL(fileUrl).getPath());
        // Same lock as the static synchronized write, so clearing waits for any block being
        // written.
        synchronized (DebugInterceptor.class) {
            if (file.exists()) {
                // Opening without append truncates the file to zero length; a missing file is not
                // created.
                new FileOutputStream(file).close();
                log.info("Cleaned " + file);
            }
        }
    }
}
