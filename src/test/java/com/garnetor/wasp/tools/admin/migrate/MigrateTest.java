/*
 * Tests the Migrate tool, through its main with captured output and through the object from
 * Migrate.create(). Each test builds a fresh source home with two package directories and one
 * plain file under app, plus an empty target app directory. The tests then check listing,
 * migration into jars, both option syntaxes, app-directory defaults and the refusals for a missing
 * package, target or source.
 */
package com.garnetor.wasp.tools.admin.migrate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.jar.JarFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 009.2: Migrate lists the packages of a source server home and turns package directories into
 * <target>/app/<package>.jar.
 */
public class MigrateTest {

    @TempDir
    Path dir;

    /**
     * orders has META-INF/package.xml and billing has only a classes directory, yet both count as
     * packages; readme.txt is a plain file. Returns the source home, not its app directory.
     */
    private Path source() throws Exception {
        Path app = dir.resolve("src/app");
        Files.createDirectories(app.resolve("orders/META-INF"));
        Files.writeString(app.resolve("orders/META-INF/package.xml"), "<package name='orders'/>");
        Files.createDirectories(app.resolve("billing/classes"));
        Files.writeString(app.resolve("billing/classes/B.txt"), "b");
        Files.writeString(app.resolve("readme.txt"), "not a package");
        Files.createDirectories(dir.resolve("tgt/app"));
        return dir.resolve("src");
    }

    /**
     * Same stdout capture as used elsewhere: restored in finally, decoded with the default
     * charset.
     */
    private static String run(String... args) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            Migrate.main(args);
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    public void listsAndMigratesFromTheCommandLine() throws Exception {
        Path src = source();
        // Options in the "--name=value" form.
        String listing = run("--list", "--source=" + src);
        assertTrue(listing.contains("name:orders") && listing.contains("name:billing"), listing);
        assertFalse(listing.contains("readme.txt"), listing);

        // Only the named package is migrated, so no billing.jar appears.
        String out = run("--migrate", "--package=orders", "--source=" + src, "--target=" + dir.resolve("tgt"));
        assertTrue(out.contains("package orders migrated"), out);
        try (JarFile jar = new JarFile(dir.resolve("tgt/app/orders.jar").toFile())) {
            // The jar keeps each file's path relative to the package directory.
            assertEquals("<package name='orders'/>",
                         new String(jar.getInputStream(jar.getEntry("META-INF/package.xml")).readAllBytes()));
        }
        assertFalse(Files.exists(dir.resolve("tgt/app/billing.jar")));
    }

    @Test
    public void optionValuesMayFollowAsSeparateArguments() throws Exception {
        Path src = source();
        // The same options with each value as the next argument.
        String listing = run("--list", "--source", src.toString());
        assertTrue(listing.contains("name:orders"), listing);
        String out = run("--migrate", "--package", "billing", "--source", src.toString(), "--target", dir.resolve("tgt").toString());
        assertTrue(out.contains("package billing migrated"), out);
    }

    @Test
    public void migrateAllSkipsFilesAndAppDirsDefault() throws Exception {
        Path src = source();
        // Both app-directory arguments are null, and packages are still read from app and written
        // to tgt/app. The result is sorted because its order is not fixed.
        String[] migrated = Migrate.create().migrateAll(src.toString(), null, dir.resolve("tgt").toString(), null);
        Arrays.sort(migrated);
        assertArrayEquals(new String[] {"billing", "orders"}, migrated);
        assertTrue(Files.exists(dir.resolve("tgt/app/billing.jar")));
    }

    @Test
    public void missingPackageOrTargetIsRefused() throws Exception {
        Path src = source();
        // Arguments: source home, source app directory, target home, target app directory, package
        // names.
        MigrationException e = assertThrows(MigrationException.class, () -> Migrate.create().migratePackages(
            src.toString(), "app", dir.resolve("tgt").toString(), "app", new String[] {"nope"}));
        assertTrue(e.getMessage().contains("nope") && e.getMessage().contains("doesn't exist"), e.getMessage());
        e = assertThrows(MigrationException.class, () -> Migrate.create().migratePackages(
            src.toString(), "app", dir.resolve("none").toString(), "app", new String[] {"orders"}));
        assertTrue(e.getMessage().contains("target"), e.getMessage());
        // Listing a source home that does not exist is refused as well.
        assertThrows(MigrationException.class, () -> Migrate.create().listPackages(dir.resolve("none").toString(), "app"));
    }
}
