/*
 * Builds the HTTP client objects: cookie containers, SSL selector providers and HttpOutput chains.
 * Each HttpOutput is a socket client wrapped by a content-encoding layer and then by a cookie
 * layer that is told whether the connection uses TLS. The class holds no state, so the shared
 * SINGLETON serves all callers.
 */
package com.ibm.wps.resolver.httpclient;

import com.ibm.portal.resolver.http.HttpFactory;
import com.ibm.portal.resolver.http.HttpOutput;
import com.ibm.portal.resolver.http.cookies.CookieContainer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.spi.SelectorProvider;

import javax.net.ssl.SSLEngine;

public class HttpFactoryImpl implements HttpFactory {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Used when the caller passes a window of zero or less.
     */
    public static final int DEFAULT_BUFFER_SIZE = 1024;

    public static final HttpFactory SINGLETON = new HttpFactoryImpl();

    public CookieContainer createCookieContainer() {
        return new CookieContainerImpl();
    }

    public HttpOutput createHttpOutput(InetSocketAddress remote, int window) throws IOException {
        return createHttpOutput(SelectorProvider.provider(), remote, window);
    }

    /**
     * Wraps inside-out: socket, content encoding with the same window, then cookies; a null
     * selector uses the platform default provider but still counts as not secure.
     */
    public HttpOutput createHttpOutput(SelectorProvider selector, InetSocketAddress remote, int window)
            throws IOException {
        final int w = window <= 0 ? DEFAULT_BUFFER_SIZE : window;
        return new CookieContainerProxy(new ContentEncodingProxy(new HttpClientSocket(w, remote,
                                                                                     selector != null ? selector
                                                                                             : SelectorProvider.provider()),
                                                                w), isSecureSelectorProvider(selector));
    }

    public SelectorProvider createSecureSocketSelectorProvider(SSLEngine sslEngine) throws IOException {
        return new SSLSelectorProvider(sslEngine);
    }

    /**
     * instanceof is false for null, so a null provider counts as not secure.
     */
    private boolean isSecureSelectorProvider(SelectorProvider provider) {
        boolean isSecureProvider;

        if (provider instanceof SSLSelectorProvider) {
            isSecureProvider = true;
        }
        else {
            isSecureProvider = false;
        }

        return isSecureProvider;
    }
}
