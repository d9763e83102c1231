/*
 * Writes parts through the MultipartContentHandler event order: startDocument, then startEntry,
 * write and endEntry for each part, then endDocument. Each result is checked by parsing it back.
 * One test writes through MultipartContentHandlerOnMultipartOutputStream to
 * MimeBoundaryOutputStream and reads the bytes with JavaMail's MimeMultipart using the same
 * boundary. The other test writes to ZipMultipartContentHandler and reads the result with
 * ZipInputStream. A single DefaultMultipartEntry is reused and cleared before each part, so no
 * header set for one part carries over into the next.
 */
package com.ibm.wps.resolver.streams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.streams.helper.DefaultMultipartEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.mail.BodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.junit.Test;

public class MultipartWriteTest {

    @Test
    public void partsSentToTheContentHandlerAreWrittenAsAMultipartMessage() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MimeBoundaryOutputStream mos = new MimeBoundaryOutputStream(256);
        // This boundary must equal the boundary parameter in the content type used below for
        // parsing, or JavaMail finds no parts.
        mos.reset(out, "b0undary".getBytes(StandardCharsets.US_ASCII));
        MultipartContentHandler handler = new MultipartContentHandlerOnMultipartOutputStream(mos);

        DefaultMultipartEntry entry = new DefaultMultipartEntry();
        handler.startDocument();
        String[] bodies = { "<a>first</a>", "second part" };
        String[] types = { "text/xml", "text/plain" };
        for (int i = 0; i < bodies.length; i++) {
            entry.clear();
            entry.setContentType(types[i]);
            // The parts get different statuses, 200 and 201, so the header check can tell them
            // apart as well as the bodies.
            entry.setIntHeader("X-Status-Code", 200 + i);
            byte[] body = bodies[i].getBytes(StandardCharsets.UTF_8);
            handler.startEntry(entry);
            handler.write(body, 0, body.length);
            handler.endEntry();
        }
        handler.endDocument();

        MimeMultipart parsed = new MimeMultipart(
                new ByteArrayDataSource(out.toByteArray(), "multipart/mixed; boundary=b0undary"));
        assertEquals(2, parsed.getCount());
        for (int i = 0; i < bodies.length; i++) {
            BodyPart part = parsed.getBodyPart(i);
            assertEquals(types[i], part.getContentType());
            // JavaMail looks up header names without regard to case, so the lower-case name finds
            // X-Status-Code.
            assertEquals(String.valueOf(200 + i), part.getHeader("x-status-code")[0]);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            part.getDataHandler().writeTo(content);
            assertEquals(bodies[i], content.toString("UTF-8"));
        }
    }

    @Test
    public void partsWithoutANameAreLeftOutOfTheZipArchive() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zout = new ZipOutputStream(out);
        MultipartContentHandler handler = new ZipMultipartContentHandler(zout);

        DefaultMultipartEntry entry = new DefaultMultipartEntry();
        handler.startDocument();
        // The middle name is null, so that part gets no Content-Disposition header and thus no
        // filename.
        String[] names = { "a.txt", null, "b.txt" };
        for (int i = 0; i < names.length; i++) {
            entry.clear();
            if (names[i] != null) {
                entry.setHeader("Content-Disposition", "attachment; filename=" + names[i]);
            }
            byte[] body = ("part " + i).getBytes(StandardCharsets.UTF_8);
            handler.startEntry(entry);
            handler.write(body, 0, body.length);
            handler.endEntry();
        }
        handler.endDocument();

        ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(out.toByteArray()));
        // Only indexes 0 and 2 are expected, because the nameless part yields no zip entry; the
        // null check that follows proves the archive holds nothing more.
        for (int i : new int[] { 0, 2 }) {
            ZipEntry zipEntry = zin.getNextEntry();
            assertEquals(names[i], zipEntry.getName());
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            for (int b = zin.read(); b >= 0; b = zin.read()) {
                content.write(b);
            }
            assertEquals("part " + i, content.toString("UTF-8"));
        }
        assertNull(zin.getNextEntry());
    }
}
