/*
 * Runs an Ant file-editing task over a small text file, applying one nested action per test, and
 * compares the whole edited file. edit() writes the text and a one-target build file that applies
 * the action to it, then runs the target. It returns the file with CRLF turned into \n, so the
 * expectations hold on any platform.
 */
package com.ibm.wps.config.edit;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EditFileTaskTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aConfigurationTaskEditsTheFileThroughAnt() throws Exception
    {
        // The pattern is a regular expression, and \1 inserts its captured group. Only the host
        // line changes, and the port line is copied as it is.
        assertEquals("host=new.example.com\nport=10038\n", edit("host=old.example.com\nport=10038\n",
            "<replace pattern='^host=old\\.(.*)$' text='host=new.\\1'/>"));
    }

    @Test
    public void deleteFromListRemovesTheItemFromEveryAssignmentAndKeepsLongerEntries() throws Exception
    {
        // Only the exact item b is dropped, on both list lines: ab merely contains b and stays, so
        // "ab;b;c" becomes "ab;c" and "b;x" becomes "x".
        assertEquals("list=ab;c\nlist=x\n", edit("list=ab;b;c\nlist=b;x\n",
            "<deletefromlist name='list' item='b' separator=';'/>"));
    }

    @Test
    public void setVariableAppendsANewVariableAfterTheLastLine() throws Exception
    {
        // No user line exists, so the variable is added as a new line at the end.
        assertEquals("host=a\nport=1\nuser=b\n", edit("host=a\nport=1\n",
            "<setvariable name='user' value='b'/>"));
    }

    @Test
    public void setVariableTakesADottedNameLiterally() throws Exception
    {
        // A dot in the name matches only a dot. If the name were read as a regular expression,
        // wpsxhome would match too; instead it keeps a, and only wps.home changes to c.
        assertEquals("wpsxhome=a\nwps.home=c\n", edit("wpsxhome=a\nwps.home=b\n",
            "<setvariable name='wps.home' value='c'/>"));
    }

    private String edit(String text, String action) throws Exception
    {
        // The file names are fixed, so edit() can run only once per test, because
        // TemporaryFolder.newFile refuses a name that already exists.
        File conf = dir.newFile("server.cfg");
        Files.write(conf.toPath(), text.getBytes(StandardCharsets.UTF_8));
        File build = dir.newFile("build.xml");
        Files.write(build.toPath(), ("<project default='edit'><target name='edit'>"
            + "<taskdef name='editfile' classname='com.ibm.wps.config.edit.EditFileTask'/>"
            + "<editfile srcfile='" + conf + "'>" + action + "</editfile>"
            + "</target></project>").getBytes(StandardCharsets.UTF_8));
        Project project = new Project();
        project.init();
        ProjectHelper.configureProject(project, build);
        project.executeTarget("edit");
        return new String(Files.readAllBytes(conf.toPath()), StandardCharsets.UTF_8).replace("\r\n", "\n");
    }
}
