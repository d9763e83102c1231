/*
 * Exercises the multipart readers. One test turns a JavaMail MimeMultipart into a stream with
 * MultipartInputStreamOnMultipart and parses it back with MultipartOnMultipartInputStream,
 * comparing the parts in order. The other tests drive MimeBoundaryInputStream directly over
 * hand-written bodies that use the boundary "b". getNextEntry must be called before each part is
 * read; the part's bytes are then drained until read returns -1. When no part is left,
 * getNextEntry returns null.
 */
package com.ibm.wps.resolver.streams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;

import org.junit.Test;

public class MultipartReadTest {

    @Test
    public void multipartReadFromAStreamKeepsThePartsInOrder() throws Exception {
        String[] bodies = { "first", "second", "third" };
        MimeMultipart source = new MimeMultipart();
        for (String body : bodies) {
            MimeBodyPart part = new MimeBodyPart();
            part.setText(body);
            source.addBodyPart(part);
        }
        MultipartInputStreamOnMultipart in = new MultipartInputStreamOnMultipart();
        // reset binds the stream to the source multipart, so it has to be called before the
        // reading MimeMultipart is built on it.
        in.reset(source);

        MimeMultipart read = new MultipartOnMultipartInputStream(in);
        assertEquals(bodies.length, read.getCount());
        for (int i = 0; i < bodies.length; i++) {
            assertEquals(bodies[i], read.getBodyPart(i).getContent());
        }
    }

    /** A part whose empty header section runs straight into the next boundary is an empty part. */
    @Test(timeout = 10000)
    public void aPartWithoutHeadersIsReadAsAnEmptyPart() throws Exception {
        // The first part has only the blank line that ends its headers and then meets the next
        // boundary at once, so its content must be empty; the timeout turns a reader stuck at this
        // spot into a failure instead of a hang.
        MimeBoundaryInputStream in = boundaryStream("--b\r\n\r\n--b\r\n\r\nsecond\r\n--b--\r\n");
        assertNotNull(in.getNextEntry());
        assertEquals("", readPart(in));
        assertNotNull(in.getNextEntry());
        assertEquals("second", readPart(in));
        assertNull(in.getNextEntry());
    }

    /** Input that ends without the closing boundary keeps the content of its last part. */
    @Test
    public void aLastPartWithoutTheClosingBoundaryKeepsItsContent() throws Exception {
        MimeBoundaryInputStream in = boundaryStream("--b\r\n\r\nlast line\r\n");
        assertNotNull(in.getNextEntry());
        // The trailing CRLF stays in the content, because no boundary follows to claim it as the
        // delimiter's line break.
        assertEquals("last line\r\n", readPart(in));
        assertNull(in.getNextEntry());
    }

    /** A body without any boundary holds no part. */
    @Test
    public void aBodyWithoutABoundaryHoldsNoPart() throws Exception {
        // Empty input gives null at the very first getNextEntry.
        assertNull(boundaryStream("").getNextEntry());
    }

    private static MimeBoundaryInputStream boundaryStream(String body) throws IOException {
        MimeBoundaryInputStream in = new MimeBoundaryInputStream(1024);
        // The boundary is passed without its leading dashes; the bodies above add the "--"
        // themselves.
        in.reset(new ByteArrayInputStream(body.getBytes("US-ASCII")), "b".getBytes("US-ASCII"));
        return in;
    }

    private static String readPart(MimeBoundaryInputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[64];
        for (int n; (n = in.read(buf)) >= 0;) {
            out.write(buf, 0, n);
        }
        return out.toString("US-ASCII");
    }
}
