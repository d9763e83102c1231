/*
 * Wraps another HttpResponse and passes each HttpResponse method declared here straight to it,
 * returning its result and letting its exceptions propagate. The constructor is protected, so
 * subclasses can override the calls they need to change and inherit the rest. The delegate is set
 * once and never replaced, so the wrapper holds no response state of its own. Debug output and
 * toString are the only members that do more than forward: the dump reports the wrapped delegate,
 * and toString is built by Helper from this wrapper.
 */
package com.ibm.wps.resolver.impl.cache.http;

import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * HTTP response that forwards all calls to a delegate response.
 */
public class AbstractHttpResponse implements DebugParser , HttpResponse , Constants {
    
    /**
     * Copyright message.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The delegate.
     */
    private final HttpResponse delegate;
    
    /**
     * Constructor.
     * 
     * @param aDelegate The response delegate
     */
    protected AbstractHttpResponse(final HttpResponse aDelegate) {
        // The reference is stored as given, so a null delegate makes every forwarded call throw
        // NullPointerException.
        this.delegate = aDelegate;
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getContent()
     */
    public Object getContent() throws IOException {
        // Content is not copied or cached here; each call asks the delegate again.
        return this.delegate.getContent();
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getContent(java.lang.Class[])
     */
    public Object getContent(final Class[] classes) throws IOException {
        // The classes array goes to the delegate unchanged, so its order and meaning are whatever
        // the delegate applies.
        return this.delegate.getContent(classes);
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getContentEncoding()
     */
    public String getContentEncoding() {
        // Returns exactly what the delegate reports, including null if it has no encoding.
        return this.delegate.getContentEncoding();
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getContentLength()
     */
    public int getContentLength() {
        // Returns the delegate's value without any check or adjustment.
        return this.delegate.getContentLength();
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getContentType()
     */
    public String getContentType() {
        return this.delegate.getContentType();
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getDate()
     */
    public long getDate() {
        return this.delegate.getDate();
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map options) {
        // A new reader is created on every call, carrying the options map it was given.
        return new DebugParserBase(this, options) {
            /**
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(final Object obj) throws SAXException, IOException {
                // The obj argument is ignored, so the dump lists only the delegate, under the name
                // "delegate".
                dumpObject("delegate", AbstractHttpResponse.this.delegate);
            }
        };
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getErrorStream()
     */
    public InputStream getErrorStream() {
        // The stream belongs to the delegate; closing it here closes the delegate's stream.
        return this.delegate.getErrorStream();
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getExpiration()
     */
    public long getExpiration() {
        return this.delegate.getExpiration();
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getHeaderField(int)
     */
    public String getHeaderField(final int index) {
        // The index is passed through unchanged, so header positions follow the delegate's
        // ordering.
        return this.delegate.getHeaderField(index);
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getHeaderField(java.lang.String)
     */
    public String getHeaderField(final String name) {
        return this.delegate.getHeaderField(name);
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getHeaderFieldDate(java.lang.String, long)
     */
    public long getHeaderFieldDate(final String name, final long Default) {
        // Default is handed on, so when the header is missing the fallback is applied by the
        // delegate, not here.
        return this.delegate.getHeaderFieldDate(name, Default);
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getHeaderFieldInt(java.lang.String, int)
     */
    public int getHeaderFieldInt(final String name, final int Default) {
        // Same pass-through of Default as the date variant, but for integer headers.
        return this.delegate.getHeaderFieldInt(name, Default);
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getHeaderFieldKey(int)
     */
    public String getHeaderFieldKey(final int index) {
        // Pairs with getHeaderField(int): the same index gives a header's name there and its value
        // here.
        return this.delegate.getHeaderFieldKey(index);
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getHeaderFields()
     */
    public Map<String, List<String>> getHeaderFields() {
        // The map comes from the delegate, so whether it can be changed depends on the delegate.
        return this.delegate.getHeaderFields();
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getInputStream()
     */
    public InputStream getInputStream() throws IOException {
        // An IOException from the delegate propagates unchanged; nothing is opened here.
        return this.delegate.getInputStream();
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getLastModified()
     */
    public long getLastModified() {
        return this.delegate.getLastModified();
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getOutputStream()
     */
    public OutputStream getOutputStream() throws IOException {
        // Writes to this stream go directly to the delegate's output.
        return this.delegate.getOutputStream();
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getResponseCode()
     */
    public int getResponseCode() throws IOException {
        // An IOException from the delegate propagates unchanged, as with the message below.
        return this.delegate.getResponseCode();
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getResponseMessage()
     */
    public String getResponseMessage() throws IOException {
        return this.delegate.getResponseMessage();
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#getUseCaches()
     */
    public boolean getUseCaches() {
        // Reports the delegate's cache setting; the wrapper has no setting of its own.
        return this.delegate.getUseCaches();
    }

    /**
     * @see com.ibm.wps.resolver.impl.cache.http.HttpResponse#isCached()
     */
    public boolean isCached() {
        // Reports whether the delegate says it was cached; the wrapper adds no caching of its own.
        return this.delegate.isCached();
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Unlike the getters, this call is not forwarded: the wrapper itself, not the delegate, is
        // passed to Helper.
        return Helper.toString(this);
    }

}
