/*
 * Runs the identity transformer from PooledIdentityTemplates.SINGLETON over small documents, once
 * into a StreamResult on a file and once into a StringWriter, checking the serialized output.
 */
package com.ibm.wps.resolver.xml;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IdentityTransformerImplTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void streamResultOnAFileIsWrittenToThatFile() throws Exception {
        // The space in the name matters: StreamResult keeps a File as a URI system ID, in which
        // the space is escaped, so the output must still reach this file.
        final File file = new File(folder.getRoot(), "out file.xml");
        PooledIdentityTemplates.SINGLETON.newTransformer().transform(
            new StreamSource(new StringReader("<a>x</a>")), new StreamResult(file));
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("<a>x</a>"));
    }

    @Test
    public void aCommentAfterTheRootElementIsClosed() throws Exception {
        final StringWriter out = new StringWriter();
        PooledIdentityTemplates.SINGLETON.newTransformer().transform(
            new StreamSource(new StringReader("<a>x</a><!-- end -->")), new StreamResult(out));
        // The comment comes after the root element closes, so it shows up only if output continues
        // past the root.
        assertTrue(out.toString(), out.toString().trim().endsWith("<!-- end -->"));
    }
}
