/*
 * Checks that a form-data stream built over a JSON object gives one entry per member, in member
 * order, named after the member. Plain string values come back as text, and values written as data
 * URIs give their decoded bytes and take their media type and filename from the URI.
 */
package com.ibm.wps.resolver.streams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.portal.resolver.streams.FormDataInputStream;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.mail.internet.ContentType;

import org.junit.Test;

public class JsonFormDataTest {

    @Test
    public void jsonValuesAreFormEntriesAndDataUrisGiveTheirBytes() throws Exception {
        String json = "{\"note\":\"hi there\",\"file\":\"data:text/plain;filename=a.txt;base64,SGVsbG8=\","
            + "\"raw\":\"data:,a%20b\"}";
        FormDataInputStream in = StreamFactoryImpl.SINGLETON.createFormDataInputStream(new StringReader(json),
            new ContentType("application/json"), 1024);

        FormDataInputStream.Entry entry = in.getNextEntry();
        assertEquals("note", entry.getName());
        assertEquals("text/plain", entry.getContentType());
        assertEquals("hi there", read(entry));

        entry = in.getNextEntry();
        assertEquals("file", entry.getName());
        assertEquals("text/plain", entry.getContentType());
        assertEquals("a.txt", entry.getContentDisposition().getParameter("filename"));
        assertEquals("Hello", read(entry));

        // This data URI has no media type and no filename, so only its body is checked; the
        // assertion shows that the percent-escape is decoded.
        entry = in.getNextEntry();
        assertEquals("a b", read(entry));
        // Once the last member has been read, getNextEntry returns null.
        assertNull(in.getNextEntry());
    }

    private static String read(FormDataInputStream.Entry in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            out.write(c);
        }
        // Decoding as US-ASCII is enough because every expected value here is ASCII.
        return new String(out.toByteArray(), StandardCharsets.US_ASCII);
    }
}
