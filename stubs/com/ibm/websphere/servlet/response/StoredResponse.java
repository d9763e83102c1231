/* Stand-in for the application server's stored response (com.ibm.websphere.servlet.response.StoredResponse):
 * a response kept in memory (status, headers, cookies and the text written), to be replayed later. */
package com.ibm.websphere.servlet.response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public class StoredResponse implements HttpServletResponse {
    private final Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();
    private final List<Cookie> cookies = new ArrayList<Cookie>();
    private final StringWriter text = new StringWriter();
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private PrintWriter writer;
    private ServletOutputStream stream;
    private int status = SC_OK;
    private String statusMessage;
    private String redirect;
    private boolean error;
    private String characterEncoding = "ISO-8859-1";
    private String contentType;
    private Locale locale = Locale.getDefault();

    public void close() {
        if (writer != null) writer.flush();
    }

    public boolean containsError() { return error; }

    public boolean isRedirected() { return redirect != null; }

    public String getRedirectURI() { return redirect; }

    public int getStatusCode() { return status; }

    public String getStatusMessage() { return statusMessage; }

    public Cookie[] getCookies() { return cookies.toArray(new Cookie[cookies.size()]); }

    /** The text written through the writer, then the bytes written through the stream. */
    public String getOutputBufferAsString() throws IOException {
        close();
        return text.toString() + bytes.toString(characterEncoding);
    }

    public void addCookie(Cookie cookie) { cookies.add(cookie); }

    public boolean containsHeader(String name) { return headers.containsKey(name); }

    /**
     * Returns the URL unchanged: no session ID is ever added, as a container does when cookies are
     * off.
     */
    public String encodeURL(String url) { return url; }

    public String encodeRedirectURL(String url) { return url; }

    public String encodeUrl(String url) { return url; }

    public String encodeRedirectUrl(String url) { return url; }

    public void sendError(int sc, String msg) throws IOException {
        error = true;
        status = sc;
        statusMessage = msg;
    }

    public void sendError(int sc) throws IOException { sendError(sc, null); }

    public void sendRedirect(String location) throws IOException {
        redirect = location;
        status = SC_FOUND;
    }

    public void setDateHeader(String name, long date) { setHeader(name, String.valueOf(date)); }

    public void addDateHeader(String name, long date) { addHeader(name, String.valueOf(date)); }

    public void setHeader(String name, String value) {
        headers.remove(name);
        addHeader(name, value);
    }

    public void addHeader(String name, String value) {
        List<String> values = headers.get(name);
        if (values == null) headers.put(name, values = new ArrayList<String>());
        values.add(value);
    }

    public void setIntHeader(String name, int value) { setHeader(name, String.valueOf(value)); }

    public void addIntHeader(String name, int value) { addHeader(name, String.valueOf(value)); }

    public void setStatus(int sc) { status = sc; }

    public void setStatus(int sc, String sm) {
        status = sc;
        statusMessage = sm;
    }

    public int getStatus() { return status; }

    public String getHeader(String name) {
        List<String> values = headers.get(name);
        return values == null ? null : values.get(0);
    }

    public Collection<String> getHeaders(String name) {
        List<String> values = headers.get(name);
        return values == null ? new ArrayList<String>() : new ArrayList<String>(values);
    }

    public Collection<String> getHeaderNames() { return new ArrayList<String>(headers.keySet()); }

    public String getCharacterEncoding() { return characterEncoding; }

    public String getContentType() { return contentType; }

    /**
     * Unlike the servlet API, which throws IllegalStateException once getWriter was called, both
     * the stream and the writer can be had here, and getOutputBufferAsString joins their output.
     */
    public ServletOutputStream getOutputStream() {
        if (stream == null) {
            stream = new ServletOutputStream() {
                public void write(int b) { bytes.write(b); }
                public boolean isReady() { return true; }
                public void setWriteListener(WriteListener listener) {}
            };
        }
        return stream;
    }

    public PrintWriter getWriter() throws IOException {
        if (writer == null) writer = new PrintWriter(text);
        return writer;
    }

    public void setCharacterEncoding(String charset) { characterEncoding = charset; }

    /**
     * Content length is ignored, and getHeader sees only headers set by name, not those that
     * setContentType or setContentLength would set.
     */
    public void setContentLength(int len) {}

    public void setContentLengthLong(long len) {}

    public void setContentType(String type) { contentType = type; }

    public void setBufferSize(int size) {}

    public int getBufferSize() { return 0; }

    public void flushBuffer() throws IOException { close(); }

    public void flushBuffer(boolean flush) throws IOException { close(); }

    public void resetBuffer() {
        close();
        text.getBuffer().setLength(0);
        bytes.reset();
    }

    /**
     * Never reports a commit, so calls that the servlet API refuses after commit, such as reset,
     * always go through.
     */
    public boolean isCommitted() { return false; }

    public void reset() {
        resetBuffer();
        headers.clear();
        cookies.clear();
        status = SC_OK;
        statusMessage = null;
    }

    public void setLocale(Locale loc) { locale = loc; }

    public Locale getLocale() { return locale; }
}
