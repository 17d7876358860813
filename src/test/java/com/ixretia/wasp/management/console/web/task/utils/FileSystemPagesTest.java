/*
 * Drives the console's file system pages through ConsoleBrowser on a live server. It then checks
 * both the page text and the real files under the server's WEB-INF/files folder. start adds a
 * second user, bob, through an included users file and waits until the server answers. files logs
 * a user in and opens Utilities, then File system. One browser per user lets admin and bob act in
 * turn on the same files, so grants, overwrites and quotas show up across sessions.
 */
package com.ixretia.wasp.management.console.web.task.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.ConsoleBrowser;
import com.ixretia.wasp.test.WebAppServer;
import com.ixretia.wasp.test.WebAppServer.Answer;

/**
 * The console's file pages (plug-in 023) over the server's file system service.
 */
public class FileSystemPagesTest {

    @TempDir
    Path dir;

    /**
     * The server with a second user, bob, who holds no permission.
     */
    private WebAppServer start() throws Exception {
        // bob is defined only in this extra file, passed under the key wasp.config.include; admin
        // comes from the server's own configuration.
        Path users = dir.resolve("users.xml");
        Files.write(users, "<config><user name=\"bob\" password=\"secret\"/></config>".getBytes(StandardCharsets.UTF_8));
        WebAppServer server = new WebAppServer(dir, "wasp.config.include", users.toString());
        // A 200 on the Ping service's WSDL shows the server is serving before any console request
        // is made.
        assertEquals(200, server.request("GET", "/PingService/wsdl", null, null).status);
        return server;
    }

    /**
     * Each call builds its own ConsoleBrowser and logs in, so two browsers in one test keep
     * separate sessions.
     */
    private static ConsoleBrowser files(WebAppServer server, String user, String password) throws Exception {
        ConsoleBrowser b = new ConsoleBrowser(server, "/admin/console");
        b.open();
        b.click("Login", 1, "userName", user, "userPassword", password);
        b.clickTree("Utilities");
        b.click("File system");
        return b;
    }

    /**
     * 023.1: upload a file, download it back byte for byte, make a directory and open it, delete
     * the file after the confirmation; the files are in the service's folder.
     */
    @Test
    public void browseUploadDownloadDelete() throws Exception {
        try (WebAppServer server = start()) {
            ConsoleBrowser b = files(server, "admin", "changeit");
            assertTrue(b.text().contains("User: admin"), b.text());
            // i * 7 cast to byte wraps, for example i = 37 gives 259, stored as 3, so the 600
            // bytes are varied binary that a byte-for-byte compare would catch if mangled.
            byte[] data = new byte[600];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (i * 7);
            }
            b.upload("Add", "addFile", "a.bin", data);
            assertTrue(b.text().contains("Path / Name Delete Permission a.bin Delete Set"), b.text());
            // The used size is the 600 bytes just uploaded and the file count is 1.
            assertTrue(b.text().contains("used: 600/-1 B files: 1/-1"), b.text());
            assertArrayEquals(data, Files.readAllBytes(server.root.resolve("WEB-INF/files/a.bin")));

            // Clicking the file link returns the download, not a page, so the listing is saved and
            // put back in b.page for the later clicks to find their links.
            Answer list = b.page;
            Answer download = b.click("a.bin");
            assertEquals("attachment; filename=\"a.bin\"", download.header("Content-Disposition"));
            assertArrayEquals(data, download.bytes);
            b.page = list;

            b.click("Make Directory", "directoryName", "docs");
            // Directories are shown in brackets and listed before files.
            assertTrue(b.text().contains("Name Delete Permission [docs] Delete Set a.bin Delete Set"), b.text());
            b.click("[docs]");
            assertTrue(b.text().contains("Path / / docs Name Delete Permission [.]"), b.text());
            // [..] goes back up to the root listing, where the [docs] row comes first.
            b.click("[..]");

            // the second Delete: a.bin's
            b.click("Delete", 1);
            assertTrue(b.text().contains("Do you really want to delete the file /a.bin ? Cancel OK"), b.text());
            // Cancel on the confirmation must leave the file; only the second try, confirmed with
            // OK, deletes it from the page and from disk.
            b.click("Cancel");
            assertTrue(b.text().contains("a.bin"), b.text());
            b.click("Delete", 1);
            b.click("OK");
            assertFalse(b.text().contains("a.bin"), b.text());
            assertTrue(b.text().contains("[docs]"), b.text());
            assertFalse(Files.exists(server.root.resolve("WEB-INF/files/a.bin")));
        }
    }

    /**
     * 023.2: the owner grants bob the write bit on his file, bob overwrites it; the bit revoked,
     * bob's write is refused.
     */
    @Test
    public void grantAndRevokeWrite() throws Exception {
        try (WebAppServer server = start()) {
            ConsoleBrowser admin = files(server, "admin", "changeit");
            admin.upload("Add", "addFile", "notes.txt", "first".getBytes(StandardCharsets.UTF_8));
            // The first Set opens the permission page of notes.txt, showing its owner and the
            // users it can be set for.
            admin.click("Set");
            assertTrue(admin.text().contains("name: /notes.txt Owner: admin User: admin"), admin.text());
            assertTrue(admin.text().contains("User Permission anonymous Set admin Set bob Set"), admin.text());
            // Index 2 picks the third Set in the user list (anonymous, admin, bob), which is
            // bob's.
            admin.click("Set", 2);
            // Write, Read, Create, Remove: bob may read, as everyone may on the root
            assertTrue(admin.text().contains("User: bob Permission Write: Grant Read: Revoke Create: Grant Remove: Grant"), admin.text());
            com.ixretia.wasp.management.console.web.ConsoleTest.assertNoRawKey(admin);
            // The first Grant on the page is Write's, so bob gains write; Read still offers
            // Revoke.
            admin.click("Grant");
            assertTrue(admin.text().contains("User: bob Permission Write: Revoke Read: Revoke Create: Grant Remove: Grant"), admin.text());

            ConsoleBrowser bob = files(server, "bob", "secret");
            assertTrue(bob.text().contains("User: bob"), bob.text());
            // Uploading under the same name overwrites, which needs the write bit just granted.
            bob.upload("Add", "addFile", "notes.txt", "second".getBytes(StandardCharsets.UTF_8));
            Path notes = server.root.resolve("WEB-INF/files/notes.txt");
            assertEquals("second", new String(Files.readAllBytes(notes), StandardCharsets.UTF_8));

            // admin's browser is still on bob's page, where the first Revoke is Write's.
            admin.click("Revoke");
            assertTrue(admin.text().contains("User: bob Permission Write: Grant Read: Revoke Create: Grant Remove: Grant"), admin.text());
            bob.upload("Add", "addFile", "notes.txt", "third".getBytes(StandardCharsets.UTF_8));
            assertTrue(bob.text().contains("bob may not write /notes.txt"), bob.text());
            // The refused upload leaves the earlier content on disk.
            assertEquals("second", new String(Files.readAllBytes(notes), StandardCharsets.UTF_8));
            // nor may he change the permissions of a file he does not own
            bob.click("Set");
            // bob reaches the same Set page admin used, but changing it is refused because he does
            // not own the file.
            bob.click("Set", 2);
            assertTrue(bob.text().contains("access denied to bob"), bob.text());
        }
    }

    /**
     * 023.3: bob makes his account; the administrator sets bob's quota; an upload over it is
     * refused, one within it is taken.
     */
    @Test
    public void userQuota() throws Exception {
        try (WebAppServer server = start()) {
            ConsoleBrowser bob = files(server, "bob", "secret");
            // bob may not set quotas
            assertTrue(bob.page.body.contains("'utils.WsFileQuotaTask','','');return false;\" title=\"\" disabled>Set Quota"),
                       bob.page.body);
            // Create Account makes bob's own directory, opened here through its [bob] link.
            bob.click("Create Account");
            bob.click("[bob]");
            assertTrue(bob.text().contains("Path / / bob"), bob.text());

            ConsoleBrowser admin = files(server, "admin", "changeit");
            admin.click("Set Quota");
            assertTrue(admin.text().contains("Users User Quota admin Set bob Set Set Global Quota Set Anonymous User Quota"),
                       admin.text());
            // Index 1 picks bob's Set, since admin is listed first.
            admin.click("Set", 1);
            assertTrue(admin.text().contains("User: bob Quota"), admin.text());
            // Per-file limit 100 bytes, disk 1000 bytes, download 50 bytes; these drive the checks
            // below.
            admin.click("Set", "maxDiskUsage", "1000", "maxFileLength", "100", "maxFiles", "5", "maxDirectories", "5",
                        "upload", "10000", "download", "50");
            // The regex pulls the value of the field whose name ends in :maxFileLength, proving
            // the form shows the saved 100.
            assertEquals("100", admin.page.body.replaceAll("(?s).*name=\"[^\"]*:maxFileLength\"[^>]*value=\"([^\"]*)\".*", "$1"));

            bob.click("Refresh Page");
            assertTrue(bob.text().contains("free: 1000 B used: 0/-1 B"), bob.text());
            // 101 bytes is over the 100-byte file limit and refused; the 100-byte file is taken,
            // so the limit is inclusive.
            bob.upload("Add", "addFile", "big.bin", new byte[101]);
            assertTrue(bob.text().contains("Quota exceeded: files of at most 100 bytes"), bob.text());
            bob.upload("Add", "addFile", "small.bin", new byte[100]);
            assertTrue(bob.text().contains("small.bin"), bob.text());
            // free is 1000 - 100 = 900, and directories counts bob's account directory.
            assertTrue(bob.text().contains("free: 900 B used: 100/-1 B files: 1/-1 directories: 1/-1 upload: 100 B"),
                       bob.text());
            // The refused upload leaves no file in bob's folder.
            assertFalse(Files.exists(server.root.resolve("WEB-INF/files/bob/big.bin")));
            // over the download quota: the error on the file list, no download
            bob.click("small.bin");
            assertTrue(bob.text().contains("Quota exceeded: at most 50 bytes downloaded"), bob.text());
        }
    }
}
