/*
 * Checks the multipart form adapter. A proxy request supplies only the content type, and the raw
 * body bytes are split at its boundary. The adapted request then answers parameter lookups from
 * the parts it found.
 */
package com.zalnenex.blox.infoapp;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class MultiPartRequestTest {

    /**
     * Only getContentType answers, with the given value, and every other call on this request
     * gives null.
     */
    private static HttpServletRequest post(final String contentType) {
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class[] { HttpServletRequest.class },
            (proxy, method, args) -> "getContentType".equals(method.getName()) ? contentType : null);
    }

    @Test
    public void readsTheFieldsAndFileNameOfAMultipartForm() throws Exception {
        // Two parts share the name "title" and a third carries a file. Each delimiter is "--XyZ",
        // and "--XyZ--" closes the form.
        String body = "--XyZ\r\nContent-Disposition: form-data; name=\"title\"\r\n\r\nBudget\r\n"
            + "--XyZ\r\nContent-Disposition: form-data; name=\"title\"\r\n\r\nDraft\r\n"
            + "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"b.xml\"\r\n"
            + "Content-Type: text/xml\r\n\r\n<BLOX/>\r\n--XyZ--\r\n";
        // The boundary is given in quotes here, so parsing must match "XyZ" without them.
        HttpServletRequest req = MultiPartRequest.adaptMultiPartRequest(
            post("multipart/form-data; boundary=\"XyZ\""), body.getBytes("UTF-8"), "UTF-8");

        assertEquals("Budget", req.getParameter("title"));
        // Duplicate fields keep their order, and getParameter gives the first of them.
        assertArrayEquals(new String[] { "Budget", "Draft" }, req.getParameterValues("title"));
        assertEquals("<BLOX/>", req.getParameter("file"));
        // The file part's content is filed under its field name, and its filename under
        // "filename".
        assertEquals("b.xml", req.getParameter("filename"));
        assertNull(req.getParameter("missing"));
    }

    @Test
    public void aRequestWithoutBoundaryHasNoParameters() {
        // With no boundary the result is null, not an empty set of parameters.
        assertNull(MultiPartRequest.getAllParams(post("multipart/form-data"), new byte[0], "UTF-8"));
    }
}
