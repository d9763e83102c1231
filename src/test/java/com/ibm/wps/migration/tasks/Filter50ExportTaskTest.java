/*
 * Tests for the Ant task that reads an XML export, keeps the elements whose search attribute
 * passes the include and exclude patterns and the secondary attribute conditions, and writes an
 * export request for them. Each test writes an input document into a temporary folder and wires
 * the task to a fresh Ant project and an empty target. Each test sets every attribute setter, even
 * the empty ones, and then calls execute. The first two tests check the written request file. The
 * third checks the failure path through the build log.
 */
package com.ibm.wps.migration.tasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Filter50ExportTaskTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void writesAnExportRequestForTheResourcesThatPassTheFilter() throws Exception
    {
        File export = dir.newFile();
        // Three web-apps, of which two have uids under com.example; each objectid appears only
        // here, so the assertions can search the output for it.
        Files.write(export.toPath(), ("<request><portal>"
            + "<web-app uid='com.example.news' objectid='1_A'/><web-app uid='com.example.mail' objectid='1_B'/>"
            + "<web-app uid='org.other.app' objectid='1_C'/></portal></request>").getBytes(StandardCharsets.UTF_8));
        File request = new File(dir.getRoot(), "request.xml");
        Project project = new Project();
        project.init();
        // The task reads this project property. The assertion at 52 shows it written as
        // export-users="false" on the request.
        project.setProperty("exportusers", "false");
        Filter50ExportTask task = new Filter50ExportTask();
        task.setProject(project);
        task.setOwningTarget(new Target());
        task.setFiletobefiltered(export.getPath());
        task.setRequestfile(request.getPath());
        task.setElement("web-app");
        task.setSearchattr("uid");
        task.setRequestattr("objectid");
        task.setInclude("");
        // With no include pattern, this wildcard removes com.example.news (1_A) and
        // com.example.mail (1_B), which leaves only org.other.app (1_C).
        task.setExclude("com.example.*");
        task.setDefault("");
        task.setSecondaryattr("");
        task.execute();

        String out = new String(Files.readAllBytes(request.toPath()), StandardCharsets.UTF_8);
        assertTrue(out, out.contains("type=\"export\"") && out.contains("export-users=\"false\""));
        // A kept resource appears under a locating portal element as an export action that carries
        // only its request attribute (objectid), not its uid.
        assertTrue(out, out.contains("<portal action=\"locate\"><web-app action=\"export\" objectid=\"1_C\"/></portal>"));
        assertFalse(out, out.contains("1_A") || out.contains("1_B"));
    }

    @Test
    public void aResourceIsExportedOnlyWhenEverySecondaryAttributeItHasMatches() throws Exception
    {
        File export = dir.newFile();
        // 1_A has active='false' and no name. 1_B has name='Mail' and active='true', so only 1_B
        // meets both conditions at 78.
        Files.write(export.toPath(), ("<request><portal>"
            + "<web-app uid='com.example.news' objectid='1_A' active='false'/>"
            + "<web-app uid='com.example.mail' objectid='1_B' name='Mail' active='true'/></portal></request>").getBytes(StandardCharsets.UTF_8));
        File request = new File(dir.getRoot(), "request.xml");
        Project project = new Project();
        project.init();
        Filter50ExportTask task = new Filter50ExportTask();
        task.setProject(project);
        task.setOwningTarget(new Target());
        task.setFiletobefiltered(export.getPath());
        task.setRequestfile(request.getPath());
        task.setElement("web-app");
        task.setSearchattr("uid");
        task.setRequestattr("objectid");
        task.setInclude("");
        task.setExclude("");
        task.setDefault("");
        // Comma-separated name=value pairs that a resource's attributes must match before it is
        // exported.
        task.setSecondaryattr("name=Mail,active=true");
        task.execute();

        String out = new String(Files.readAllBytes(request.toPath()), StandardCharsets.UTF_8);
        assertTrue(out, out.contains("objectid=\"1_B\""));
        assertFalse(out, out.contains("1_A"));
    }

    @Test
    public void aMissingExportFailsTheBuildWithTheMigrationsMessage() throws Exception
    {
        Project project = new Project();
        project.init();
        // Collects each logged message, because the BuildException alone does not show what the
        // task logged before it failed.
        final StringBuilder log = new StringBuilder();
        project.addBuildListener(new DefaultLogger()
        {
            @Override
            public void messageLogged(BuildEvent event)
            {
                log.append(event.getMessage()).append('\n');
            }
        });
        Filter50ExportTask task = new Filter50ExportTask();
        task.setProject(project);
        task.setOwningTarget(new Target());
        // This file is never created, so reading the input fails.
        task.setFiletobefiltered(new File(dir.getRoot(), "missing.xml").getPath());
        task.setRequestfile(new File(dir.getRoot(), "request.xml").getPath());
        task.setElement("web-app");
        task.setSearchattr("uid");
        task.setRequestattr("objectid");
        task.setInclude("");
        task.setExclude("");
        task.setDefault("");
        task.setSecondaryattr("");
        try
        {
            task.execute();
            // Reached only if execute returns normally, which this test treats as a failure.
            fail();
        }
        catch (BuildException expected)
        {
            // The task logs this message before the BuildException reaches the caller.
            assertTrue(log.toString(), log.toString().contains("The migration task failed."));
        }
    }
}
