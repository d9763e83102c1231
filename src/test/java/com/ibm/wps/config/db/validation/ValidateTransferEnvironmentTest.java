/*
 * Builds a small Ant project that sets connection properties for two domains plus one source-side
 * value, then runs the validation task on them. run() writes the build file, loads it and executes
 * its one target, letting any BuildException from the task reach the caller. The test runs this
 * once with distinct URLs and once with URLs that differ only in letter case.
 */
package com.ibm.wps.config.db.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The database transfer's environment check (165_config), run from a build file before a transfer. */
public class ValidateTransferEnvironmentTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private void run(String jcrUrl) throws Exception
    {
        File build = dir.newFile();
        // The property names follow the pattern domain.property, plus source.domain.property for
        // the source side, matching the domain and property lists given to the task.
        Files.write(build.toPath(), ("<project default='t'><property name='release.DbType' value='derby'/><property name='jcr.DbType' value='derby'/>"
            + "<property name='release.DbUrl' value='jdbc:derby:wps'/><property name='jcr.DbUrl' value='" + jcrUrl + "'/>"
            + "<property name='source.release.DbUrl' value='jdbc:db2:wps'/><target name='t'>"
            + "<taskdef name='validate' classname='com.ibm.wps.config.db.validation.ValidateTransferEnvironment'/>"
            + "<validate installRoot='" + dir.getRoot() + "' domainList='release,jcr' checkDomainPropList='DbUrl'"
            + " checkSourceTargetPropList='DbUrl'/></target></project>").getBytes(StandardCharsets.UTF_8));
        Project project = new Project();
        project.init();
        ProjectHelper.configureProject(project, build);
        project.executeTarget("t");
    }

    @Test
    public void domainsSharingTheirDatabaseAreRefused() throws Exception
    {
        // Separate databases for release and jcr pass, which shows the build itself is valid
        // before the failing case runs.
        run("jdbc:derby:jcr");
        try
        {
            // WPS differs from wps only in case, yet the check still treats the two URLs as the
            // same database.
            run("jdbc:derby:WPS");
            fail("release and jcr name the same database");
        }
        catch (BuildException e)
        {
            // Only the message is compared, so a different text from the task fails the test.
            assertEquals("The transfer environment is not valid", e.getMessage());
        }
    }
}
