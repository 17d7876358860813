/*
 * Drives IdentityTool through its command-line main, first on local pstore configuration files in
 * the temporary directory and then against a running server's pstore, logging in as admin. Local
 * commands run in-process and their standard output is captured by run(). Server commands go
 * through WebAppServer.runMain, which returns the tool's output. In each test the steps build on
 * each other: an identity is created, listed, exported, copied and then removed.
 */
package com.garnetor.wasp.security.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.garnetor.security.pstore.PStore;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.WebAppServer;

/**
 * 010.1: IdentityTool's commands on a local pstore (a configuration file) and on the server's
 * pstore service, through the real start.
 */
public class IdentityToolTest {

    @TempDir
    Path dir;

    private static String run(String... args) {
        // System.out is global, so it is swapped only for the call and restored in finally even
        // when main throws.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            IdentityTool.main(args);
        } finally {
            System.setOut(old);
        }
        // Decoded with the platform default charset.
        return out.toString();
    }

    private static X509Certificate read(Path pem) throws Exception {
        try (FileInputStream in = new FileInputStream(pem.toFile())) {
            // Parses the first certificate in the exported file.
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    @Test
    public void localIdentityLifecycle() throws Exception {
        String config = dir.resolve("pstore.xml").toString();
        String second = dir.resolve("second.xml").toString();
        run("new", "-alias", "alice", "-keyPassword", "secret", "-subject", "CN=alice,O=Test", "-config", config);
        // The first output line of list is the alias just created.
        assertEquals("alice", run("list", "-config", config).split("\\R")[0]);

        Path pem = dir.resolve("alice.pem");
        run("export", "-alias", "alice", "-certFile", pem.toString(), "-config", config);
        assertTrue(read(pem).getSubjectX500Principal().getName().contains("CN=alice"));

        // -config2 names the destination file; the key password is needed to read the private key.
        run("copy", "-alias", "alice", "-keyPassword", "secret", "-config", config, "-config2", second);
        PStore copy = IdentityTool.getPStore(second);
        assertTrue(copy.getKeyStore().isKeyEntry("alice"));
        // The copied key opens with the same password and is an RSA key.
        assertEquals("RSA", copy.getKeyStore().getKey("alice", "secret").getAlgorithm());

        // Imports alice's certificate into the second file under the alias bob as a user
        // certificate; lsTrusted then shows its subject.
        run("add", "-certFile", pem.toString(), "-user", "-alias", "bob", "-config", second);
        assertTrue(run("lsTrusted", "-config", second).contains("CN=alice"));

        run("remove", "-alias", "alice", "-config", config);
        // Split on any line break so a whole line, not a substring, must equal alice.
        assertFalse(Arrays.asList(run("list", "-config", config).split("\\R")).contains("alice"));
    }

    /**
     * The tool runs from its main in a JVM of its own, where no server runs, as its users run it.
     */
    @Test
    public void serverIdentityLifecycle() throws Exception {
        try (WebAppServer server = new WebAppServer(dir.resolve("web"))) {
            String url = server.url("");
            String config = dir.resolve("client.xml").toString();
            // The value after -password sits at index 5, which the last step overwrites.
            String[] login = {"-url", url, "-username", "admin", "-password", "changeit", "-config", config};
            String tool = IdentityTool.class.getName();
            // concat puts the command and its options first, then the login options.
            WebAppServer.runMain(tool, concat(new String[] {"newServer", "-alias", "carol", "-keyPassword", "pw"}, login));
            String list = WebAppServer.runMain(tool, concat(new String[] {"listServer"}, login));
            assertTrue(Arrays.asList(list.split("\\R")).contains("carol"), list);
            // The server keeps its pstore under WEB-INF in its root.
            assertTrue(Files.exists(server.root.resolve("WEB-INF/pstore")));

            Path pem = dir.resolve("carol.pem");
            WebAppServer.runMain(tool, concat(new String[] {"exportServer", "-alias", "carol", "-certFile", pem.toString()}, login));
            assertTrue(read(pem).getSubjectX500Principal().getName().contains("CN=carol"));

            // Copies the server's key into the local client.xml named by -config.
            WebAppServer.runMain(tool, concat(new String[] {"copyFromServer", "-alias", "carol", "-keyPassword", "pw"}, login));
            assertTrue(IdentityTool.getPStore(config).getKeyStore().isKeyEntry("carol"));

            WebAppServer.runMain(tool, concat(new String[] {"removeServer", "-alias", "carol"}, login));
            assertFalse(Arrays.asList(WebAppServer.runMain(tool, concat(new String[] {"listServer"}, login)).split("\\R")).contains("carol"));

            // Reuses the same array with a wrong password, which must be refused.
            login[5] = "wrong";
            String refused = WebAppServer.runMain(tool, concat(new String[] {"listServer"}, login));
            assertTrue(refused.contains("access denied"), refused);
        }
    }

    private static String[] concat(String[] a, String[] b) {
        String[] r = new String[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
