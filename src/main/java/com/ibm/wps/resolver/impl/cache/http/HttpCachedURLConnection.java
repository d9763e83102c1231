/*
 * Acts as an HttpURLConnection that only records request headers and performs no I/O of its own.
 * The first call that needs response data runs internalConnect, which asks the factory for an
 * HttpResponse; every response getter then delegates to it. A failure is stored rather than
 * thrown, so most getters fall back to null, -1, false or the supplied default, and only connect
 * and getInputStream rethrow the stored exception. Headers may only change before that first
 * connect, and disconnect resets headers and response so that the next access builds a new
 * response.
 */
package com.ibm.wps.resolver.impl.cache.http;

import com.ibm.portal.resolver.helper.Parameters;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HttpCachedURLConnection extends HttpURLConnection implements HttpResponse {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    /**
     * Shared immutable placeholder, replaced by a private map on the first header write; the code
     * detects it by identity.
     */
    private static final Map<String, String[]> EMPTY_HEADERS = Collections.emptyMap();

    private static final String LOG_CLASS = HttpCachedURLConnection.class.getName();
    private static final Level  LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER    = Logger.getLogger(LOG_CLASS);

    /**
     * Fixed when the instance is created, so a later change to the log level does not affect this
     * connection.
     */
    private final boolean                           bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    /**
     * Failure of the latest connect attempt, reset to null at the start of each attempt.
     */
    private IOException                             exception;
    private Map<String, String[]>                   requestHeaders;
    private HttpResponse                            response;
    private final HttpCacheImpl.HttpResponseFactory responseFactory;
    private final URL                               url;

    public HttpCachedURLConnection(URL aURL, HttpCacheImpl.HttpResponseFactory aResponseFactory) {
        super(aURL);

        assert aURL != null;
        assert aResponseFactory != null;

        if (bIsLogging) LOGGER.entering(LOG_CLASS, "HttpCachedURLConnection(aUrl, aResponseFactory)", new Object[]{aURL, aResponseFactory});

        requestHeaders = EMPTY_HEADERS;

        url             = aURL;
        responseFactory = aResponseFactory;

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "HttpCachedURLConnection(aUrl, aResponseFactory)");
    }

    public void addRequestProperty(String aKey, String aValue) {
        // Headers are frozen once connected, because the factory reads them only while building
        // the response.
        assertNotConnected();

        Parameters.addParameter(aKey, aValue, assertRequestHeaders());
    }

    private void assertNotConnected() {
        // Also thrown after a failed connect, since internalConnect sets connected even when no
        // response was produced.
        if (connected) throw new IllegalStateException("Already connected");
    }

    private Map<String, String[]> assertRequestHeaders() {
        // Identity comparison against the shared placeholder, so the placeholder itself is never
        // written to.
        if (requestHeaders == EMPTY_HEADERS) requestHeaders = new HashMap<String, String[]>();

        return requestHeaders;
    }

    private void clear() {
        // The shared placeholder is left untouched, and the stored exception survives until the
        // next connect attempt resets it.
        if (requestHeaders != EMPTY_HEADERS) requestHeaders.clear();

        response  = null;
        connected = false;
    }

    // Method specified by URLConnection.
    public void connect() throws IOException {
        // Throws only when no response exists and a failure was recorded; a factory that returned
        // null without throwing lets connect complete silently.
        if (!internalConnect() && exception != null) throw exception;
    }

    // Method specified by HttpURLConnection.
    public void disconnect() {
        clear();
    }

    // Method specified by HttpResponse.
    public Object getContent() throws IOException {
        // This and the other delegating getters connect on first use; when no response could be
        // created they return null, -1 or the given default instead of throwing.
        return internalConnect() ? response.getContent() : null;
    }

    // Method specified by HttpResponse.
    public Object getContent(Class[] aClasses) throws IOException {
        return internalConnect() ? response.getContent(aClasses) : null;
    }

    // Method specified by HttpResponse.
    public String getContentEncoding() {
        return internalConnect() ? response.getContentEncoding() : null;
    }

    // Method specified by HttpResponse.
    public int getContentLength() {
        return internalConnect() ? response.getContentLength() : -1;
    }

    // Method specified by HttpResponse.
    public String getContentType() {
        return internalConnect() ? response.getContentType() : null;
    }

    // Method specified by HttpResponse.
    public long getDate() {
        return internalConnect() ? response.getDate() : -1l;
    }

    // Method specified by HttpResponse.
    public InputStream getErrorStream() {
        return internalConnect() ? response.getErrorStream() : null;
    }

    public Exception getException() {
        return exception;
    }

    // Method specified by HttpResponse.
    public long getExpiration() {
        return internalConnect() ? response.getExpiration() : -1;
    }

    // Method specified by HttpResponse.
    public String getHeaderField(int aIndex) {
        return internalConnect() ? response.getHeaderField(aIndex) : null;
    }

    // Method specified by HttpResponse.
    public String getHeaderField(String aName) {
        return internalConnect() ? response.getHeaderField(aName) : null;
    }

    // Method specified by HttpResponse.
    public long getHeaderFieldDate(String aField, long aDefault) {
        return internalConnect() ? response.getHeaderFieldDate(aField, aDefault) : aDefault;
    }

    // Method specified by HttpResponse.
    public int getHeaderFieldInt(String aField, int aDefault) {
        return internalConnect() ? response.getHeaderFieldInt(aField, aDefault) : aDefault;
    }

    // Method specified by HttpResponse.
    public String getHeaderFieldKey(int aIndex) {
        return internalConnect() ? response.getHeaderFieldKey(aIndex) : null;
    }

    // Method specified by HttpResponse.
    public Map<String, List<String>> getHeaderFields() {
        return internalConnect() ? response.getHeaderFields() : Collections.<String, List<String>>emptyMap();
    }

    // Method specified by HttpResponse.
    public InputStream getInputStream() throws IOException {
        // Unlike the other getters, rethrows the stored failure so that readers do not mistake it
        // for an empty body.
        if (internalConnect()) return response.getInputStream();
        if (exception != null) throw exception;
        return null;
    }

    // Method specified by HttpResponse.
    public long getLastModified() {
        return internalConnect() ? response.getLastModified() : -1;
    }

    // Method specified by URLConnection.
    public OutputStream getOutputStream() throws IOException {
        return internalConnect() ? response.getOutputStream() : null;
    }

    // Method specified by HttpResponse.
    public Map<String, List<String>> getRequestProperties() {
        Map<String, List<String>> properties;

        // Each list is an Arrays.asList view over the stored array, so it is fixed-size and writes
        // through to the stored header values.
        if (requestHeaders.isEmpty()) properties = Collections.emptyMap();
        else {
            properties = new HashMap<String, List<String>>(requestHeaders.size());
            for (Iterator<Entry<String, String[]>> i = requestHeaders.entrySet().iterator(); i.hasNext();) {
                Entry<String, String[]> entry = i.next();

                properties.put(entry.getKey(), Arrays.asList(entry.getValue()));
            }
        }

        return properties;
    }

    // Method specified by URLConnection.
    public String getRequestProperty(String aKey) {
        return Parameters.getParameter(aKey, requestHeaders);
    }

    // Method specified by HttpURLConnection.
    public int getResponseCode() throws IOException {
        return internalConnect() ? response.getResponseCode() : -1;
    }

    // Method specified by HttpURLConnection.
    public String getResponseMessage() throws IOException {
        return internalConnect() ? response.getResponseMessage() : null;
    }

    // Method specified by HttpResponse.
    public URL getURL() {
        return url;
    }

    // Method specified by HttpResponse.
    public boolean getUseCaches() {
        return internalConnect() ? response.getUseCaches() : false;
    }

    private boolean internalConnect() {
        // Runs once until disconnect; connected is set even after a failure, so a failed attempt
        // is not retried automatically.
        if (!connected) {
            exception = null;
            try {
                response = responseFactory.createHttpResponse(this);
                // A response that reports itself cached is wrapped together with the time of this
                // connect.
                if (response.isCached()) response = new HttpProxyResponse(System.currentTimeMillis(), response);
            } catch (IOException e) {
                exception = e;
            } catch (Exception e) {
                // Non-IO failures are stored as the cause of a plain IOException so that connect
                // and getInputStream can rethrow them.
                exception = new IOException();
                exception.initCause(e);
            }

            connected = true;
        }

        return response != null;
    }

    // Method specified by HttpResponse.
    public boolean isCached() {
        // This wrapper always reports false, so internalConnect never applies the proxy wrapping
        // to it.
        return false;
    }

    public void setRequestProperty(String aKey, String aValue) {
        assertNotConnected();

        Parameters.setParameter(aKey, aValue, assertRequestHeaders());
    }

    // Method specified by HttpURLConnection.
    public boolean usingProxy() {
        return false;
    }
}
