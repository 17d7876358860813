/*
 * Calls the file system service over SOAP as admin, as bob and anonymously, and checks its access
 * and quota rules. client builds a proxy, with credentials only when a user is given. rules runs
 * in order: bad paths and an anonymous create are refused first. It then creates /d and /d/f as
 * admin and checks what bob inherits and may do. It ends with deletion, quotas, the saved
 * properties file and the user list of the security store.
 */
package com.ixretia.wasp.management.services.filesystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.garnetor.security.Credentials;
import org.garnetor.wasp.WaspSecurity;
import org.garnetor.wasp.types.MessageAttachment;
import org.ixretia.wasp.admin.security.PStoreService;
import org.ixretia.wasp.management.services.filesystem.FileHandle;
import org.ixretia.wasp.management.services.filesystem.FileSystem;
import org.ixretia.wasp.management.services.filesystem.GlobalQuota;
import org.ixretia.wasp.management.services.filesystem.Permissions;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.WebAppServer;

/**
 * The rules of the file system service, called over SOAP as the console calls it.
 */
public class FileSystemImplTest {

    @TempDir
    Path dir;

    /**
     * With a null user no credentials are set, so the proxy calls as the anonymous caller.
     */
    private static Object client(WebAppServer server, String path, Class iface, String user, String password)
        throws Exception {
        ServiceClient client = ServiceClient.create(server.url(path), iface, null);
        if (user != null) {
            WaspSecurity.setCredentials(client, new Credentials[] {new Credentials(user, password)});
        }
        return Registry.lookup(client);
    }

    /**
     * Wraps the UTF-8 bytes of the text as the attachment stream that upload takes.
     */
    private static MessageAttachment data(String text) {
        MessageAttachment attachment = new MessageAttachment();
        attachment.setData(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        return attachment;
    }

    /**
     * Paths stay under the root; permissions are inherited from the directory above, the owner
     * has all of his; only a directory's owner or an administrator sets permissions on it; a
     * directory with files is not deleted; quotas are set by an administrator only.
     */
    @Test
    public void rules() throws Exception {
        Path users = dir.resolve("users.xml");
        Files.write(users, "<config><user name=\"bob\" password=\"secret\"/></config>".getBytes(StandardCharsets.UTF_8));
        try (WebAppServer server = new WebAppServer(dir, "wasp.config.include", users.toString())) {
            FileSystem admin = (FileSystem) client(server, "/mgmt/FileSystem", FileSystem.class, "admin", "changeit");
            FileSystem bob = (FileSystem) client(server, "/mgmt/FileSystem", FileSystem.class, "bob", "secret");
            FileSystem anonymous = (FileSystem) client(server, "/mgmt/FileSystem", FileSystem.class, null, null);

            // /a/../../etc resolves above the root, so it is refused as a bad path.
            Exception e = assertThrows(Exception.class, () -> admin.getFile("/a/../../etc"));
            assertTrue(e.getMessage().contains("Bad path"), e.getMessage());
            e = assertThrows(Exception.class, () -> anonymous.upload(new FileHandle("/x", false, false), data("x")));
            assertTrue(e.getMessage().contains("An anonymous caller may not create in /"), e.getMessage());

            // mkdir returns true when it creates the directory and false when it already exists,
            // without throwing.
            assertTrue(admin.mkdir(new FileHandle("/d", false, true)));
            assertFalse(admin.mkdir(new FileHandle("/d", false, true)));
            admin.upload(new FileHandle("/d/f", false, false), data("f"));
            assertEquals("admin", admin.getOwner(new FileHandle("/d/f", true, false)));
            // bob holds only READ on admin's file, the right every user has at the root.
            assertEquals(Permissions.READ, bob.getUserPermissions("bob", new FileHandle("/d/f", true, false)).getFlag());

            // bob is not the owner of /d, so he may not set permissions there, not even his own.
            e = assertThrows(Exception.class, () -> bob.setUserPermissions("bob", new FileHandle("/d", true, true),
                                                                      new Permissions(15)));
            assertTrue(e.getMessage().contains("access denied to bob"), e.getMessage());
            // READ | CREATE on /d then shows on /d/f, inherited from the directory.
            admin.setUserPermissions("bob", new FileHandle("/d", true, true),
                                     new Permissions(Permissions.READ | Permissions.CREATE));
            // inherited by what the directory holds
            assertEquals(Permissions.READ | Permissions.CREATE,
                         bob.getUserPermissions("bob", new FileHandle("/d/f", true, false)).getFlag());
            // Doubled slashes are normalised: the file is found afterwards as /d/g.
            bob.upload(new FileHandle("//d//g", false, false), data("g"));
            assertEquals("bob", bob.getOwner(new FileHandle("/d/g", true, false)));
            // The creator owns the new file and holds flag 15 on it, the value the test uses for
            // full rights.
            assertEquals(15, bob.getUserPermissions("bob", new FileHandle("/d/g", true, false)).getFlag());
            // bob's inherited READ | CREATE lacks remove, so admin's file is refused; his own file
            // is deleted.
            e = assertThrows(Exception.class, () -> bob.delete(new FileHandle("/d/f", true, false)));
            assertTrue(e.getMessage().contains("bob may not remove /d/f"), e.getMessage());
            assertTrue(bob.delete(new FileHandle("/d/g", true, false)));

            // /d still holds f, so delete returns false and the listing keeps exactly that file.
            assertFalse(admin.delete(new FileHandle("/d", true, true)));
            FileHandle[] list = admin.list(new FileHandle("/d", true, true));
            assertEquals(1, list.length);
            assertEquals("/d/f", list[0].getPath());
            assertFalse(list[0].isDirectory());

            e = assertThrows(Exception.class, () -> bob.setGlobalQuota(new GlobalQuota(1, 1, 1, 1)));
            assertTrue(e.getMessage().contains("access denied to bob"), e.getMessage());
            // The last field is the directory limit: 1 shows up as bob's maxDirectories, and with
            // /d already there, making /e is refused.
            admin.setGlobalQuota(new GlobalQuota(-1, -1, -1, 1));
            assertEquals(1, bob.getUserQuota("bob").maxDirectories);
            e = assertThrows(Exception.class, () -> admin.mkdir(new FileHandle("/e", false, true)));
            assertTrue(e.getMessage().contains("at most 1 directories"), e.getMessage());

            // kept in the file beside the root
            Properties kept = new Properties();
            // Owners are kept under owner|path and rights under permission|user|path; READ |
            // CREATE set on /d is stored as "5".
            kept.load(Files.newInputStream(server.root.resolve("WEB-INF/files.properties")));
            assertEquals("admin", kept.getProperty("owner|/d/f"));
            assertEquals("5", kept.getProperty("permission|bob|/d"));

            // the users of the server's configuration, for callers who logged in
            PStoreService pstore = (PStoreService) client(server, "/security/PStore", PStoreService.class, "bob", "secret");
            // A logged-in caller gets the configured user ids in this order; an anonymous caller's
            // request throws.
            assertEquals("[admin, bob]", java.util.Arrays.toString(pstore.getUserIds()));
            PStoreService anonymousPstore = (PStoreService) client(server, "/security/PStore", PStoreService.class, null, null);
            assertThrows(Exception.class, () -> anonymousPstore.getUserIds());
        }
    }
}
