/*
 * Tests for the Ant task that removes container elements below a start path according to include
 * and exclude attribute patterns. The task sets a project property when it changes anything. A
 * shared helper runs the task on one fixed document and returns the output together with the
 * property's value, so each test checks both what was kept and whether the property was set.
 */
package com.ibm.wps.migration.tasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlFilterTaskTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * A null include or exclude means its setter is not called at all, which is different from
     * setting an empty pattern.
     */
    private String filter(String include, String exclude) throws Exception
    {
        File in = dir.newFile();
        // Three web-app containers below request/portal: an exact uid to exclude, one to keep, and
        // one outside com.example.
        Files.write(in.toPath(), ("<request><portal>"
            + "<web-app uid='com.example.news.webmod'/><web-app uid='com.example.mail'/><web-app uid='org.other.app'/>"
            + "</portal></request>").getBytes(StandardCharsets.UTF_8));
        File out = new File(dir.getRoot(), in.getName() + ".out");
        Project project = new Project();
        project.init();
        XmlFilterTask task = new XmlFilterTask();
        task.setProject(project);
        task.setOwningTarget(new Target());
        task.setIn(in.getPath());
        task.setOut(out.getPath());
        task.setStartpath("request/portal");
        task.setContainer("web-app");
        task.setPropertytoset("filtered");
        if (include != null)
            task.setInclude(include);
        if (exclude != null)
            task.setExclude(exclude);
        task.execute();
        // The property's value, or the text null when the task left it unset, is appended after
        // the output so that endsWith can check it.
        return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8) + " filtered=" + project.getProperty("filtered");
    }

    @Test
    public void anExportLosesTheExcludedContainersThatNoIncludeKeeps() throws Exception
    {
        // The exclude wildcard matches both com.example uids. The exact include saves
        // com.example.mail, so only com.example.news.webmod is removed.
        String out = filter("uid=com.example.mail", "uid=com.example.*");
        assertFalse(out, out.contains("com.example.news.webmod"));
        assertTrue(out, out.contains("com.example.mail") && out.contains("org.other.app"));
        // The property reads true because a container was removed.
        assertTrue(out, out.endsWith("filtered=true"));

        // This exclude matches no uid, so the document keeps every container and the property
        // stays unset.
        String unchanged = filter(null, "uid=com.example.none");
        assertTrue(unchanged, unchanged.contains("com.example.news.webmod") && unchanged.endsWith("filtered=null"));
    }

    @Test
    public void anIncludeThatMatchesOnlyThroughAWildcardLeavesTheExcludeToDecide() throws Exception
    {
        // com.example.news.webmod matches the include only through the com.example.* wildcard. The
        // exact exclude for that uid still removes it, while com.example.mail, which no exclude
        // matches, stays.
        String out = filter("uid=org.none,com.example.*", "uid=com.example.news.webmod");
        assertFalse(out, out.contains("com.example.news.webmod"));
        assertTrue(out, out.contains("com.example.mail") && out.contains("org.other.app"));
    }
}
