/*
 * Drives the merge properties task directly from Java. A template file is combined with an
 * optional source file and optional delete actions, written to an output file, and read back as
 * ISO-8859-1 like a properties file. The first test sets a project on the task; the other two call
 * execute without one.
 */
package com.ibm.wps.config.properties;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.Project;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MergePropertiesTaskTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void sourceValuesReplaceAndExtendTheTemplateWithTheirCharactersEscaped() throws Exception
    {
        File template = dir.newFile("template.properties");
        Files.write(template.toPath(), "host=localhost\nport=80\n".getBytes(StandardCharsets.ISO_8859_1));
        File src = dir.newFile("old.properties");
        // wps\: in the file is an escaped colon, so the loaded value is wps:portal. The user key
        // is absent from the template.
        Files.write(src.toPath(), "host=wps\\:portal\nuser=admin\n".getBytes(StandardCharsets.ISO_8859_1));
        File out = new File(dir.getRoot(), "merged.properties");
        Project project = new Project();
        project.init();
        MergePropertiesTask task = new MergePropertiesTask();
        task.setProject(project);
        task.setTemplate(template);
        task.setSrc(src);
        task.setOutput(out);
        // Colons in written values are escaped again, so the merged host line keeps wps\:portal
        // rather than a bare colon.
        task.setNeedEscapedChars(":");
        task.execute();
        String merged = new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1);
        // Source values win over template values, template-only keys such as port stay, and
        // source-only keys such as user are added.
        assertTrue(merged, merged.contains("host=wps\\:portal"));
        assertTrue(merged, merged.contains("port=80"));
        assertTrue(merged, merged.contains("user=admin"));
    }

    @Test
    public void aDeleteCommentsOnlyTheLineOfItsDottedKey() throws Exception
    {
        File template = dir.newFile("template.properties");
        // wps_host would match wps.host if the dot were read as a regular-expression wildcard, so
        // this pair checks that the name is matched literally.
        Files.write(template.toPath(), "wps_host=a\nwps.host=b\n".getBytes(StandardCharsets.ISO_8859_1));
        File out = new File(dir.getRoot(), "merged.properties");
        MergePropertiesTask task = new MergePropertiesTask();
        task.setTemplate(template);
        task.setOutput(out);
        DeleteAction delete = new DeleteAction();
        delete.setName("wps.host");
        task.addConfiguredDelete(delete);
        task.execute();
        String merged = new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1);
        // The deleted key is kept as a commented line rather than dropped, and the look-alike line
        // stays first and untouched.
        assertTrue(merged, merged.startsWith("wps_host=a") && merged.contains("#wps.host=b"));
    }

    @Test
    public void anEscapedBackslashBeforeTheLetterUStaysInTheTemplateValue() throws Exception
    {
        File template = dir.newFile("template.properties");
        Files.write(template.toPath(), "dir=C:\\\\users\n".getBytes(StandardCharsets.ISO_8859_1));
        File out = new File(dir.getRoot(), "merged.properties");
        MergePropertiesTask task = new MergePropertiesTask();
        task.setTemplate(template);
        task.setOutput(out);
        task.execute();
        String merged = new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1);
        // Both backslashes come out as written rather than collapsed to one.
        assertTrue(merged, merged.startsWith("dir=C:\\\\users"));
    }
}
