/*
 * Builds a two-part multipart body by hand and passes it to MultipartFormParser through a request
 * proxy that answers only getInputStream, then reads the parsed values back by name.
 */
package com.ibm.pvc.wps.docEditor;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/** The document editor's upload parser reads the fields, the uploaded file and its name from a multipart form. */
public class MultipartFormParserTest {

    @Test
    public void readsTheFieldsAndTheUploadedFile() throws Exception {
        String body = "--XyZ\r\nContent-Disposition: form-data; name=\"docId\"\r\n\r\nd7\r\n"
            + "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"plan.odt\"\r\n"
            + "Content-Type: application/octet-stream\r\n\r\nline 1\r\nline 2\r\n--XyZ--\r\n";
        // ISO-8859-1 maps each character to exactly one byte, so the body reaches the parser
        // unchanged.
        final ByteArrayInputStream bytes = new ByteArrayInputStream(body.getBytes("ISO-8859-1"));
        final ServletInputStream in = new ServletInputStream() {
            // ByteArrayInputStream returns -1 when drained, which ends the parser's read.
            public int read() { return bytes.read(); }
            public boolean isFinished() { return bytes.available() == 0; }
            public boolean isReady() { return true; }
            public void setReadListener(ReadListener listener) { }
        };
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class }, (p, m, a) -> "getInputStream".equals(m.getName()) ? in : null);

        MultipartFormParser form = new MultipartFormParser();
        form.parseForm(request);
        assertEquals("d7", form.getString("docId"));
        assertEquals("line 1\r\nline 2", form.getString("file"));
        // The uploaded part's file name is exposed under the field name filename, beside the
        // part's content under file.
        assertEquals("plan.odt", form.getString("filename"));
    }

    @Test
    public void aFieldTheFormLacksReadsAsNull() {
        assertNull(new MultipartFormParser().getString("docId"));
    }
}
