/*
 * Serves a service's debug.txt file as an HTML page. process drops a trailing "/debug" from the
 * request path and looks up the connector registered under what remains. It answers 404 when there
 * is no connector or no file, and 503 when the service reports state 1. Otherwise it streams the
 * file into the response one byte at a time. A state counter uses each occurrence of closeLine to
 * wrap successive sections in divs that alternate between the "first" and "second" classes, and
 * line breaks, tabs, control characters and markup characters are rewritten for HTML.
 */
package com.ixretia.wasp.core;

import com.garnetor.debug.Category;
import com.garnetor.wasp.Constants;
import com.garnetor.wasp.server.ServiceConnector;
import com.ixretia.wasp.ServiceManagerImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

import org.garnetor.transport.Connection;
import org.garnetor.transport.OutputMessage;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.Context;
import org.ixretia.wasp.webservice.RawService;

/**
 * Debug file service implemented as a raw service with a direct access to outgoing stream.
 *
 */
public class DebugFileServiceImpl implements RawService {
    protected static Category cat = Category.getCategory(DebugFileServiceImpl.class.getName());

    /**
     * Removed from the end of the request path, so that for example "/svc/debug" looks up the
     * connector registered as "/svc".
     */
    private static String PATH_SUFFIX = "/debug";

    /**
     * Marker line that ends a section of the debug file. It is encoded once as UTF-8 so it can be
     * compared with raw file bytes, and an encoding failure in the static block is rethrown
     * unchecked.
     */
    private final static byte[] closeLine;

    static {
        try {
            closeLine = "==== CLOSE =====================================================================".getBytes(Constants.UTF_8);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeWrappedException(uee);
        }
    }


    public DebugFileServiceImpl() {
    }


    public void process(Connection connection) {
        String path = connection.getURI().getPath();
        if (path.endsWith(PATH_SUFFIX)) {
            path = path.substring(0, path.length() - PATH_SUFFIX.length());
        }

        OutputMessage out = connection.getOutputMessage();
        try {
            // The registry is fetched by name from the shared Context and cast to
            // ServiceManagerImpl.
            ServiceManagerImpl registry = (ServiceManagerImpl)Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
            ServiceConnector connector = registry.getConnector(path);
            
            // no service
            if (connector == null) {
                out.setStatusCode(404);
                return;
            }
            
            // initializing
            if (connector.getService().getState() == 1) {
                out.setStatusCode(503);
                return;
            }

            // The root path is parsed as a URL string and getFile keeps only its path part, so a
            // root with no URL scheme ends in 404 before any file is opened.
            String filePath = connector.getRootPath() + File.separator + "debug.txt";
            try {
                URL file = new URL(filePath);
                filePath = file.getFile();
            } catch (MalformedURLException e) {
                out.setStatusCode(404);
                return;
            }

            // finding and opening the stream
            FileInputStream debugFile;
            try {
                debugFile = new FileInputStream(filePath);
            } catch (FileNotFoundException fnfe) {
                out.setStatusCode(404);
                return;
            }

            // The finally block closes the file even when writing to the response throws.
            try {
            // debug file found => response 200

            out.setStatusCode(200);
            out.setContentType("text/html; charset=UTF-8");

            ((OutputStream) out).write(("<html>\r\n<head>\r\n<style>\r\n  body { font-family: monospace; font-size: 13px; }\r\n  .first { background-color: "
                    + "lightblue; }\r\n  .second { background-color: lightyellow; }\r\n</style>\r\n</head>\r\n<body>\r\n").getBytes(Constants.UTF_8));

            // Bytes are handled singly, so bytes above 0x7F, which are negative as Java bytes,
            // reach the plain-copy branch unchanged and UTF-8 sequences pass through intact.
            byte[] buffer = new byte[2048];
            // state is 0 with no div open, 1 while "first" is open, 2 after it closes and 3 while
            // "second" is open. closeLineNum counts how many consecutive leading bytes of
            // closeLine have matched, and it carries across buffer reads.
            int len, state = 0, closeLineNum = 0;
            while ((len = debugFile.read(buffer, 0, buffer.length)) >= 0) {
                for (int i = 0; i < len; i++) {
                    // check for the close tag
                    if (closeLineNum >= closeLine.length) {
                        ((OutputStream) out).write("\r\n</div>\r\n".getBytes(Constants.UTF_8));
                        // A full match is acted on only when the next byte arrives, so the closing
                        // div follows the marker text and comes before that byte, typically its CR
                        // or LF. State then moves from 1 to 2, or from 3 to 4, which wraps to 0.
                        closeLineNum = 0;
                        // four states: open first, inside first, open second, inside second
                        if (++state >= 4)
                            state = 0;
                    } else if (buffer[i] == closeLine[closeLineNum]) {
                        closeLineNum++;
                    } else {
                        closeLineNum = 0;
                    }

                    // no CR (but keep LF)
                    if (buffer[i] == 0x0D)
                        continue;

                    // start a new line for LF
                    if (buffer[i] == 0x0A) {
                        ((OutputStream) out).write("<br>\r\n".getBytes(Constants.UTF_8));
                        // The continue skips the div check, so an LF never opens a div and blank
                        // lines between sections stay outside any div.
                        continue;
                    }

                    // insert <div> if needed
                    if (state == 0) {
                        ((OutputStream) out).write("<div class=\"first\">\r\n".getBytes(Constants.UTF_8));
                        // A div opens lazily, on the first byte after a section close that is not
                        // CR or LF.
                        state++;
                    } else if (state == 2) {
                        ((OutputStream) out).write("<div class=\"second\">\r\n".getBytes(Constants.UTF_8));
                        state++;
                    }

                    if (buffer[i] == 0x09) {
                        ((OutputStream) out).write("&nbsp;&nbsp;&nbsp;&nbsp;".getBytes(Constants.UTF_8));
                        continue;
                    }

                    // control characters or <, > and & need special treatment
                    if (((buffer[i] >= 0) && (buffer[i] < 0x20) && (buffer[i] != 0x09) && (buffer[i] != 0x0A) && (buffer[i] != 0x0D)) ||
                            (buffer[i] == 0x3C) ||
                            (buffer[i] == 0x3E) || (buffer[i] == 0x26)) {
                        ((OutputStream) out).write("&#".getBytes(Constants.UTF_8));
                        // Written as a decimal character reference, so for example '<' (0x3C)
                        // becomes "&#60;".
                        int t = buffer[i] & 0xFF;
                        ((OutputStream) out).write(Integer.toString(t).getBytes(Constants.UTF_8));
                        ((OutputStream) out).write(';');
                    } else {
                        // just send the character
                        ((OutputStream) out).write(buffer[i]);
                    }

                }
            }

            } finally {
                debugFile.close();
            }
            ((OutputStream) out).write("\r\n</body></html>".getBytes(Constants.UTF_8));

        } catch (IOException ioe) {
            // An I/O failure while reading the file or writing the response is reported as status
            // 503.
            out.setStatusCode(503);
        }
    }

}
