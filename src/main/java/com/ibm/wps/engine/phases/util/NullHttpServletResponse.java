/*
 * Every setter, header, cookie, redirect and error method does nothing, and every getter returns a
 * fixed value that ignores earlier calls. Bytes and text go to one shared stream whose write drops
 * them. NULL_RESPONSE is the one ready-made instance, and the protected constructor leaves room
 * for subclasses.
 */
package com.ibm.wps.engine.phases.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * A response that discards everything: the engine's response wrappers put it in place of the
 * wrapped response once they are closed, so that the original response is no longer used.
 */
public class NullHttpServletResponse implements HttpServletResponse {

    /**
     * The class holds no state, so this one instance can serve every caller.
     */
    public static final HttpServletResponse NULL_RESPONSE = new NullHttpServletResponse();

    /**
     * getOutputStream and getWriter share this stream. OutputStream's bulk writes end up in
     * write(int), so every byte is dropped here.
     */
    private static final ServletOutputStream NULL_STREAM = new ServletOutputStream() {
        public void write(int b) {
        }

        // Always ready, and the write listener is ignored, so a non-blocking writer never has to
        // wait.
        public boolean isReady() {
            return true;
        }

        public void setWriteListener(WriteListener listener) {
        }
    };

    protected NullHttpServletResponse() {
    }

    public void addCookie(Cookie cookie) {
    }

    public boolean containsHeader(String name) {
        return false;
    }

    public String encodeURL(String url) {
        return url;
    }

    public String encodeRedirectURL(String url) {
        return url;
    }

    public String encodeUrl(String url) {
        return url;
    }

    public String encodeRedirectUrl(String url) {
        return url;
    }

    public void sendError(int sc, String msg) throws IOException {
    }

    public void sendError(int sc) throws IOException {
    }

    public void sendRedirect(String location) throws IOException {
    }

    public void setDateHeader(String name, long date) {
    }

    public void addDateHeader(String name, long date) {
    }

    public void setHeader(String name, String value) {
    }

    public void addHeader(String name, String value) {
    }

    public void setIntHeader(String name, int value) {
    }

    public void addIntHeader(String name, int value) {
    }

    public void setStatus(int sc) {
    }

    public void setStatus(int sc, String sm) {
    }

    /**
     * Always SC_OK, whatever status was set, because setStatus stores nothing.
     */
    public int getStatus() {
        return SC_OK;
    }

    public String getHeader(String name) {
        return null;
    }

    public Collection<String> getHeaders(String name) {
        return Collections.emptyList();
    }

    public Collection<String> getHeaderNames() {
        return Collections.emptyList();
    }

    /**
     * Always UTF-8, because setCharacterEncoding stores nothing.
     */
    public String getCharacterEncoding() {
        return "UTF-8";
    }

    public String getContentType() {
        return null;
    }

    public ServletOutputStream getOutputStream() throws IOException {
        return NULL_STREAM;
    }

    /**
     * Each call wraps the shared stream in a new PrintWriter; its text reaches write(int) and is
     * dropped.
     */
    public PrintWriter getWriter() throws IOException {
        return new PrintWriter((OutputStream) NULL_STREAM);
    }

    public void setCharacterEncoding(String charset) {
    }

    public void setContentLength(int len) {
    }

    public void setContentLengthLong(long len) {
    }

    public void setContentType(String type) {
    }

    public void setBufferSize(int size) {
    }

    public int getBufferSize() {
        return 0;
    }

    public void flushBuffer() throws IOException {
    }

    public void resetBuffer() {
    }

    /**
     * Reports the response as committed, so code that checks this first sees a response already
     * under way.
     */
    public boolean isCommitted() {
        return true;
    }

    public void reset() {
    }

    public void setLocale(Locale loc) {
    }

    /**
     * The JVM default locale, because setLocale stores nothing.
     */
    public Locale getLocale() {
        return Locale.getDefault();
    }
}
