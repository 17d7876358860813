/*
 * Drives the Swing security tool and security settings windows against a fresh copy of the server
 * configuration, then reads the file back to see what they wrote. Before each test,
 * copyConfiguration copies server.xml into the temporary directory and adds a "readers" role with
 * one PropertyPermission, so the role table has a row to edit. Tables and check boxes are found by
 * searching the component tree with tables and table, and values are changed through the table
 * models. Two tests also start a WebAppServer: the login test runs main in a separate JVM through
 * WebAppServer.runMain and checks what it prints, and the endpoint test checks the HTTP status of
 * PingService calls.
 */
package com.garnetor.wasp.tools.security.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.garnetor.util.RuntimeWrappedException;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.garnetor.wasp.ToolsSetup;
import com.ixretia.wasp.test.WebAppServer;

/**
 * 010.2 and 010.3: the security tool and the security settings windows open a copy of the server
 * configuration, show its users, roles and providers, write an edit back to the file, and log in
 * to the server's admin service.
 */
public class SecurityToolsTest {

    /**
     * JUnit injects a new directory for each test, so every test edits its own copy and the file
     * under src/main/webapp is only read.
     */
    @TempDir
    Path dir;

    /**
     * Set by copyConfiguration; tests read it back after each edit to check that the window wrote
     * the change at once.
     */
    Path config;

    @BeforeEach
    public void copyConfiguration() throws Exception {
        // The windows are real Swing frames, so without a display the test is reported as skipped
        // instead of failed.
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
        Files.createDirectories(dir.resolve("conf"));
        config = dir.resolve("conf/server.xml");
        String xml = Files.readString(Paths.get("src/main/webapp/WEB-INF/conf/server.xml"));
        // String.replace inserts the role before every closing config tag; the roles assertions
        // later expect "readers" as the first role row.
        xml = xml.replace("</config>", "<role name=\"readers\"><permission>java.util.PropertyPermission user.home read</permission></role></config>");
        Files.writeString(config, xml);
    }

    /**
     * Searches depth first in getComponents order and recurses into every child Container,
     * including children that matched, so nested matches are added too; returns the same list it
     * was given.
     */
    static List tables(Container c, Class type, List found) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.isInstance(children[i])) {
                found.add(children[i]);
            }
            if (children[i] instanceof Container) {
                tables((Container) children[i], type, found);
            }
        }
        return found;
    }

    /**
     * Takes the first match in tree order; get(0) throws IndexOutOfBoundsException when the window
     * holds no component of that type.
     */
    static JTable table(Container c, Class type) {
        return (JTable) tables(c, type, new ArrayList()).get(0);
    }

    @Test
    public void securityToolEditsPermissionsOfTheFile() throws Exception {
        JSecurityTool frame = new JSecurityTool();
        try {
            // Loading the file fills the tables; the copy holds exactly one user, "admin".
            frame.setConfigFile(config.toString());
            JTable users = table(frame.getContentPane(), JUserTable.class);
            assertEquals(1, users.getRowCount());
            assertEquals("admin", users.getValueAt(0, 0));
            // Selecting the user row fills the shared permission table, whose first row for admin
            // reads "All Permissions".
            users.setRowSelectionInterval(0, 0);
            JTable permissions = table(frame.getContentPane(), JPermissionTable.class);
            assertEquals("All Permissions", permissions.getValueAt(0, 0));

            JTable roles = table(frame.getContentPane(), JRoleTable.class);
            assertEquals("readers", roles.getValueAt(0, 0));
            ((javax.swing.JTabbedPane) roles.getParent().getParent().getParent()).setSelectedIndex(1);
            // After the tab switch, selecting the "readers" row shows the permission added in
            // copyConfiguration: column 1 holds its target and column 2 its actions.
            roles.setRowSelectionInterval(0, 0);
            assertEquals("user.home", permissions.getValueAt(0, 1));
            assertTrue(permissions.isCellEditable(0, 2));
            // The edit goes through the model, not a cell editor, and the next assertion shows the
            // file is rewritten immediately, with no separate save step.
            permissions.getModel().setValueAt("read,write", 0, 2);
            assertTrue(Files.readString(config).contains("java.util.PropertyPermission user.home read,write"));
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void aStoredFilePermissionWithASpaceInItsPathIsReadBack() {
        java.io.FilePermission permission = new java.io.FilePermission("/my docs/a.txt", "read");
        // The path contains a space, so this checks that storing and parsing do not split the
        // target there; FilePermission equality compares both path and actions.
        assertEquals(permission, AuthorizationPolicyHelper.toPermission(AuthorizationPolicyHelper.toStored(permission)));
    }

    @Test
    public void securitySettingsSavesProvidersAndLogsIn() throws Exception {
        JSecuritySettings frame = new JSecuritySettings();
        try {
            frame.setConfigFile(config.toString());
            JTable providers = table(frame.getContentPane(), JSecurityProviderTable.class);
            // Column 2 holds the provider name and column 1 the accepting flag.
            assertEquals("HttpBasic", providers.getValueAt(0, 2));
            assertEquals(Boolean.TRUE, providers.getValueAt(0, 1));
            // Unticking the flag removes HttpBasic from the accepting providers in the file.
            providers.getModel().setValueAt(Boolean.FALSE, 0, 1);
            assertFalse(Files.readString(config).contains("<acceptingSecurityProvider>HttpBasic"));
            assertTrue(table(frame.getContentPane(), JServiceEndpointTable.class).getRowCount() > 3);

            // The server gets its own web root under the temporary directory and is closed when
            // the try block ends.
            try (WebAppServer server = new WebAppServer(dir.resolve("web"))) {
                // A wrong password must end in the refusal message that main prints from the
                // RuntimeWrappedException.
                String refused = WebAppServer.runMain(SecurityToolsTest.class.getName(), server.url(""), "admin", "wrong");
                assertTrue(refused.contains("Login failed: \naccess denied"), refused);
                // With the right password main prints the first provider's name and accepting flag
                // as loaded from the server.
                String shown = WebAppServer.runMain(SecurityToolsTest.class.getName(), server.url(""), "admin", "changeit");
                assertTrue(shown.contains("providers: HttpBasic true"), shown);
            }
        } finally {
            frame.dispose();
        }
    }

    /**
     * Logs the settings window in to the admin service (server, user, password) in a JVM of its
     * own, where no server runs, and prints the refusal or the first provider the server holds.
     */
    public static void main(String[] args) {
        // Runs without the test's temporary copy: the three arguments are the server URL, user
        // name and password given by runMain.
        JSecuritySettings frame = new JSecuritySettings();
        try {
            frame.setConfigService(args[0], args[1], args[2], null);
            JTable providers = table(frame.getContentPane(), JSecurityProviderTable.class);
            System.out.println("providers: " + providers.getValueAt(0, 2) + " " + providers.getValueAt(0, 0));
        } catch (RuntimeWrappedException e) {
            System.out.println(e.getMessage());
        }
        // Swing's event thread would keep this JVM alive, so the exit ends the run for the waiting
        // test.
        System.exit(0);
    }

    /**
     * Each matching row replaces the selection, so with several matches the last one stays
     * selected; with none the selection is unchanged.
     */
    static void select(JTable endpoints, String path) {
        for (int i = 0; i < endpoints.getRowCount(); i++) {
            if (path.equals(endpoints.getValueAt(i, 1))) {
                endpoints.setRowSelectionInterval(i, i);
            }
        }
    }

    /**
     * Sends a SOAP isAlive call to /PingService and returns only the HTTP status; the extra
     * headers are passed through to request.
     */
    static int ping(WebAppServer server, String... headers) throws Exception {
        return server.request("POST", "/PingService", "text/xml", WebAppServer.soapCall("isAlive", ""), headers).status;
    }

    /**
     * "Authorization required" on /PingService, ticked in the file, is kept there, refuses an
     * anonymous caller after a start on the file, and is read and changed over the admin service.
     */
    @Test
    public void endpointAuthorizationIsKeptAndHonoured() throws Exception {
        JSecuritySettings frame = new JSecuritySettings();
        try {
            frame.setConfigFile(config.toString());
            JTable endpoints = table(frame.getContentPane(), JServiceEndpointTable.class);
            // The first check box in tree order is taken to be the "authorization required" box
            // for the selected endpoint.
            JCheckBox box = (JCheckBox) tables(frame.getContentPane(), JCheckBox.class, new ArrayList()).get(0);
            select(endpoints, "/PingService");
            // The box follows the selected row: ticked for PingService, shown unticked for
            // TypesService, and ticked again on return, so the state is kept per endpoint.
            box.doClick();
            select(endpoints, "/TypesService");
            assertFalse(box.isSelected());
            select(endpoints, "/PingService");
            assertTrue(box.isSelected());
            String binding = "<ServiceBinding authorizationRequired=\"true\" name=\"/PingService\"/>";
            // On failure the whole file is shown in the message.
            assertTrue(Files.readString(config).contains(binding), Files.readString(config));

            // The hook receives the web root before the server starts and copies the edited file
            // over its server.xml; the lambda cannot throw IOException, so it is wrapped.
            try (WebAppServer server = new WebAppServer(dir.resolve("web"), root -> {
                    try {
                        Files.copy(config, root.resolve("WEB-INF/conf/server.xml"), StandardCopyOption.REPLACE_EXISTING);
                    } catch (java.io.IOException e) {
                        throw new java.io.UncheckedIOException(e);
                    }
                })) {
                // Without credentials the now protected service answers 500.
                assertEquals(500, ping(server));
                // Basic authentication sends base64 of "user:password".
                String admin = "Basic " + Base64.getEncoder().encodeToString("admin:changeit".getBytes());
                assertEquals(200, ping(server, "Authorization", admin));

                // Switching the same window to the remote admin service reloads the table, so the
                // row must be selected again before the box reflects the server's setting.
                frame.setConfigService(server.url(""), "admin", "changeit", null);
                select(endpoints, "/PingService");
                assertTrue(box.isSelected());
                box.doClick();
                // Unticking over the admin service takes effect in the running server and in its
                // own copy of server.xml, not in the temporary config.
                assertEquals(200, ping(server));
                assertFalse(Files.readString(server.root.resolve("WEB-INF/conf/server.xml")).contains(binding));
            }
        } finally {
            frame.dispose();
            // Runs whether or not an assertion failed, so security settings changed by this test
            // are reset for the tests that follow.
            ToolsSetup.resetSecurity();
        }
    }
}
