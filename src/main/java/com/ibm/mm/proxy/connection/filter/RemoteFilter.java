/*
 * Opens a real HttpURLConnection to the requested URL and exposes it through the filter interface,
 * passing every connection method the class declares unchanged to that connection. The constructor
 * opens the connection and registers it through setDelegateConnection, which keeps a private
 * reference for the forwarding methods and hands the same object to the superclass. When opening
 * fails, no delegate is registered; instead an internal-error status event naming the URL is
 * reported through setHttpStatus. The class applies no policy, header or status checks of its own.
 */
package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mm.proxy.extension.ConnectionStatusEventImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RemoteFilter extends HttpURLConnectionFilter {
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Inc., , " + //
            "(C) 5724-U69 Copyright Acme Inc. 2008, 2010, 2012 - All Rights reserved. " + //
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //
            "by GSA ADP Schedule Contract with Acme Inc.";

    /**
     * One logger per class, keyed by the class name, with all trace output written at FINER.
     */
    private static final String LOG_CLASS = RemoteFilter.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The delegate that every forwarding method reads; it is assigned only through
     * setDelegateConnection and stays null when the constructor could not open the connection.
     */
    private HttpURLConnection connection;

    /**
     * Constructor.
     * 
     * @param _url
     *            the url to request
     * @param _appCtx
     *            the application Context
     */
    public RemoteFilter(URL _url, Context _appCtx) {
        // The superclass receives the URL and context before any delegate exists; the delegate is
        // attached a few lines below.
        super(_url, _appCtx);

        // Checked once so the entering, throwing and exiting trace calls and their argument arrays
        // are only built when FINER logging is enabled.
        final boolean traceOn = LOGGER.isLoggable(LOG_LEVEL);

        if (traceOn) {
            LOGGER.entering(
                RemoteFilter.LOG_CLASS,
                "RemoteHandler(url, appCtx, proxyConfig, dependencies)",
                new Object[] { _url, _appCtx });
        }

        try {
            // openConnection only creates an unconnected URLConnection, and the cast to
            // HttpURLConnection holds for http and https URLs. The network connect happens later,
            // when connect or a response method is called.
            setDelegateConnection((HttpURLConnection) _url.openConnection());
        } catch (IOException e) {
            // no delegate connection exists here, so report the requested url directly
            setHttpStatus(new ConnectionStatusEventImpl("remote_filter_url_io_exception_1", msgLocale, HttpURLConnection.HTTP_INTERNAL_ERROR, _url,
                getRuntimeContext(), new String[] { _url.toString() }), this);
            // The throwing trace stands in for the exiting trace on this path, because the return
            // below skips the normal exit.
            if (traceOn) {
                LOGGER.throwing(
                    RemoteFilter.LOG_CLASS,
                    "RemoteHandler(url, appCtx, proxyConfig, dependencies)",
                    e);
            }
            return;
        }

        if (traceOn) {
            LOGGER.exiting(
                RemoteFilter.LOG_CLASS,
                "RemoteHandler(url, appCtx, proxyConfig, dependencies)");
        }
    }

    /**
     * From here down each method forwards its call and arguments unchanged to the delegate and
     * returns its result, with any exception passing straight back to the caller.
     */
    public void addRequestProperty(String field, String newValue) {
        connection.addRequestProperty(field, newValue);
    }

    /**
     * HttpURLConnection ignores connect when it is already connected, so calling this more than
     * once is harmless.
     */
    public void connect() throws IOException {
        connection.connect();
    }

    public void disconnect() {
        connection.disconnect();
    }

    public boolean getAllowUserInteraction() {
        return connection.getAllowUserInteraction();
    }

    public int getConnectTimeout() {
        return connection.getConnectTimeout();
    }

    public Object getContent() throws IOException {
        return connection.getContent();
    }

    /**
     * The annotation covers the raw Class array in the signature; the array is handed to the
     * delegate as is.
     */
    @SuppressWarnings("unchecked")
    public Object getContent(Class[] classes) throws IOException {
        return connection.getContent(classes);
    }

    public String getContentEncoding() {
        return connection.getContentEncoding();
    }

    public int getContentLength() {
        return connection.getContentLength();
    }

    public String getContentType() {
        return connection.getContentType();
    }

    public long getDate() {
        return connection.getDate();
    }

    public boolean getDefaultUseCaches() {
        return connection.getDefaultUseCaches();
    }

    public boolean getDoInput() {
        return connection.getDoInput();
    }

    public boolean getDoOutput() {
        return connection.getDoOutput();
    }

    /**
     * Per HttpURLConnection, this is null unless the server answered with an error and sent a
     * body.
     */
    public InputStream getErrorStream() {
        return connection.getErrorStream();
    }

    public long getExpiration() {
        return connection.getExpiration();
    }

    public String getHeaderField(int pos) {
        return connection.getHeaderField(pos);
    }

    public String getHeaderField(String key) {
        return connection.getHeaderField(key);
    }

    public long getHeaderFieldDate(String field, long defaultVal) {
        return connection.getHeaderFieldDate(field, defaultVal);
    }

    public int getHeaderFieldInt(String field, int defaultVal) {
        return connection.getHeaderFieldInt(field, defaultVal);
    }

    public String getHeaderFieldKey(int i) {
        return connection.getHeaderFieldKey(i);
    }

    public Map<String, List<String>> getHeaderFields() {
        return connection.getHeaderFields();
    }

    public long getIfModifiedSince() {
        return connection.getIfModifiedSince();
    }

    /**
     * HttpURLConnection throws an IOException here for error statuses such as 404; the body of
     * such a response is read through getErrorStream instead.
     */
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    public boolean getInstanceFollowRedirects() {
        return connection.getInstanceFollowRedirects();
    }

    public long getLastModified() {
        return connection.getLastModified();
    }

    public OutputStream getOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    public Permission getPermission() throws IOException {
        return connection.getPermission();
    }

    public int getReadTimeout() {
        return connection.getReadTimeout();
    }

    public String getRequestMethod() {
        return connection.getRequestMethod();
    }

    public Map<String, List<String>> getRequestProperties() {
        return connection.getRequestProperties();
    }

    public String getRequestProperty(String field) {
        return connection.getRequestProperty(field);
    }

    /**
     * HttpURLConnection returns -1 here when the response is not valid HTTP.
     */
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    public String getResponseMessage() throws IOException {
        return connection.getResponseMessage();
    }

    /**
     * Reports the delegate's URL rather than the one given to the constructor, and
     * HttpURLConnection may update it when it follows redirects.
     */
    public URL getURL() {
        return connection.getURL();
    }

    public boolean getUseCaches() {
        return connection.getUseCaches();
    }

    public void setAllowUserInteraction(boolean allowuserinteraction) {
        connection.setAllowUserInteraction(allowuserinteraction);
    }

    /**
     * Like the other streaming-mode setting, this must be called before the delegate connects, or
     * HttpURLConnection rejects it.
     */
    public void setChunkedStreamingMode(int chunkLength) {
        connection.setChunkedStreamingMode(chunkLength);
    }

    public void setConnectTimeout(int timeoutMillis) {
        connection.setConnectTimeout(timeoutMillis);
    }

    public void setDefaultUseCaches(boolean defaultusecaches) {
        connection.setDefaultUseCaches(defaultusecaches);
    }

    public void setDoInput(boolean doinput) {
        connection.setDoInput(doinput);
    }

    public void setDoOutput(boolean dooutput) {
        connection.setDoOutput(dooutput);
    }

    public void setFixedLengthStreamingMode(int contentLength) {
        connection.setFixedLengthStreamingMode(contentLength);
    }

    public void setIfModifiedSince(long ifmodifiedsince) {
        connection.setIfModifiedSince(ifmodifiedsince);
    }

    public void setInstanceFollowRedirects(boolean followRedirects) {
        connection.setInstanceFollowRedirects(followRedirects);
    }

    public void setReadTimeout(int timeoutMillis) {
        connection.setReadTimeout(timeoutMillis);
    }

    /**
     * HttpURLConnection throws ProtocolException for a method it does not support, or when the
     * request has already been sent.
     */
    public void setRequestMethod(String method) throws ProtocolException {
        connection.setRequestMethod(method);
    }

    public void setRequestProperty(String field, String newValue) {
        connection.setRequestProperty(field, newValue);
    }

    public void setUseCaches(boolean usecaches) {
        connection.setUseCaches(usecaches);
    }

    /**
     * Describes the delegate connection, not the filter.
     */
    public String toString() {
        return connection.toString();
    }

    public boolean usingProxy() {
        return connection.usingProxy();
    }

    /* (non-Javadoc)
     * @see com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#setDelegateConnection(java.net.HttpURLConnection)
     */
    @Override
    public void setDelegateConnection(HttpURLConnection delegate) {
        // The field is assigned before the superclass call, so once this returns the forwarding
        // methods and the superclass use the same delegate; calling it again redirects every
        // forwarding method to the new connection.
        this.connection = delegate;
        super.setDelegateConnection(delegate);
    }
}
