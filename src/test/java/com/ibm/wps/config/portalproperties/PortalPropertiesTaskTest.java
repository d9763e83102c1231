/*
 * Runs the portal properties task from a build file with one write block of two settings. It
 * checks both the list file the task produces and what the target action-update-portal-properties
 * saw when it ran. That target only loads the list file into the property seen, so seen shows
 * whether the file was complete by then.
 */
package com.ibm.wps.config.portalproperties;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PortalPropertiesTaskTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void theWrittenPropertiesGoToTheListFileBeforeTheUpdateTargetRuns() throws Exception
    {
        File list = new File(dir.getRoot(), "portal.properties.list");
        File build = dir.newFile("build.xml");
        // The list file is given only through the portal.property.list property. The write target
        // never depends on the update target, so seen is set only if the task itself runs that
        // target.
        Files.write(build.toPath(), ("<project default='write'>"
            + "<taskdef name='portalproperties' classname='com.ibm.wps.config.portalproperties.PortalPropertiesTask'/>"
            + "<property name='portal.property.list' location='" + list + "'/>"
            + "<target name='action-update-portal-properties'><loadfile property='seen' srcFile='" + list + "'/></target>"
            + "<target name='write'><portalproperties><write environmentProviderName='WP ConfigService'>"
            + "<propertySet name='portal.enable.filtering' value='true'/><propertySet name='timeout' value='30'/>"
            + "</write></portalproperties></target></project>").getBytes(StandardCharsets.UTF_8));
        Project project = new Project();
        project.init();
        ProjectHelper.configureProject(project, build);
        project.executeTarget("write");
        // Each line holds the provider name, '=', and then name=value, in the order of the
        // propertySet elements.
        String lines = "WP ConfigService=portal.enable.filtering=true\nWP ConfigService=timeout=30\n";
        assertEquals(lines, new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8).replace("\r\n", "\n"));
        // Matching the file exactly shows the update target ran after both lines were written.
        assertEquals(lines, project.getProperty("seen").replace("\r\n", "\n"));
    }
}
