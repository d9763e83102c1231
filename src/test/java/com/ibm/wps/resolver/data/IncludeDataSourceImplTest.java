/*
 * Checks that IncludeDataSourceImpl, run against reflective proxies for the servlet API, sends
 * what an included resource prints into the stream its write method is given. The include helper
 * wires the proxies together. The servlet context hands out a dispatcher only for "/a/b.jsp", and
 * that dispatcher prints the text to the response passed as its second argument. The response
 * reports the charset under test, and the portal context returns the request and response. The
 * bytes that come out are decoded in that same charset before they are compared.
 */
package com.ibm.wps.resolver.data;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.Collections;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * The include data source, run as the resolver runs it: what the included resource writes ends
 * up in the stream that the data source is written to.
 */
public class IncludeDataSourceImplTest {

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        // The handler receives every call on the single interface; the cast is unchecked because
        // Proxy returns Object.
        return (T) Proxy.newProxyInstance(IncludeDataSourceImplTest.class.getClassLoader(), new Class[] { type }, handler);
    }

    @Test
    public void theIncludedContentGoesToTheGivenStream() throws Exception {
        // In UTF-8 the é takes two bytes, so the check holds only if encoding and decoding use the
        // same charset.
        assertEquals("<p>Caf\u00e9</p>", include("UTF-8", "<p>Caf\u00e9</p>"));
    }

    @Test(timeout = 10000)
    public void aSurrogatePairAcrossTheWriterBufferIsWrittenInAnotherCharset() throws Exception {
        // 1023 chars and a high surrogate fill the 1024-char writer buffer; the low half follows.
        final String text = new String(new char[1023]).replace('\0', 'a');
        // U+1F600 has no ISO-8859-1 form, so the pair is expected to come out as one '?' rather
        // than two, even though its halves arrive in separate buffer flushes; the timeout fails
        // the test after 10 seconds.
        assertEquals(text + "?", include("ISO-8859-1", text + "\uD83D\uDE00"));
    }

    private static String include(final String charset, final String text) throws Exception {
        // The handler ignores which method is called, so any dispatcher call prints the text
        // through the response's writer.
        final RequestDispatcher dispatcher = proxy(RequestDispatcher.class, (p, m, a) -> {
            ((ServletResponse) a[1]).getWriter().print(text);
            return null;
        });
        final ServletContext servletContext = proxy(ServletContext.class,
            (p, m, a) -> m.getName().equals("getRequestDispatcher") && "/a/b.jsp".equals(a[0]) ? dispatcher : null);
        final HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> null);
        final HttpServletResponse response = proxy(HttpServletResponse.class, (p, m, a) ->
            m.getName().equals("getCharacterEncoding") ? charset : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        com.ibm.portal.resolver.ServletContext context = proxy(com.ibm.portal.resolver.ServletContext.class,
            (p, m, a) -> m.getName().equals("getRequest") ? request : m.getName().equals("getResponse") ? response : null);

        // The lambda supplies the servlet context each time the data source asks for it.
        IncludeDataSourceImpl source = new IncludeDataSourceImpl(() -> servletContext);
        // The "include:" URI carries the path that the servlet context proxy matches.
        source.reset(new URI("include:/a/b.jsp"), Collections.<String, String[]>emptyMap(), context);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.write(out);
        // Decoding with the response's charset turns the written bytes back into the included
        // characters.
        return out.toString(charset);
    }
}
