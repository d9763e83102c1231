/* Stand-in for the application server's response proxy (com.ibm.websphere.servlet.response.HttpServletResponseProxy):
 * a response that hands every call to the response its subclass names. */
package com.ibm.websphere.servlet.response;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Locale;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public abstract class HttpServletResponseProxy implements HttpServletResponse {
    protected abstract HttpServletResponse getProxiedHttpServletResponse();

    public String getCharacterEncoding() {
        return getProxiedHttpServletResponse().getCharacterEncoding();
    }

    public String getContentType() {
        return getProxiedHttpServletResponse().getContentType();
    }

    public ServletOutputStream getOutputStream() throws IOException {
        return getProxiedHttpServletResponse().getOutputStream();
    }

    public PrintWriter getWriter() throws IOException {
        return getProxiedHttpServletResponse().getWriter();
    }

    public void setCharacterEncoding(String charset) {
        getProxiedHttpServletResponse().setCharacterEncoding(charset);
    }

    public void setContentLength(int len) {
        getProxiedHttpServletResponse().setContentLength(len);
    }

    public void setContentLengthLong(long len) {
        getProxiedHttpServletResponse().setContentLengthLong(len);
    }

    public void setContentType(String type) {
        getProxiedHttpServletResponse().setContentType(type);
    }

    public void setBufferSize(int size) {
        getProxiedHttpServletResponse().setBufferSize(size);
    }

    public int getBufferSize() {
        return getProxiedHttpServletResponse().getBufferSize();
    }

    public void flushBuffer() throws IOException {
        getProxiedHttpServletResponse().flushBuffer();
    }

    public void resetBuffer() {
        getProxiedHttpServletResponse().resetBuffer();
    }

    public boolean isCommitted() {
        return getProxiedHttpServletResponse().isCommitted();
    }

    public void reset() {
        getProxiedHttpServletResponse().reset();
    }

    public void setLocale(Locale loc) {
        getProxiedHttpServletResponse().setLocale(loc);
    }

    public Locale getLocale() {
        return getProxiedHttpServletResponse().getLocale();
    }

    public void addCookie(Cookie cookie) {
        getProxiedHttpServletResponse().addCookie(cookie);
    }

    public boolean containsHeader(String name) {
        return getProxiedHttpServletResponse().containsHeader(name);
    }

    public String encodeURL(String url) {
        return getProxiedHttpServletResponse().encodeURL(url);
    }

    public String encodeRedirectURL(String url) {
        return getProxiedHttpServletResponse().encodeRedirectURL(url);
    }

    @SuppressWarnings("deprecation")
    public String encodeUrl(String url) {
        return getProxiedHttpServletResponse().encodeUrl(url);
    }

    @SuppressWarnings("deprecation")
    public String encodeRedirectUrl(String url) {
        return getProxiedHttpServletResponse().encodeRedirectUrl(url);
    }

    public void sendError(int sc, String msg) throws IOException {
        getProxiedHttpServletResponse().sendError(sc, msg);
    }

    public void sendError(int sc) throws IOException {
        getProxiedHttpServletResponse().sendError(sc);
    }

    public void sendRedirect(String location) throws IOException {
        getProxiedHttpServletResponse().sendRedirect(location);
    }

    public void setDateHeader(String name, long date) {
        getProxiedHttpServletResponse().setDateHeader(name, date);
    }

    public void addDateHeader(String name, long date) {
        getProxiedHttpServletResponse().addDateHeader(name, date);
    }

    public void setHeader(String name, String value) {
        getProxiedHttpServletResponse().setHeader(name, value);
    }

    public void addHeader(String name, String value) {
        getProxiedHttpServletResponse().addHeader(name, value);
    }

    public void setIntHeader(String name, int value) {
        getProxiedHttpServletResponse().setIntHeader(name, value);
    }

    public void addIntHeader(String name, int value) {
        getProxiedHttpServletResponse().addIntHeader(name, value);
    }

    public void setStatus(int sc) {
        getProxiedHttpServletResponse().setStatus(sc);
    }

    @SuppressWarnings("deprecation")
    public void setStatus(int sc, String sm) {
        getProxiedHttpServletResponse().setStatus(sc, sm);
    }

    public int getStatus() {
        return getProxiedHttpServletResponse().getStatus();
    }

    public String getHeader(String name) {
        return getProxiedHttpServletResponse().getHeader(name);
    }

    public Collection<String> getHeaders(String name) {
        return getProxiedHttpServletResponse().getHeaders(name);
    }

    public Collection<String> getHeaderNames() {
        return getProxiedHttpServletResponse().getHeaderNames();
    }
}
