/*
 * Parses a multipart/form-data body in memory. The constructor takes the boundary from the content
 * type, checks the declared length against the limit and hands the stream to parse, which reads
 * all bytes and cuts them at each boundary line. Each part goes to part, which keeps plain fields
 * as lists of UTF-8 strings and writes file fields to a file named after the upload in the save
 * directory. The getters only read the two maps filled during construction.
 */
package com.ixretia.web.util.upload;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A multipart/form-data request read at once: its fields as parameters, its files saved in the
 * save directory.
 */
public class MultipartRequest {

    /**
     * Insertion order keeps field names in the order they first appear; each value is a List so a
     * repeated field keeps all its values.
     */
    private Map parameters = new LinkedHashMap();
    /** Field name to {File, original file name, content type}. */
    private Map files = new HashMap();

    public MultipartRequest(MultipartParser parser, String saveDirectory, int maxPostSize) throws IOException {
        String type = parser.getContentType();
        // A missing content type, or one without boundary=, is rejected before anything is read.
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            throw new IOException("Not a multipart/form-data request: " + type);
        }
        // The declared length is checked first; readAll checks the bytes actually read as well,
        // since the declared length can be -1.
        if (maxPostSize > 0 && parser.getContentLength() > maxPostSize) {
            throw new IOException("The request is larger than " + maxPostSize + " bytes");
        }
        // Example: "multipart/form-data; boundary=\"abc\"; charset=x" leaves "\"abc\"; charset=x"
        // after the 9 characters of "boundary=", is cut at ';' to "\"abc\"" and then unquoted to
        // "abc".
        String boundary = type.substring(b + 9).trim();
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        File dir = new File(saveDirectory);
        // An existing directory is fine; if it cannot be made, the failure shows up when a file is
        // written.
        dir.mkdirs();
        // Parts are separated by "--" plus the boundary, encoded as ISO-8859-1 so each character
        // maps to one byte.
        parse(parser.getInputStream(), ("--" + boundary).getBytes("ISO-8859-1"), dir, maxPostSize);
    }

    private void parse(InputStream in, byte[] boundary, File dir, int max) throws IOException {
        // The whole body is held in memory; a positive max caps its size.
        byte[] body = readAll(in, max);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            // "--" right after a boundary marks the closing delimiter and ends parsing.
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            // Skips the CRLF ending the boundary line; these two bytes are not checked.
            start += 2; // CRLF
            // A blank line separates a part's headers from its content; a part without it stops
            // parsing.
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
            if (headersEnd < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, "UTF-8");
            int next = indexOf(body, boundary, headersEnd + 4);
            if (next < 0) {
                break;
            }
            // Content ends before the CRLF that precedes the next boundary; the max keeps the end
            // at or after the start when the boundary directly follows the blank line.
            int contentEnd = next - 2; // CRLF before the boundary
            part(headers, body, headersEnd + 4, Math.max(contentEnd, headersEnd + 4), dir);
            pos = next;
        }
    }

    private void part(String headers, byte[] body, int from, int to, File dir) throws IOException {
        // A part without a name parameter is ignored.
        String name = headerParam(headers, "name");
        String fileName = headerParam(headers, "filename");
        if (name == null) {
            return;
        }
        if (fileName == null) {
            // Without a filename parameter the part is a plain field; its values are kept in body
            // order.
            List values = (List) parameters.get(name);
            if (values == null) {
                values = new ArrayList();
                parameters.put(name, values);
            }
            values.add(new String(body, from, to - from, "UTF-8"));
            return;
        }
        // Keeps only the segment after the last / or \, so "C:\docs\a.txt" becomes "a.txt" and
        // "x/y.png" becomes "y.png".
        fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        // An empty name after stripping, as for a file input left empty, saves nothing.
        if (fileName.length() == 0) {
            return;
        }
        String contentType = null;
        // The header is found case-insensitively; 13 is the length of "content-type:", and the
        // value runs to the end of its line, trimmed.
        int ct = headers.toLowerCase().indexOf("content-type:");
        if (ct >= 0) {
            int end = headers.indexOf("\r\n", ct);
            contentType = headers.substring(ct + 13, end < 0 ? headers.length() : end).trim();
        }
        // FileOutputStream truncates an existing file of the same name, so two uploads with one
        // name leave the later bytes.
        File file = new File(dir, fileName);
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(body, from, to - from);
        } finally {
            out.close();
        }
        // A second file field with the same name replaces the earlier entry.
        files.put(name, new Object[] {file, fileName, contentType});
    }

    private static String headerParam(String headers, String param) {
        // Requires a space or semicolon before the parameter so that name=" does not match inside
        // filename=".
        int i = headers.indexOf(" " + param + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + param + "=\"");
        }
        if (i < 0) {
            return null;
        }
        // Skips the separator, the parameter name, '=' and the opening quote: 1 + length + 2
        // characters.
        int start = i + param.length() + 3;
        // The value runs to the next double quote, so a quote inside the value cuts it short.
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in, int max) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Reads until the end of the stream; the limit is checked after each chunk, so it throws
        // as soon as the total exceeds a positive max.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
            if (max > 0 && out.size() > max) {
                throw new IOException("The request is larger than " + max + " bytes");
            }
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        // Tries every start position up to the last one where the pattern still fits; returns -1
        // if there is no match, including when from is past that point.
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public String getParameter(String name) {
        List values = (List) parameters.get(name);
        // Returns the first value of the field, or null for an unknown name; getParameterValues
        // returns all of them in body order.
        return values == null || values.isEmpty() ? null : (String) values.get(0);
    }

    public String[] getParameterValues(String name) {
        List values = (List) parameters.get(name);
        return values == null ? null : (String[]) values.toArray(new String[values.size()]);
    }

    public Enumeration getParameterNames() {
        return Collections.enumeration(parameters.keySet());
    }

    public Enumeration getFileNames() {
        return Collections.enumeration(files.keySet());
    }

    /**
     * The saved file of the field, or null.
     */
    public File getFile(String name) {
        Object[] f = (Object[]) files.get(name);
        return f == null ? null : (File) f[0];
    }

    public String getFilesystemName(String name) {
        Object[] f = (Object[]) files.get(name);
        return f == null ? null : (String) f[1];
    }

    public String getContentType(String name) {
        Object[] f = (Object[]) files.get(name);
        return f == null ? null : (String) f[2];
    }
}
