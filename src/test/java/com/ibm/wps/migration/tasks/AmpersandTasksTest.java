/*
 * Runs the migration's ampersand tasks on XML in a temporary file and returns the file's content
 * after the task has run. This is how the tests see the change, since the task has only an
 * inputfile attribute and the result must be in that file. run writes the input and a one-target
 * build file, then configures and executes it.
 */
package com.ibm.wps.migration.tasks;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The migration's ampersand tasks (177_migration) on an exported XML file, run from a build file. */
public class AmpersandTasksTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private String run(String task, String xml) throws Exception
    {
        // newFile with no name gives a fresh unique file, so the input and the build file never
        // collide.
        File in = dir.newFile();
        Files.write(in.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        File build = dir.newFile();
        Files.write(build.toPath(), ("<project default='t'><target name='t'><taskdef name='x' classname='com.ibm.wps.migration.tasks."
            + task + "'/><x inputfile='" + in + "'/></target></project>").getBytes(StandardCharsets.UTF_8));
        Project project = new Project();
        project.init();
        ProjectHelper.configureProject(project, build);
        project.executeTarget("t");
        return new String(Files.readAllBytes(in.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void replaceAmpersandsEscapesBareAmpersandsOnly() throws Exception
    {
        // Only the bare & in R&D becomes &amp;. The sequences &lt;, &#38; and &amp;amp; already
        // start a reference and stay as they were.
        assertEquals("<a t='R&amp;D &lt; &#38; &amp;amp;'/>", run("ReplaceAmpersands", "<a t='R&D &lt; &#38; &amp;amp;'/>"));
    }

    @Test
    public void reduceAmpersandsUndoesDoubleEscaping() throws Exception
    {
        // The double-escaped &amp;amp; drops one level to &amp;.
        assertEquals("<a t='R&amp;D'/>", run("ReduceAmpersands", "<a t='R&amp;amp;D'/>"));
    }
}
