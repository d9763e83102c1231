/*
 * Resolves a PznLoad command line into PublishSettings and checks the values derived from it.
 * These are the task's target path, the servlet URL, the repository, the import files and the
 * delete mode of a request built for a task id. It also checks that a command line without
 * --targetWorkspace ends in UsageException. The import files are created in a temporary folder so
 * that the paths name files that exist.
 */
package com.ibm.websphere.personalization.publish.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.websphere.personalization.publish.task.DeleteMode;
import com.ibm.websphere.personalization.publish.task.IPublishTaskInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** PznLoad's command line read into the publish settings of the load task. */
public class ArgumentParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void commandLineGivesThePublishSettings() throws Exception {
        String a = folder.newFile("a.xml").getPath();
        String b = folder.newFile("b.xml").getPath();
        PublishSettings settings = new ArgumentParser(new String[] { "--username", "bob", "--password", "pw",
                "--targetWorkspace", "ws", "--targetPath", "rules/spots", "--serverUrl", "http://localhost:1/wps/pznpublish",
                "--deleteAll", a, b }).resolveSettings();

        IPublishTaskInfo task = settings.getPublishTaskInfo();
        // The target path given as rules/spots comes back with a leading slash.
        assertEquals("/rules/spots", task.getPublishTargetPath());
        assertEquals("http://localhost:1/wps/pznpublish", settings.getTargetPublishServletUrl().toString());
        // No repository is given on the command line, and the settings report icmjcr/Repository.
        assertEquals("icmjcr/Repository", settings.getTargetRepository());
        assertEquals(2, settings.getImportFiles().length);
        // --deleteAll shows up in the request info built for task t1 at the current time as
        // DELETE_ALL.
        assertEquals(DeleteMode.DELETE_ALL, settings.getPublishRequestInfo("t1", java.util.Calendar.getInstance()).getDeleteMode());
    }

    @Test
    public void theTargetWorkspaceIsRequired() {
        try {
            new ArgumentParser(new String[] { "--username", "bob", "--password", "pw", "a.xml" }).resolveSettings();
            fail("no target workspace");
        } catch (UsageException expected) {
        }
    }
}
