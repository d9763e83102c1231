/*
 * Builds a message bundle in a temporary folder, then runs the Ant logging task through a build
 * file. The build file points the task at that folder as the bundle library and names one message
 * key with two parameters. The test reads the log file the task writes and looks for the task name
 * and the formatted message.
 */
package com.ibm.wps.config.logging.ant;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggerTaskTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void theMessageOfTheBundleLibraryGoesToTheLogFile() throws Exception
    {
        File library = dir.newFolder("lib");
        new File(library, "cfg").mkdir();
        // The bundle name cfg.Messages maps to cfg/Messages.properties under the library folder,
        // the way ResourceBundle names map to paths.
        Files.write(new File(library, "cfg/Messages.properties").toPath(),
            "EJPCA0001I=EJPCA0001I: Configured {0} on {1}.\n".getBytes(StandardCharsets.UTF_8));
        File log = new File(dir.getRoot(), "ConfigMessages.log");
        File build = dir.newFile("build.xml");
        Files.write(build.toPath(), ("<project default='log'>"
            + "<taskdef name='logmsg' classname='com.ibm.wps.config.logging.ant.LoggerTask'/>"
            + "<target name='log'><logmsg logFileName='" + log + "' resourceBundleName='cfg.Messages'"
            + " resourceBundleLibrary='" + library + "' task='action-setup' message='EJPCA0001I'"
            + " param1='the database' param2='node1'/></target></project>").getBytes(StandardCharsets.UTF_8));
        Project project = new Project();
        project.init();
        ProjectHelper.configureProject(project, build);
        project.executeTarget("log");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains(" action-setup"));
        // {0} and {1} are filled from param1 and param2 in order, as MessageFormat does. The two
        // leading spaces belong to the expected line layout.
        assertTrue(text, text.contains("  EJPCA0001I: Configured the database on node1."));
    }
}
