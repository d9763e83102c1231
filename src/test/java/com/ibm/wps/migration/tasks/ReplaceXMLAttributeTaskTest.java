/*
 * Tests for the Ant task that copies an XML file and gives one attribute of a named element a new
 * value. Each test writes an input file, runs the task, and compares the whole output with an
 * expected string. Before comparing, each test turns CRLF line endings into LF and trims the
 * result, so the line separator and trailing whitespace do not affect the test.
 */
package com.ibm.wps.migration.tasks;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReplaceXMLAttributeTaskTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void theAttributeOfTheNamedElementGetsTheNewValue() throws Exception
    {
        File in = dir.newFile("server.xml");
        // Both jvm and cache have a heap attribute, but only the jvm element is named, so cache
        // keeps 64.
        Files.write(in.toPath(), "<server><jvm heap=\"256\" mode=\"debug\"/><cache heap=\"64\"/></server>"
            .getBytes(StandardCharsets.UTF_8));
        File out = new File(dir.getRoot(), "server.out.xml");
        Project project = new Project();
        project.init();
        ReplaceXMLAttributeTask task = new ReplaceXMLAttributeTask();
        task.setProject(project);
        task.setOwningTarget(new Target());
        task.setInfile(in.getPath());
        task.setOutfile(out.getPath());
        task.setElement("jvm");
        task.setAttribute("heap");
        task.setValue("1024");
        task.execute();
        // The copy starts with a single-quoted UTF-8 XML declaration, and each empty element is
        // written as a start tag followed by an end tag, in this case jvm and cache.
        assertEquals("<?xml version='1.0' encoding='UTF-8'?>\n<server><jvm heap=\"1024\" mode=\"debug\"></jvm><cache heap=\"64\"></cache></server>",
            new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8).replace("\r\n", "\n").trim());
    }

    @Test
    public void escapedValuesAndTextStayEscapedInTheCopy() throws Exception
    {
        File in = dir.newFile("server.xml");
        // The &quot; entities inside an attribute value and the &amp;, &lt; and &gt; entities in
        // text content must come out as entities again, not as the raw characters.
        Files.write(in.toPath(), "<server><jvm heap=\"256\" args=\"-Dname=&quot;a b&quot;\"/><d>x &amp; y &lt;z&gt;</d></server>"
            .getBytes(StandardCharsets.UTF_8));
        File out = new File(dir.getRoot(), "server.out.xml");
        Project project = new Project();
        project.init();
        ReplaceXMLAttributeTask task = new ReplaceXMLAttributeTask();
        task.setProject(project);
        task.setOwningTarget(new Target());
        task.setInfile(in.getPath());
        task.setOutfile(out.getPath());
        task.setElement("jvm");
        task.setAttribute("heap");
        task.setValue("1024");
        task.execute();
        assertEquals("<?xml version='1.0' encoding='UTF-8'?>\n<server><jvm heap=\"1024\" args=\"-Dname=&quot;a b&quot;\"></jvm><d>x &amp; y &lt;z&gt;</d></server>",
            new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8).replace("\r\n", "\n").trim());
    }
}
