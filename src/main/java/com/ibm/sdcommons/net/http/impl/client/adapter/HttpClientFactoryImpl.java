/*
 * Builds the concrete HTTP client, cookie manager and header objects behind the HttpClientFactory
 * API. Each method creates a new instance on every call, with nothing cached. Every client method
 * returns an HttpClientImplAdapter whose matching constructor sets up the underlying client. Both
 * header methods return a MimeHeadersAdapter.
 */
package com.ibm.sdcommons.net.http.impl.client.adapter;

import com.ibm.sdcommons.net.http.HttpClient;
import com.ibm.sdcommons.net.http.HttpClientFactory;
import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.sdcommons.net.http.impl.client.HttpCookieManagerImpl;

import java.net.InetSocketAddress;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Factory to create associated objects.
 */
public class HttpClientFactoryImpl extends HttpClientFactory {

    // Debug
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Sample Vendor.";
    /**
     * Class-scoped log; none of the methods shown here writes to it.
     */
    private static final Log Debug = LogFactory.getLog(HttpClientFactoryImpl.class);
    
    /**
     * Default constructor.
     */
    public HttpClientFactoryImpl() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HttpCookieManager createCookieManager() {
        // Cookie manager created with HttpCookieManagerImpl's own default limits.
        return new HttpCookieManagerImpl();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HttpCookieManager createCookieManager(int maxHostCookies, 
                                                 int maxDomainCookies, 
                                                 int maxTotalCookies) {
        // The three limits are passed through unchanged, in host, domain, total order, with no
        // range check here.
        return new HttpCookieManagerImpl(maxHostCookies,
                                         maxDomainCookies, 
                                         maxTotalCookies);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HttpHeaders createHttpHeaders() {
        // Empty header set, the same kind AbstractHttpClientAdapter creates when a request carries
        // no headers.
        return new MimeHeadersAdapter();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HttpHeaders createHttpHeaders(Map headers) {
        // The given map is handed to the adapter constructor; no null check is made here.
        return new MimeHeadersAdapter(headers);
    }

    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // HTTP client factory methods //
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * {@inheritDoc}
     */
    @Override
    public HttpClient createHttpClient() {
        // Client built with HttpClientImpl's own default settings.
        return new HttpClientImplAdapter();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HttpClient createHttpClient(int connectionTimeout, 
                                       int readTimeout) {
        // Timeouts are forwarded as given; no trust flag is passed with them.
        return new HttpClientImplAdapter(connectionTimeout, readTimeout);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HttpClient createHttpClient(InetSocketAddress proxyAddress, int proxyType) {
        // The proxy type is mapped in the adapter constructor, so any value other than 0 and 1
        // reaches the client as 0.
        return new HttpClientImplAdapter(proxyAddress, proxyType);
    }

    /**
     * Creates a client with timeouts and a proxy.
     *
     * @param connectionTimeout  connection timeout
     * @param readTimeout  read timeout
     * @param proxyAddress  proxy address
     * @param proxyType  proxy type
     * @return HTTP client
     */
    public HttpClient createHttpClient(int connectionTimeout, 
                                       int readTimeout,
                                       InetSocketAddress proxyAddress, 
                                       int proxyType) {
        // Not an override of the factory API; the adapter constructor it calls always passes true
        // as the trust flag.
        return new HttpClientImplAdapter(connectionTimeout, 
                                         readTimeout,
                                         proxyAddress, 
                                         proxyType);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HttpClient createHttpClient(boolean trustManaged) {
        // The adapter constructor fixes both timeouts at 10000 ms, so only the trust flag comes
        // from the caller.
        return new HttpClientImplAdapter(trustManaged);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HttpClient createHttpClient(
                 int connectionTimeout, int readTimeout,
                 InetSocketAddress proxyAddress, 
                 int proxyType, boolean trustManaged) {
        // Full form: every value is forwarded, with the proxy type again mapped to 0 or 1.
        return new HttpClientImplAdapter(
                                   connectionTimeout, readTimeout,
                                   proxyAddress, 
                                   proxyType, trustManaged);
    }

}
