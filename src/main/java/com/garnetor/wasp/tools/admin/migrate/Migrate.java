package com.garnetor.wasp.tools.admin.migrate;

import com.ixretia.wasp.admin.old.PackageConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarOutputStream;

import org.ixretia.getopt.Getopt;
import org.ixretia.getopt.LongOpt;
import org.ixretia.wasp.Version;
import org.ixretia.wasp.admin.PackageException;

/**
 * Main class of migration tool. Allows to make listing of deployed packages and migration of
 * packages from one Ixretia Server to another.
 *
 */
public class Migrate {

	
    /**
     * Name of this migration tool.
     */	
    private static final String TOOLNAME = "MigrationTool";

    /**
     * Default name of application directory in Ixretia Server home.
     */    
    private static final String APPDIR = "app";

    /**
     * create() hands out this one instance on every call.
     */
    private static Migrate instance = null;

    /**
     * Structure to hold input arguments.
     */
    static class InputArgsHolder {
        /**
         * The option codes for --src-appdir and --tgt-appdir take an optional argument, so the app
         * directories can become null. The path-building methods then fall back to APPDIR.
         */
        boolean doListing = false;
        boolean doMigration = false;
        String sourceDir;
        String targetDir;
        String sourceAppDir = APPDIR;
        String targetAppDir = APPDIR;

        List packages = new ArrayList();
        boolean migrateAll = false;
    }

    /**
     * Factory method of this tool.
     * @return instance of migration tool
     */
    public static Migrate create() {
        if (instance == null) {
            instance = new Migrate();
        }
        return instance;
    }

    /**
     * Default private constructor.
     */
    private Migrate() {
    }

    /**
     * Print help and exit.
     */
    private void helpAndExit() {
        help();
        // Exit status 1 marks a usage error. main also uses 1 for bad options.
        System.exit(1);
    }

    /**
     * Print help.
     */
    private void help() {
        System.out.println("Command line tool for WASP 3.0 migration");
        System.out.println("");
        System.out.println("Package migration");
        System.out.println("");
        System.out.println("--migrate [[--package pack_name]+ | --all] --source sourceDir [--src-appdir]");
        System.out.println("           [--target targetDir [--tgt-appdir]]");
        System.out.println("");
        System.out.println("--migrate       - do migration");
        System.out.println("--package       - package to be migrated");
        System.out.println("--all           - migrate all packages");
        System.out.println("--source        - source Ixretia Server directory");
        System.out.println("--src-appdir - source Ixretia Server application directory[default is \"" + APPDIR + "\"]");
        System.out.println("--target        - target Ixretia Server directory");
        System.out.println("--tgt-appdir    - target Ixretia Server application directory[default is \"" + APPDIR + "\"]");

        System.out.println("");
        System.out.println("Package listing");
        System.out.println("");
        System.out.println("--list --source sourceDir [--src-appdir app_dir]");
        System.out.println("");
        System.out.println("--list       - listing");
        System.out.println("--source     - source Ixretia Server directory");
        System.out.println("--src-appdir - source Ixretia Server application directory[default is \"" + APPDIR + "\"]");
        System.out.println("");
        System.out.println("examples:");
        System.out.println("");
        System.out.println(TOOLNAME + " --migrate --all --source c:\\wasp3.0 --target c:\\wasp4.0");
        System.out.println("");
        System.out.println(TOOLNAME + " --list --source c:\\wasp3.0 --src-appdir applications");
    }

    /**
     * Creates string with short options.
     * @return string with short options
     */    
    private String createShortOpts() {
        StringBuffer ret = new StringBuffer();
        // With the leading '-', stray non-option arguments reach main as code 1, which is reported
        // as "Arguments are not in order".
        ret.append("-:");
        ret.append('h');
        return ret.toString();
    }

    /**
     * Creates array of Strings containing option description.
     * @return array of strings with option description
     */
    private LongOpt[] createLongOpts() {
        // Optional arguments let getOptarg return null for these options. Codes 10
        // and 11 have no single-letter form.
        LongOpt[] longopts = {
            new LongOpt("help", LongOpt.NO_ARGUMENT, null, 'h'),
            new LongOpt("version", LongOpt.NO_ARGUMENT, null, 'v'),
            new LongOpt("migrate", LongOpt.NO_ARGUMENT , null, 'm'),
            new LongOpt("package", LongOpt.REQUIRED_ARGUMENT, null, 'p'),
            new LongOpt("source", LongOpt.REQUIRED_ARGUMENT, null, 's'),
            new LongOpt("target", LongOpt.REQUIRED_ARGUMENT, null, 't'),
            new LongOpt("all", LongOpt.NO_ARGUMENT, null, 'a'),
            new LongOpt("list", LongOpt.NO_ARGUMENT, null, 'l'),
            new LongOpt("src-appdir", LongOpt.OPTIONAL_ARGUMENT, null, 10),
            new LongOpt("tgt-appdir", LongOpt.OPTIONAL_ARGUMENT, null, 11)
        };
        return longopts;
    }

    /**
     * List packages deployed in Ixretia Server home installation directory.
     * @param sourceDir location of installation directory of source Ixretia Server
     * @param appDir application directory
     * @return array of package file names
     * @throws MigrationException
     */
    public String[] listPackages(String sourceDir, String appDir) throws MigrationException {
        String srcDir = new StringBuffer().append(sourceDir).append(File.separator).append(appDir == null ? APPDIR : appDir).toString();
        if (!(new File(srcDir).exists())) {
            throw new MigrationException("Source directory doesn\'t exist:" + srcDir);
        }

        File children[] = getDeployedPackages(sourceDir, appDir);

        List retArr = new ArrayList();

        System.out.println("Package listing");
        System.out.println("---------------------------");

        if ( children != null ) {
            for ( int i = 0; i < children.length; i++ ) {
                // Only directories count as packages. Plain files in the application directory are
                // not listed.
                if ( children[i].isDirectory() ) {
                    System.out.println("  name:" + children[i].getName());
                    retArr.add(children[i].getName());
                }
            }
        }

        return (String[])retArr.toArray(new String[retArr.size()]);
    }

    /**
     * Returns packages deployed in Ixretia Server home installation directory.
     * @param sourceDir location of installation directory of source Ixretia Server
     * @param srcAppDir application directory
     * @return array of java.io.File
     * @throws MigrationException
     */
    private File[] getDeployedPackages(String sourceDir, String srcAppDir) throws MigrationException {
        String srcDir = sourceDir;
        if (srcDir == null) {
            throw new MigrationException("Source Ixretia Server directory is not set.");
        }

        if (srcAppDir == null) {
            srcDir = new StringBuffer().append(srcDir).append(File.separator).append(APPDIR).toString();
        } else {
            srcDir = new StringBuffer().append(srcDir).append(File.separator).append(srcAppDir).toString();
        }

        File sourceFile = new File(srcDir);
        if (!sourceFile.exists()) {
            throw new MigrationException("Source Ixretia Server application directory doesn\'t exist:" + sourceFile.getAbsolutePath());
        }

        // listFiles returns null when the path is not a readable directory. listPackages treats
        // that as no packages.
        File children[] = sourceFile.listFiles();
        return children;
    }

    /**
     * Returns names of packages deployed in Ixretia Server home installation directory.
     * @param sourceDir location of installation directory of source Ixretia Server
     * @param srcAppDir application directory
     * @return array of package names, packages are just directories of application not files
     * @throws MigrationException
     */
    private String[] getDeployedPackagesNames(String sourceDir, String srcAppDir) throws MigrationException {
        String srcDir = sourceDir;
        if (srcDir == null) {
            throw new MigrationException("Source Ixretia server directory is not set.");
        }

        if (srcAppDir == null) {
            srcDir = new StringBuffer().append(srcDir).append(File.separator).append(APPDIR).toString();
        } else {
            srcDir = new StringBuffer().append(srcDir).append(File.separator).append(srcAppDir).toString();
        }

        File sourceFile = new File(srcDir);
        // These names include plain files. migratePackages skips entries that are not directories
        // and leaves them out of its result.
        return sourceFile.list();
    }


    /**
     * Migrates all packages from source directory to target directory.
     * @param sourceDir location of installation directory of first Ixretia Server
     * @param srcappDir application directory of first Ixretia Server
     * @param targetDir location of installation directory of second Ixretia Server
     * @param tgtappDir application directory of second Ixretia Server
     * @return array of package file names (packages migrated)
     * @throws MigrationException
     */
    public String[] migrateAll(String sourceDir, String srcappDir, String targetDir, String tgtappDir) throws MigrationException {

        String [] packageNames = getDeployedPackagesNames(sourceDir, srcappDir);
        return migratePackages(sourceDir, srcappDir, targetDir, tgtappDir, packageNames);
    }

    /**
     * Migrates packages from source directory to target directory.
     * @param sourceDir location of installation directory of first Ixretia Server
     * @param srcappDir application directory of first Ixretia Server
     * @param targetDir location of installation directory of second Ixretia Server
     * @param tgtappDir application directory of second Ixretia Server
     * @param packages array of package file names to be migrated
     * @return array of package file names (packages migrated)
     * @throws MigrationException
     */
    public String[] migratePackages(String sourceDir, String srcappDir, String targetDir, String tgtappDir, String [] packages) throws MigrationException {
        new PackageConverter();
        String tDir = targetDir;
        List migrated = new ArrayList();

        if (tDir == null) {
            // Without --target, the wasp.location system property names the target server.
            tDir = System.getProperty("wasp.location", null);
        }

        if (tDir == null) {
            throw new MigrationException("Unable to state target Ixretia Server directory");
        }

        if (tgtappDir == null) {
            tDir = new StringBuffer().append(tDir).append(File.separator).append(APPDIR).toString();
        } else {
            tDir = new StringBuffer().append(tDir).append(File.separator).append(tgtappDir).toString();
        }

        // The target is checked before the source. If either is missing, nothing is converted.
        if (!(new File(tDir)).exists()) {
            throw new MigrationException("Supplied target Ixretia Server application directory doesn\'t exist:" + tDir);
        }

        String srcDir = sourceDir;
        if (srcDir == null) {
            throw new MigrationException("Unable to state source Ixretia Server directory");
        }

        if (srcappDir == null) {
            srcDir = new StringBuffer().append(srcDir).append(File.separator).append(APPDIR).toString();
        } else {
            srcDir = new StringBuffer().append(srcDir).append(File.separator).append(srcappDir).toString();
        }

        if (!(new File(srcDir)).exists()) {
            throw new MigrationException("Supplied source Ixretia Server application directory doesn\'t exist:" + srcDir);
        }

        // The first failing package throws. Jars already written for earlier packages stay in
        // place.
        for ( int i = 0; i < packages.length; i++ ) {
            File sourceFile = new File(srcDir, packages[i]);
            // A requested name that does not exist aborts the run. An existing non-directory is
            // skipped without a message.
            if ( !sourceFile.exists() ) {
                throw new MigrationException("Exception while migrating package " + packages[i] + ".Package doesn\'t exist.");
            }

            if ( sourceFile.isDirectory() ) {
                try {
                    // Each package directory becomes <name>.jar in the target application
                    // directory. An existing file of that name is overwritten.
                    File targetFile = new File(tDir, packages[i] + ".jar");

                    JarOutputStream jos = new JarOutputStream(new FileOutputStream(targetFile));
                    try {
                        PackageConverter.convertPackageFromDirectory(sourceFile, jos);
                    } finally {
                        jos.close();
                    }
                    migrated.add(packages[i]);
                    System.out.println("package " + packages[i] + " migrated");
                } catch (PackageException e) {
                    // When no inner exception is present, only the outer message is reported.
                    Throwable ex = e.getException();

                    throw new MigrationException("Exception while migrating package " + packages[i] + ":" + e.getMessage() +
                        (ex==null?"":":" + ex.getMessage()));
                } catch (Exception e) {
                    throw new MigrationException("Exception while migrating package " + packages[i] + ":" + e.getMessage());
                }
            }
        }
        return (String[])migrated.toArray(new String[migrated.size()]);
    }

    /**
     * Prints version over stdout.
     */
    private void printVersion() {
        System.out.println("");
        System.out.println(Version.getVersionDescription());
        System.out.println(Version.getCopyright());
    }


    /**
     * Processes packages listing and migration.
     * @param iah list of input arguments
     * @throws MigrationException
     */
    private void doItAll(InputArgsHolder iah) throws MigrationException {
        // If both actions are given, migration runs before listing.
        if ( !iah.doMigration && !iah.doListing ) {
            throw new MigrationException("No action specified");
        }

        if ( iah.doMigration ) {
            if ( iah.migrateAll ) {
                migrateAll(iah.sourceDir, iah.sourceAppDir, iah.targetDir, iah.targetAppDir);
            } else {
                migratePackages(iah.sourceDir, iah.sourceAppDir, iah.targetDir, iah.targetAppDir,
                                (String[])iah.packages.toArray(new String[iah.packages.size()]));
            }
        }

        if ( iah.doListing ) {
            listPackages(iah.sourceDir, iah.sourceAppDir);
        }

        System.out.println("");
        System.out.println("Done.");
    }

    /**
     * Main method of tool.
     * @param args input arguments
     */
    public static void main(String[] args) {
        try {
            Migrate tool = create();
            // Running with no arguments prints help and exits with status 1.
            if (args == null || args.length == 0) {
                tool.helpAndExit();
            }

            Getopt g = new Getopt(TOOLNAME, args, tool.createShortOpts(), tool.createLongOpts());
            args = g.includeArgFiles();
            InputArgsHolder iah = new InputArgsHolder();

            int c;
            while ((c = g.getopt()) != -1) {
                switch (c) {
                    case 'h':
                        tool.help();
                        // Help and version end the run at once. Options after them are not read
                        // and no action is taken.
                        return;
                    case 'v':
                        tool.printVersion();
                        return;
                    case 'm':
                        iah.doMigration = true;
                        break;
                    case 'l':
                        iah.doListing = true;
                        break;
                    case 'a':
                        iah.migrateAll = true;
                        break;
                    case 's':
                        iah.sourceDir = g.getOptarg();
                        break;
                    case 't':
                        iah.targetDir = g.getOptarg();
                        break;
                    case 'p':
                        iah.packages.add(g.getOptarg());
                        break;
                    case 10: // --src-appdir
                        iah.sourceAppDir = g.getOptarg();
                        break;
                    case 11: // --tgt-appdir
                        iah.targetAppDir = g.getOptarg();
                        break;

                    // 63 is '?', which getopt returns for an option it does not recognise.
                    case 63:
                        System.exit(1);
                    case 1:
                        System.err.println("Arguments are not in order.\n");
                        System.exit(1);
                    // Any other code ends the run silently without an action.
                    default:
                        return;
                }
            }
            tool.doItAll(iah);

        } catch (MigrationException e) {
            System.err.println("");
            System.err.println("Exception:" + e.getMessage());
            // Migration failures exit with -1, unlike the status 1 used for usage errors.
            System.exit(-1);
        }
    }
}
