/*
 * Runs the custom Ant tasks end to end: each test writes a build file that declares them, executes
 * its target t in a fresh Project, and checks the files, properties and captured log. run feeds
 * the given text to System.in for the prompting tasks and restores the real stream afterwards. The
 * tests cover normal runs of the tasks, prompt answers and end of input, paging of displayed text,
 * and the error messages of failing tasks.
 */
package com.garnetor.build.ant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Provider;
import java.security.Security;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.BuildListener;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the tasks in Ant, from a build file declaring them with taskdef. */
class AntTasksTest {

    /**
     * Placed before the targets in every build file, so any target can use these short names.
     */
    private static final String TASKDEFS =
          "<taskdef name='ebcdic' classname='com.garnetor.build.ant.ConvertToEBCDICTask'/>"
        + "<taskdef name='display' classname='com.garnetor.build.ant.DisplayTask'/>"
        + "<taskdef name='foreach' classname='com.garnetor.build.ant.ForEachTask'/>"
        + "<taskdef name='param' classname='com.garnetor.build.ant.InteractiveParam'/>"
        + "<taskdef name='choice' classname='com.garnetor.build.ant.InteractiveChoice'/>"
        + "<taskdef name='securitycheck' classname='com.garnetor.build.ant.SecurityRequirementsChecker'/>"
        + "<taskdef name='hostname' classname='com.garnetor.build.ant.SetHostnameTask'/>"
        + "<taskdef name='setproperty' classname='com.garnetor.build.ant.SetPropertyTask'/>"
        + "<taskdef name='softantcall' classname='com.ixretia.wasp.ant.SoftAntCall'/>";

    /**
     * JUnit gives each test a fresh folder, used as the build's base directory so relative file
     * attributes resolve inside it.
     */
    @TempDir
    File dir;

    /**
     * Collects messages from every run within one test; JUnit makes a new instance per test, so it
     * starts empty each time.
     */
    private final StringBuilder log = new StringBuilder();

    /** Runs target t of a build whose targets are given, with the given standard input. */
    private Project run(String targets, String input) throws Exception {
        File buildFile = new File(dir, "build.xml");
        Files.write(buildFile.toPath(), ("<project basedir='.' default='t'>" + TASKDEFS + targets
            + "</project>").getBytes(StandardCharsets.UTF_8));
        Project project = new Project();
        project.addBuildListener(new BuildListener() {
            public void messageLogged(BuildEvent e) {
                // Ant priorities grow less urgent as the number rises (error 0, warning 1, info
                // 2), so this keeps info and above and drops verbose and debug output.
                if (e.getPriority() <= Project.MSG_INFO) {
                    log.append(e.getMessage()).append('\n');
                }
            }
            public void buildStarted(BuildEvent e) { }
            public void buildFinished(BuildEvent e) { }
            public void targetStarted(BuildEvent e) { }
            public void targetFinished(BuildEvent e) { }
            public void taskStarted(BuildEvent e) { }
            public void taskFinished(BuildEvent e) { }
        });
        // init sets up Ant's built-in tasks such as echo and copy before the build file is parsed.
        project.init();
        project.setBaseDir(dir);
        project.setUserProperty("ant.file", buildFile.getAbsolutePath());
        ProjectHelper.configureProject(project, buildFile);
        // The given input replaces System.in for the run; finally restores it even when the build
        // throws, so later tests do not read the fake stream.
        InputStream stdin = System.in;
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        try {
            project.executeTarget("t");
        } finally {
            System.setIn(stdin);
        }
        return project;
    }

    @Test
    void buildRunsEachTask() throws Exception {
        Files.write(new File(dir, "a.txt").toPath(), "Hello, EBCDIC\n".getBytes(StandardCharsets.US_ASCII));
        Files.write(new File(dir, "b.txt").toPath(), "b\n".getBytes(StandardCharsets.US_ASCII));
        Project p = run("<target name='t'>"
            + "<ebcdic file='a.txt'/>"
            + "<copy file='a.txt' tofile='a.back' encoding='Cp500' outputencoding='US-ASCII'/>"
            + "<fileset id='texts' dir='.' includes='*.txt'/>"
            + "<foreach filesetRef='texts' property='f'><echo file='each' append='true' message='${f};'/></foreach>"
            + "<param message='Name?' property='name'/>"
            + "<hostname name='host' value='fallback'/>"
            + "<property name='colour' value='old'/><setproperty name='colour' value='new'/>"
            + "<securitycheck errorMessage='no JCE'/>"
            + "<softantcall target='called'/><softantcall target='missing'/>"
            + "</target><target name='called'><echo message='called ran'/></target>", "Ann\n");

        // Reading a.txt as Cp500 gives back the original text, so the task re-encoded the file in
        // place to that EBCDIC code page.
        assertEquals("Hello, EBCDIC\n", new String(Files.readAllBytes(new File(dir, "a.txt").toPath()), "Cp500"));
        // The copy decodes Cp500 and writes US-ASCII, checking the conversion back.
        assertEquals("Hello, EBCDIC\n", new String(Files.readAllBytes(new File(dir, "a.back").toPath()), "US-ASCII"));
        String each = new String(Files.readAllBytes(new File(dir, "each").toPath()), StandardCharsets.UTF_8);
        // foreach ran echo once per file of the fileset, a.txt before b.txt, with f set to each
        // file's absolute path.
        assertEquals(new File(dir, "a.txt").getAbsolutePath() + ";" + new File(dir, "b.txt").getAbsolutePath() + ";", each);
        // param took the first input line "Ann\n" without its line end.
        assertEquals("Ann", p.getProperty("name"));
        assertEquals(InetAddress.getLocalHost().getHostName(), p.getProperty("host"));
        // Unlike property, which leaves an existing value alone, setproperty replaced old with
        // new.
        assertEquals("new", p.getProperty("colour"));
        // softantcall ran the existing target; the call naming a missing target did not fail the
        // build, since run returned.
        assertTrue(log.indexOf("called ran") >= 0, log.toString());
    }

    @Test
    void promptsRepeatUntilATokenAndEndAtEndOfInput() throws Exception {
        String target = "<target name='t'><choice message='Go' tokens='yes,no,maybe' default='yes' property='go'/></target>";
        // "nope" is not one of the tokens, so the prompt repeats and "no" is taken.
        assertEquals("no", run(target, "nope\nno\n").getProperty("go"));
        // The prompt shows the default in brackets and the other tokens joined by a comma and a
        // final "or"; it appears twice, once per line read.
        assertTrue(log.indexOf("Go ([yes], no or maybe):\nGo ([yes], no or maybe):\n") >= 0, log.toString());
        // An empty line gives the default, and so does end of input.
        assertEquals("yes", run(target, "\n").getProperty("go"));
        assertEquals("yes", run(target, "").getProperty("go"));
        // With no default, end of input leaves the property unset, as it does for param.
        assertNull(run("<target name='t'><choice message='Go' tokens='yes,no' property='go'/></target>", "").getProperty("go"));
        assertNull(run("<target name='t'><param message='Name?' property='name'/></target>", "").getProperty("name"));
    }

    @Test
    void displayPausesAfterEachPage() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 46; i++) {
            text.append("line ").append(i).append('\n');
        }
        Files.write(new File(dir, "long.txt").toPath(), text.toString().getBytes(StandardCharsets.US_ASCII));
        run("<target name='t'><display file='" + new File(dir, "long.txt") + "'/></target>", "");
        String pause = "-- press Enter to continue --\n";
        assertTrue(log.indexOf("line 23\n" + pause + "line 24\n") >= 0, log.toString());
        assertTrue(log.indexOf("line 45\n" + pause + "line 46\n") >= 0, log.toString());
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts the pause
        // strings: exactly two for 46 lines.
        assertEquals(2, log.toString().split(pause, -1).length - 1);
    }

    @Test
    void conversionErrorsFailTheBuild() throws Exception {
        // An ebcdic with neither a file nor a fileset is refused, as are a missing file and a
        // directory given as file.
        BuildException e = assertThrows(BuildException.class, () -> run("<target name='t'><ebcdic/></target>", ""));
        assertTrue(e.getMessage().startsWith("Specify at least one source"));
        e = assertThrows(BuildException.class, () -> run("<target name='t'><ebcdic file='none.txt'/></target>", ""));
        assertTrue(e.getMessage().startsWith("Could not find file"));
        e = assertThrows(BuildException.class, () -> run("<target name='t'><ebcdic file='.'/></target>", ""));
        assertTrue(e.getMessage().startsWith("Use a fileset"));
    }

    @Test
    void missingAlgorithmFailsTheBuild() throws Exception {
        // SunJCE is removed so securitycheck cannot find its cipher; the saved position is
        // one-based, as insertProviderAt expects, so list index 4 becomes position 5.
        Provider jce = Security.getProvider("SunJCE");
        int position = java.util.Arrays.asList(Security.getProviders()).indexOf(jce) + 1;
        Security.removeProvider("SunJCE");
        try {
            BuildException e = assertThrows(BuildException.class,
                () -> run("<target name='t'><securitycheck errorMessage='Install the JCE.'/></target>", ""));
            // The message names the missing transformation and ends with the errorMessage
            // attribute.
            assertTrue(e.getMessage().contains("DESede/ECB/PKCS5Padding"), e.getMessage());
            assertTrue(e.getMessage().endsWith("Install the JCE."), e.getMessage());
        } finally {
            Security.insertProviderAt(jce, position);
        }
    }

    @Test
    void forEachNeedsAPropertyAndNestedTasks() throws Exception {
        String fileset = "<fileset id='all' dir='.'/>";
        BuildException e = assertThrows(BuildException.class,
            () -> run("<target name='t'>" + fileset + "<foreach filesetRef='all'><echo/></foreach></target>", ""));
        // foreach without property fails with this exact message, and with a property but no
        // nested tasks with the next one.
        assertEquals("property name not set up", e.getMessage());
        e = assertThrows(BuildException.class,
            () -> run("<target name='t'>" + fileset + "<foreach filesetRef='all' property='f'/></target>", ""));
        assertEquals("no nested tasks specified", e.getMessage());
    }
}
