/*
 * Adapts one HttpURLConnection to the HttpResponse interface without storing anything. Each getter
 * forwards to the connection, so values are read when asked, and an IOException from the network
 * reaches the caller directly. The connection sends its request on the first getter that needs a
 * response. A request body written through getOutputStream must therefore be complete before any
 * other call.
 */
package com.ibm.wps.resolver.impl.cache.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * A response that is not kept: every call goes to its live connection, which connects on the
 * first call that needs the response (a request body can still be written through
 * {@link #getOutputStream()} before that).
 */
public class HttpUncachedValue implements HttpResponse {

    /**
     * Set once in the constructor and never replaced; no method here disconnects it.
     */
    private final HttpURLConnection connection;

    public HttpUncachedValue(final HttpURLConnection aConnection) {
        this.connection = aConnection;
    }

    public Object getContent() throws IOException {
        return connection.getContent();
    }

    public Object getContent(final Class[] aTypes) throws IOException {
        return connection.getContent(aTypes);
    }

    public String getContentEncoding() {
        return connection.getContentEncoding();
    }

    /**
     * Gives -1 when the response states no length, as HttpURLConnection does.
     */
    public int getContentLength() {
        return connection.getContentLength();
    }

    public String getContentType() {
        return connection.getContentType();
    }

    public long getDate() {
        return connection.getDate();
    }

    public InputStream getErrorStream() {
        return connection.getErrorStream();
    }

    public long getExpiration() {
        return connection.getExpiration();
    }

    public String getHeaderField(final int aIndex) {
        return connection.getHeaderField(aIndex);
    }

    public String getHeaderField(final String aName) {
        return connection.getHeaderField(aName);
    }

    public long getHeaderFieldDate(final String aName, final long aDefault) {
        return connection.getHeaderFieldDate(aName, aDefault);
    }

    public int getHeaderFieldInt(final String aName, final int aDefault) {
        return connection.getHeaderFieldInt(aName, aDefault);
    }

    public String getHeaderFieldKey(final int aIndex) {
        return connection.getHeaderFieldKey(aIndex);
    }

    public Map<String, List<String>> getHeaderFields() {
        return connection.getHeaderFields();
    }

    /**
     * For an error status HttpURLConnection throws here instead, for example FileNotFoundException
     * on 404; that body is then read through getErrorStream.
     */
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    public long getLastModified() {
        return connection.getLastModified();
    }

    public OutputStream getOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    public String getResponseMessage() throws IOException {
        return connection.getResponseMessage();
    }

    public boolean getUseCaches() {
        return connection.getUseCaches();
    }

    /**
     * Constant false, whatever the connection's getUseCaches reports, so callers can tell this
     * response from a stored one.
     */
    public boolean isCached() {
        return false;
    }
}
