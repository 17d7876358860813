/*
 * Starts an embedded web application through WebAppServer with two context parameters, then checks
 * how ServletUtil.processContextParams resolves them and how getFilesToExtract and
 * extractFilesToTempDir copy the application's files out. The resolved map holds wasp.location as
 * the canonical application root, and that value is put in for ${wasp.location} in other
 * parameters. A system property of the same name wins over the web.xml value. The files found
 * under the given prefixes are then written into a fresh directory and compared byte for byte with
 * the served copies.
 */
package com.ixretia.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.WebAppServer;

/**
 * 006.2: the context parameters the start reads, and the extraction of the application's files.
 */
public class ServletUtilTest {

    @TempDir
    Path dir;

    @Test
    public void contextParamsAndExtraction() throws Exception {
        // A real file inside the temporary directory gives the include list an absolute entry next
        // to the relative ../extra.xml one.
        Path extra = dir.resolve("extra.xml");
        Files.write(extra, "<config/>".getBytes());
        try (WebAppServer server = new WebAppServer(dir, "wasp.config.include", "../extra.xml," + extra,
                                                    "test.servletutil.param", "${wasp.location}/data")) {
            javax.servlet.ServletContext context = server.webapp.getServletContext();
            // Set before processContextParams runs so the lookup sees it as an override of the
            // web.xml value; the finally block clears it so other tests in the same JVM do not
            // inherit it.
            System.setProperty("test.servletutil.param", "${wasp.location}/fromSystem");
            try {
                Map props = ServletUtil.processContextParams(context);
                String location = (String) props.get("wasp.location");
                assertEquals(server.root.toFile().getCanonicalPath(), location);
                // a system property wins over web.xml, and ${wasp.location} is put in
                assertEquals(location + "/fromSystem", props.get("test.servletutil.param"));
                assertEquals(location + "/WEB-INF/conf/server.xml", props.get("wasp.config.location"));
                // Only the relative entry gets the location and File.separator put in front; the
                // absolute path after the comma is expected unchanged, e.g. root +
                // "/../extra.xml," + extra on Unix.
                assertEquals(location + File.separator + "../extra.xml," + extra,
                             props.get("wasp.config.include"));
            } finally {
                System.clearProperty("test.servletutil.param");
            }

            // The prefixes "/WEB-INF/" and the empty string select which resource paths are
            // collected; the set itself is the failure message, so a miss shows what was found.
            Set files = ServletUtil.getFilesToExtract(context, new String[] {"/WEB-INF/", ""});
            assertTrue(files.contains("/WEB-INF/conf/server.xml"), files.toString());
            File target = dir.resolve("extracted").toFile();
            target.mkdir();
            // The target directory has to exist first, hence mkdir; afterwards the log directory
            // must be recreated and web.xml must match the served copy under server.root byte for
            // byte.
            ServletUtil.extractFilesToTempDir(context, target, files);
            assertTrue(new File(target, "log").isDirectory());
            assertArrayEquals(Files.readAllBytes(server.root.resolve("WEB-INF/web.xml")),
                              Files.readAllBytes(target.toPath().resolve("WEB-INF/web.xml")));
        }
    }
}
