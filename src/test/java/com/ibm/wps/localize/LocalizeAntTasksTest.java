/*
 * Runs the localization Ant tasks the way a build does and checks the property or files each one
 * leaves. run writes a one-target build file into the temporary folder that defines the named
 * class as task x and calls it once with the given attributes. It then configures a fresh Project,
 * executes target t and returns the project so that a test can read the properties. Tests that
 * need input files create them with write before calling run.
 */
package com.ibm.wps.localize;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarFile;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The localization install's Ant tasks (156_wps), run from a build file. */
public class LocalizeAntTasksTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * The attributes are pasted into the XML unchanged, so values use single quotes and need XML
     * escapes such as &lt;. Each call overwrites build.xml, so calls within one test run one after
     * another.
     */
    private Project run(String task, String attributes) throws Exception
    {
        File build = new File(dir.getRoot(), "build.xml");
        write(build, "<project default='t'><target name='t'><taskdef name='x' classname='com.ibm.wps.localize." + task
            + "'/><x " + attributes + "/></target></project>");
        Project project = new Project();
        // init loads Ant's built-in task definitions, taskdef among them, which the build file
        // needs before it can be configured.
        project.init();
        ProjectHelper.configureProject(project, build);
        project.executeTarget("t");
        return project;
    }

    private static void write(File f, String s) throws Exception
    {
        // Creating the parent folders lets a test write a nested path such as lib/wp.jar in one
        // call.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void pathTasksSetTheirProperty() throws Exception
    {
        assertEquals("/opt/wp", run("ParentDirAntTask", "dir='/opt/wp/config' property='p'").getProperty("p"));
        assertEquals("a/b/c", run("ReplaceSubstringAntTask", "string='a.b.c' replace='.' replaceWith='/' property='p'").getProperty("p"));
        // In the build file the path reads C:\wp\bin. The task doubles each backslash, so the
        // property holds C:\\wp\\bin.
        assertEquals("C:\\\\wp\\\\bin", run("DoubleCharacterAntTask", "path='C:\\wp\\bin' char='\\' property='p'").getProperty("p"));
    }

    @Test
    public void findTasksListTheMatchingFilesAndFolders() throws Exception
    {
        write(new File(dir.getRoot(), "lib/wp.jar"), "");
        write(new File(dir.getRoot(), "lib/readme.txt"), "");
        new File(dir.getRoot(), "a/nls").mkdirs();
        new File(dir.getRoot(), "b/x").mkdirs();
        // Only wp.jar matches .*\.jar, so the property is that single full path with no separator;
        // readme.txt is left out.
        assertEquals(new File(dir.getRoot(), "lib/wp.jar").getPath(),
            run("FindFilesMatchingAntTask", "baseDir='" + dir.getRoot() + "/lib' pattern='.*\\.jar' separator=';' property='p'").getProperty("p"));
        // The result is relative to baseDir: a/nls contains "nls" and b/x does not.
        assertEquals("a/nls", run("FindDirectoryNamesContainingAntTask", "baseDir='" + dir.getRoot() + "' search='nls' separator=';' property='p'")
            .getProperty("p"));
    }

    @Test
    public void parseDBExportLineTaskTakesAFieldOfALine() throws Exception
    {
        File f = new File(dir.getRoot(), "export.txt");
        write(f, "header\n<id>12</id><id>8345748</id>\n");
        // lineCount 2 selects the second line, and fieldCount 2 selects the second value between
        // the delimiters: 12 is the first, 8345748 the second. The escaped delimiters reach the
        // task as <id> and </id>.
        assertEquals("8345748", run("ParseDBExportLineAntTask", "filepath='" + f + "' beginDelim='&lt;id&gt;' endDelim='&lt;/id&gt;'"
            + " lineCount='2' fieldCount='2' property='p'").getProperty("p"));
    }

    @Test
    public void encodingTasksEncodeTheirValue() throws Exception
    {
        assertEquals("V7", run("CreateObjectIdEncodingAntTask", "gupid='FF' property='p'").getProperty("p"));
        assertEquals("c2VjcmV0", run("VaultPwdAntTask", "pwd='secret' property='p'").getProperty("p"));
    }

    @Test
    public void backupJarTasksRepackAndUnpackAFolder() throws Exception
    {
        write(new File(dir.getRoot(), "src/rel/config/wp.properties"), "a=b");
        File jar = new File(dir.getRoot(), "backup.jar");
        run("RepackBackupJarAntTask", "sourceDir='" + dir.getRoot() + "/src' targetFile='" + jar + "'");
        try (JarFile j = new JarFile(jar))
        {
            // The jar entry has no leading rel folder, and its size of 3 bytes is the content
            // "a=b". Unpacking puts the file back under rel.
            assertEquals(3, j.getEntry("config/wp.properties").getSize());
        }
        File out = dir.newFolder("out");
        run("UnpackBackupJarAntTask", "sourceFile='" + jar + "' targetDir='" + out + "'");
        assertEquals("a=b", new String(Files.readAllBytes(new File(out, "rel/config/wp.properties").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void unpackTaskEncodesOnlyThePathBelowTheTargetFolder() throws Exception
    {
        write(new File(dir.getRoot(), "src/rel/wp.properties"), "a=b");
        File jar = new File(dir.getRoot(), "backup.jar");
        run("RepackBackupJarAntTask", "sourceDir='" + dir.getRoot() + "/src' targetFile='" + jar + "'");
        // The target folder's own name contains '#', yet the file still lands at
        // out#1/rel/wp.properties.
        File out = dir.newFolder("out#1");
        run("UnpackBackupJarAntTask", "sourceFile='" + jar + "' targetDir='" + out + "' needEncode='#'");
        assertEquals("a=b", new String(Files.readAllBytes(new File(out, "rel/wp.properties").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void separateDriveTaskSplitsTheDriveOffAWindowsPath() throws Exception
    {
        File build = new File(dir.getRoot(), "build.xml");
        // The build file is written by hand because this task sets two properties, and os.name has
        // to be changed around the execution only.
        write(build, "<project default='t'><target name='t'><taskdef name='x' classname='com.ibm.wps.localize.SeparateDriveFromPathAntTask'/>"
            + "<x path='c:\\jdk\\jre' driveProperty='d' pathWithoutDriveProperty='p'/></target></project>");
        Project project = new Project();
        project.init();
        ProjectHelper.configureProject(project, build);
        // the task works on Windows only
        String os = System.getProperty("os.name");
        // os.name is shared by the whole JVM, so the finally block puts the real value back for
        // later tests.
        System.setProperty("os.name", "Windows 10");
        try
        {
            project.executeTarget("t");
        }
        finally
        {
            System.setProperty("os.name", os);
        }
        // The lowercase drive letter comes back as upper case, and the rest of the path keeps its
        // leading backslash.
        assertEquals("C", project.getProperty("d"));
        assertEquals("\\jdk\\jre", project.getProperty("p"));
    }
}
