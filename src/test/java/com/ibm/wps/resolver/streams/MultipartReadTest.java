package com.ibm.wps.resolver.streams;

import static org.junit.Assert.assertEquals;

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
        in.reset(source);

        MimeMultipart read = new MultipartOnMultipartInputStream(in);
        assertEquals(bodies.length, read.getCount());
        for (int i = 0; i < bodies.length; i++) {
            assertEquals(bodies[i], read.getBodyPart(i).getContent());
        }
    }
}
