/*
 * Base filter in an HttpOutput chain: connection, feature, property and message-end calls go
 * straight to the next HttpOutput. The String forms of startHeaders, header and trailer are copied
 * into a reused character buffer and handed to the inherited char-array methods of
 * HttpContentHandlerFilter. The delegate is kept twice, by the superclass as content handler and
 * here as HttpOutput, and setDelegate(HttpOutput) updates both.
 */
package com.ibm.wps.resolver.httpclient;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.http.HttpOutput;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.utils.CharWriter;

import java.io.IOException;

public class HttpOutputFilter extends HttpContentHandlerFilter implements HttpOutput, DebugParser {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Shared by startHeaders, header and trailer; each resets it, so the array passed on is valid
     * only until the next of these calls.
     */
    private final CharWriter buffer = new CharWriter();

    private HttpOutput delegate;

    /**
     * Leaves the delegate null; setDelegate(HttpOutput) must be called before any forwarding
     * method.
     */
    protected HttpOutputFilter() {
        super();
    }

    protected HttpOutputFilter(HttpOutput delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    public void close() throws IOException {
        delegate.close();
    }

    public void endMessage(boolean hasTrailers) throws IOException {
        delegate.endMessage(hasTrailers);
    }

    public boolean getFeature(String name) throws IOException {
        return delegate.getFeature(name);
    }

    public String getHost() {
        return delegate.getHost();
    }

    public int getPort() {
        return delegate.getPort();
    }

    public Object getProperty(String name) throws IOException {
        return delegate.getProperty(name);
    }

    /**
     * Key and value are written back to back; for key "Host" and value "a.b", the key is 4
     * characters at begin and the value 3 characters at begin + 4.
     */
    public void header(String key, String value) throws IOException {
        buffer.reset();
        buffer.write(key);
        buffer.write(value);
        header(buffer.getData(),
                buffer.getBegin(), // character buffer and start of header field
                key.length(),
                buffer.getBegin() + key.length(), // length of header field and start of header value
                value.length()); // length of header value
    }

    /**
     * Forwarded rather than stored, so the handler sits at the end of the chain.
     */
    public HttpContentHandler setContentHandler(HttpContentHandler handler) {
        return delegate.setContentHandler(handler);
    }

    /**
     * return never anything
     * 
     * Always throw an exception if called. Call the strongly typed <code>setDelegate(HttpOutput)</code> method
     * instead.
     * 
     * @param delegate
     *            the next handler in the filter chain
     * @throws IllegalStateException
     */
    public HttpContentHandler setDelegate(HttpContentHandler delegate) {
        throw new IllegalStateException("call the strongly typed getDelegate method instead");
    }

    /**
     * Updates the superclass's delegate too, so char-array calls and the typed calls reach the
     * same object; returns the previous HttpOutput.
     */
    public HttpOutput setDelegate(HttpOutput delegate) {
        super.setDelegate(delegate);
        final HttpOutput oldDelegate = this.delegate;
        this.delegate = delegate;
        return oldDelegate;
    }

    public boolean setFeature(String name, boolean value) throws IOException {
        return delegate.setFeature(name, value);
    }

    public Object setProperty(String name, Object value) throws IOException {
        return delegate.setProperty(name, value);
    }

    /**
     * Same layout as header: method then URI, with the URI starting at off + ml.
     */
    public void startHeaders(String method, String uri) throws IOException {
        buffer.reset();
        buffer.write(method);
        buffer.write(uri);
        final int off = buffer.getBegin();
        final int ml = method.length();
        final int ul = uri.length();
        startHeaders(buffer.getData(), off, ml, off + ml, ul);
    }

    /**
     * Same key-then-value layout as header.
     */
    public void trailer(String key, String value) throws IOException {
        buffer.reset();
        buffer.write(key);
        buffer.write(value);
        trailer(buffer.getData(), buffer.getBegin(), key.length(), buffer.getBegin() + key.length(), value.length());
    }

    public void join() throws IOException {
        delegate.join();
    }

}
